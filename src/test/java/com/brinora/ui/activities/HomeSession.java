package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.brinora.data.model.LoginModel;
import com.brinora.testing.BackendRule;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel.LoginHandler;

/**
 * A session as the log-in screen makes it (its log-in request, the reply stored with
 * storeTokenDetails), and the home screen opened the way the log-in opens it.
 */
public final class HomeSession {
    private HomeSession() {
    }

    public static LoginModel logIn(String id, String password) {
        LoginHandler handler = new LoginHandler(RuntimeEnvironment.getApplication());
        List<Object> replies = new ArrayList<>();
        handler.addObserver((observable, reply) -> replies.add(reply));
        handler.login(id, password);
        BackendRule.idleUntil(() -> !replies.isEmpty());
        LoginModel login = (LoginModel) replies.get(0);
        assertEquals("200", login.RESPONSECODE);
        CommonUtilities.storeTokenDetails(login, RuntimeEnvironment.getApplication());
        return login;
    }

    /**
     * Logs in and starts the screen the log-in leads to (CommonServiceCodes.callHomeMobileVerify).
     * The home screen is started by its class name, as the app does; until its pages (the
     * dashboard and the menu, which open other areas' screens) are in the build, it is absent and
     * the test is left out.
     */
    public static FragmentActivity openHome(String id, String password) {
        LoginModel login = logIn(id, password);
        CommonServiceCodes.getInstance().callHomeMobileVerify(RuntimeEnvironment.getApplication(), login);
        BackendRule.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonServiceCodes.HOME_SCREEN, home.getComponent().getClassName());
        Class<? extends Activity> screen;
        try {
            screen = Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            assumeTrue("the home screen is not in the build yet", false);
            return null;
        }
        return (FragmentActivity) Robolectric.buildActivity(screen, home).setup().get();
    }
}
