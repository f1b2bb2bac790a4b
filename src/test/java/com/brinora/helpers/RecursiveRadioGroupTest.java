package com.brinora.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecursiveRadioGroupTest {

    @Test
    public void checkingANestedButtonUnchecksTheOtherAndReportsItsId() {
        Context context = RuntimeEnvironment.getApplication();
        RecursiveRadioGroup group = new RecursiveRadioGroup(context);
        RadioButton first = button(context, 0);
        RadioButton second = button(context, 1);
        first.setChecked(true);
        LinearLayout row = new LinearLayout(context);
        row.addView(first);
        row.addView(second);
        group.addView(row);
        int[] reported = {-1};
        group.setOnCheckedChangeListener((g, checkedId) -> reported[0] = checkedId);

        assertEquals(0, group.getCheckedItemId());
        second.setChecked(true);

        assertFalse(first.isChecked());
        assertTrue(second.isChecked());
        assertEquals(1, group.getCheckedItemId());
        assertEquals(1, reported[0]);
    }

    private static RadioButton button(Context context, int id) {
        RadioButton button = new RadioButton(context);
        button.setId(id);
        return button;
    }
}
