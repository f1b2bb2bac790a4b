package com.brinora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.FragmentLoginBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void dataBindingUtilInflatesEveryMappedLayoutIntoItsBinding() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        for (int i = 0; i < DataBinderMapperImpl.layoutIdToCode.size(); i++) {
            int layoutId = DataBinderMapperImpl.layoutIdToCode.keyAt(i);
            String name = inflater.getContext().getResources().getResourceEntryName(layoutId);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
            assertNotNull(name, binding);
            assertSame(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
            assertEquals(name, layoutId, mapper.getLayoutId("layout/" + name + "_0"));
            View plain = inflater.inflate(layoutId, null, false);
            assertEquals(name, mapper.getDataBinder(null, plain, layoutId).getClass(), binding.getClass());
        }
        assertEquals(FragmentLoginBinding.class,
                DataBindingUtil.inflate(inflater, R.layout.fragment_login, null, false).getClass());

        View wrongTag = inflater.inflate(R.layout.fragment_login, null, false);
        wrongTag.setTag("layout/login_0");
        assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, wrongTag, R.layout.fragment_login));
    }
}
