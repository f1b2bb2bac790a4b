package com.brinora.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brinora.data.model.LoginModel;
import com.brinora.testing.BackendRule;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel.LoginHandler;
import stub.backend.Store;

@RunWith(RobolectricTestRunner.class)
public class VerifyMobileTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void memberWithAnUnverifiedMobileVerifiesItWithTheCodeSentToIt() {
        Application app = RuntimeEnvironment.getApplication();
        Store store = backend.server().store();
        // Logged in as the login screen does it: the reply is kept, then the mobile check picks the screen.
        LoginHandler handler = new LoginHandler(app);
        List<Object> replies = new ArrayList<>();
        handler.addObserver((observable, reply) -> replies.add(reply));
        handler.login("sara@example.com", "sara1234");
        BackendRule.idleUntil(() -> !replies.isEmpty());
        LoginModel login = (LoginModel) replies.get(0);
        CommonUtilities.storeTokenDetails(login, app);
        CommonServiceCodes.getInstance().callHomeMobileVerify(app, login);
        Intent[] started = new Intent[1];
        BackendRule.idleUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(VerifyMobile_FragmentActivity.class.getName(), started[0].getComponent().getClassName());

        VerifyMobile_FragmentActivity verify = Robolectric.buildActivity(VerifyMobile_FragmentActivity.class, started[0]).setup().get();
        BackendRule.idleUntil(() -> verify.mobileText.getText().toString().equals("9876500003"));
        verify.sendButton.performClick();
        BackendRule.idleUntil(() -> store.lastCode("9876500003") != null);
        verify.codeInput.setText("0000");
        verify.verifyButton.performClick();
        BackendRule.idleUntil(() -> verify.messageText.getText().toString().equals(store.message("wrongCode")));

        verify.codeInput.setText(store.lastCode("9876500003"));
        verify.verifyButton.performClick();
        BackendRule.idleUntil(() -> (started[0] = shadowOf(verify).getNextStartedActivity()) != null);
        assertEquals(CommonServiceCodes.HOME_SCREEN.getName(), started[0].getComponent().getClassName());
        assertTrue(store.member("BR1000005").mobileVerified);
    }
}
