package com.brinora.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brinora.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: its launcher shows the login form. */
@RunWith(RobolectricTestRunner.class)
public class LoginMainActivityTest {
    @Test
    public void launcherShowsTheLoginFieldsAndButton() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.brinora");
        Activity app = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        assertEquals(View.VISIBLE, ((EditText) app.findViewById(R.id.userIdInput)).getVisibility());
        assertEquals(View.VISIBLE, ((EditText) app.findViewById(R.id.passwordInput)).getVisibility());
        assertTrue(((Button) app.findViewById(R.id.loginBtn)).isShown());
    }
}
