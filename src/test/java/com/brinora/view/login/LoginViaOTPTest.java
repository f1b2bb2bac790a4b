package com.brinora.view.login;

import static app.login.LoginFragmentTest.nextScreen;
import static app.login.LoginFragmentTest.toast;
import static app.login.LoginFragmentTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.brinora.R;
import com.brinora.testing.AppFlow;
import com.brinora.testing.BackendRule;
import com.brinora.ui.activities.HomeScreenActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.login.LoginFragmentTest;

/** Log-in by a one-time code from the login screen's button, and setting a password after it. */
@RunWith(RobolectricTestRunner.class)
public class LoginViaOTPTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** The OTP screen as the login screen opens it, with a code sent to the mobile. */
    private LoginViaOTP codeSentTo(String mobile) {
        LoginViaOTP screen = (LoginViaOTP) AppFlow.tap(AppFlow.launch(), "btnLoginViaOtp");
        type(screen.getWindow().getDecorView(), R.id.otpMobileInput, mobile);
        screen.findViewById(R.id.otpSendCodeButton).performClick();
        BackendRule.idleUntil(() -> screen.findViewById(R.id.otpCodeView).getVisibility() == View.VISIBLE);
        return screen;
    }

    private void enterCode(LoginViaOTP screen, String code) {
        type(screen.getWindow().getDecorView(), R.id.otpCodeInput, code);
        screen.findViewById(R.id.otpLoginButton).performClick();
    }

    @Test
    public void memberLogsInWithTheCodeSentToTheMobile() {
        LoginViaOTP screen = codeSentTo("9876543210");
        AppFlow.type(screen, "otpCodeInput", backend.server().store().lastCode("9876543210"));
        assertTrue(AppFlow.tap(screen, "otpLoginButton") instanceof HomeScreenActivity);
    }

    @Test
    public void wrongCodeIsRefusedWithTheBackendsMessage() {
        LoginViaOTP screen = codeSentTo("9876543210");
        ShadowToast.reset();
        enterCode(screen, "0");
        assertEquals(backend.server().store().message("wrongCode"), toast());
    }

    @Test
    public void sharedMobileOffersItsAccountsAndThePickedOneSetsANewPassword() {
        LoginViaOTP screen = codeSentTo("9876500002");
        enterCode(screen, backend.server().store().lastCode("9876500002"));
        Intent chooser = nextScreen();
        LoginMainActivity accounts = Robolectric.buildActivity(LoginMainActivity.class, chooser).setup().get();
        LoginFragmentTest.accountList(accounts).getChildAt(1).findViewById(R.id.multi_login_list_item_view1).performClick();
        Intent next = nextScreen();
        assertEquals(SetPassword.class.getName(), next.getComponent().getClassName());
        SetPassword setPassword = Robolectric.buildActivity(SetPassword.class, next).setup().get();
        type(setPassword.getWindow().getDecorView(), R.id.passwordInput, "kiran789");
        ShadowToast.reset();
        setPassword.binding.submitButton.performClick();
        assertEquals(backend.server().store().message("passwordSet"), toast());
        assertEquals("kiran789", backend.server().store().member("BR1000004").password);
    }
}
