package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
     */
    public static FragmentActivity openHome(String id, String password) {
        LoginModel login = logIn(id, password);
        CommonServiceCodes.getInstance().callHomeMobileVerify(RuntimeEnvironment.getApplication(), login);
        BackendRule.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonServiceCodes.HOME_SCREEN.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(HomeScreenActivity.class, home).setup().get();
    }
}
