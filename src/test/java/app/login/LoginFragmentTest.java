package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinora.R;
import com.brinora.testing.AppFlow;
import com.brinora.testing.BackendRule;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.view.login.LoginMainActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logging in from the app's start: password, errors, several accounts, forgot password. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    public static final String HOME = "com.brinora.ui.activities.HomeScreenActivity";

    @Rule
    public BackendRule backend = new BackendRule();
    private LoginMainActivity app;

    @Before
    public void startApp() {
        app = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
    }

    /** The screen the app opens next, once the backend has answered. */
    public static Intent nextScreen() {
        BackendRule.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String toast() {
        BackendRule.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    public static void type(View screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private void logIn(String id, String password) {
        type(app.getWindow().getDecorView(), R.id.userIdInput, id);
        type(app.getWindow().getDecorView(), R.id.passwordInput, password);
        app.findViewById(R.id.loginBtn).performClick();
    }

    private String error(int layout) {
        return String.valueOf(((TextInputLayout) app.findViewById(layout)).getError());
    }

    @Test
    public void memberLogsInWithEmailAndHeadsHome() {
        HomeScreenActivity home = AppFlow.logIn("priya@example.com", "priya123");
        assertEquals("BR1000001", com.brinora.utils.Constants.MATRIID);
        // the account is kept on the device, and the app can log in again with it
        assertEquals("200", CommonUtilities.getInstance().loginIntoApp(home).RESPONSECODE);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheBackendsMessage() {
        logIn("BR1000001", "not-her-password");
        assertEquals(backend.server().store().message("wrongPassword"), toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsShowTheFormsMessages() {
        logIn("", "");
        assertEquals(app.getString(R.string.msg_enter_your_id), error(R.id.userIdLayout));
        logIn("BR1000001", "");
        assertEquals(app.getString(R.string.msg_enter_your_password), error(R.id.passwordLayout));
    }

    @Test
    public void sharedEmailOffersItsAccountsAndThePickedOneLogsIn() {
        logIn("family@example.com", "family123");
        RecyclerView list = accountList(app);
        assertEquals("BR1000003 - Meera Iyer", ((TextView) list.getChildAt(0).findViewById(R.id.multi_login_list_item_view1)).getText().toString());
        list.getChildAt(1).findViewById(R.id.multi_login_list_item_view1).performClick();
        assertEquals(HOME, nextScreen().getComponent().getClassName());
        assertEquals("BR1000004", com.brinora.utils.Constants.MATRIID);
    }

    /** The several-accounts list, once shown with two rows. */
    public static RecyclerView accountList(LoginMainActivity screen) {
        BackendRule.idleUntil(() -> screen.findViewById(R.id.recyclerView) != null);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        BackendRule.idleUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == 2;
        });
        return list;
    }

    @Test
    public void forgotPasswordSetsANewOneWithTheCodeSentToTheMobile() {
        app.findViewById(R.id.forgotPassword).performClick();
        BackendRule.idleUntil(() -> app.findViewById(R.id.forgotIdInput) != null);
        View form = app.getWindow().getDecorView();
        type(form, R.id.forgotIdInput, "arjun@example.com");
        app.findViewById(R.id.forgotSendCodeButton).performClick();
        BackendRule.idleUntil(() -> app.findViewById(R.id.forgotResetView).getVisibility() == View.VISIBLE);
        type(form, R.id.forgotCodeInput, "0");
        type(form, R.id.forgotPasswordInput, "arjun456");
        ShadowToast.reset();
        app.findViewById(R.id.forgotSubmitButton).performClick();
        assertEquals(backend.server().store().message("wrongCode"), toast());
        type(form, R.id.forgotCodeInput, backend.server().store().lastCode("9876500001"));
        ShadowToast.reset();
        app.findViewById(R.id.forgotSubmitButton).performClick();
        assertEquals(backend.server().store().message("passwordSet"), toast());
        BackendRule.idleUntil(() -> app.findViewById(R.id.loginBtn) != null);
        logIn("BR1000002", "arjun456");
        assertEquals(HOME, nextScreen().getComponent().getClassName());
    }
}
