package com.brinora.view.editprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.data.model.LoginModel;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.testing.AppFlow;
import com.brinora.testing.BackendRule;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel.LoginHandler;
import stub.backend.Store;

@RunWith(RobolectricTestRunner.class)
public class HoroscopeGenerationNewTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private void logIn(String id, String password) {
        Context context = RuntimeEnvironment.getApplication();
        LoginHandler handler = new LoginHandler(context);
        List<Object> replies = new ArrayList<>();
        handler.addObserver((observable, reply) -> replies.add(reply));
        handler.login(id, password);
        BackendRule.idleUntil(() -> !replies.isEmpty());
        CommonUtilities.storeTokenDetails((LoginModel) replies.get(0), context);
    }

    /** The horoscope screen as the app opens it (landing "5"), for the member given. */
    @SuppressWarnings("unchecked")
    private Activity open(String matriId) throws Exception {
        android.content.Intent intent = CommonServiceCodes.getInstance().CommonLanding(RuntimeEnvironment.getApplication(), "5", matriId);
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Picks the option of that label in the list the field opens. */
    private void pick(Activity screen, int field, String label) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(field).performClick();
        BackendRule.idleUntil(() -> {
            ListView list = screen.findViewById(R.id.fragment_common_rightmenu_view5);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
        });
        ListView list = screen.findViewById(R.id.fragment_common_rightmenu_view5);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((RefineSearchCheckBox_ModelClass) list.getAdapter().getItem(i)).getValue().equals(label)) {
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    /** The date and time pickers hand the choice to the listener the screen gave them. */
    private static void choose(String listener, Activity screen, String method, Object... choice) throws Exception {
        Object handler = Class.forName("app.editprofile.callbacks." + listener).getConstructor(screen.getClass()).newInstance(screen);
        for (java.lang.reflect.Method m : handler.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                m.invoke(handler, choice);
            }
        }
    }

    @Test
    public void memberGeneratesHerHoroscopeFromTheDashboard() throws Exception {
        HomeScreenActivity home = AppFlow.logIn("priya@example.com", "priya123");
        AppFlow.swipeTo(home, "Tell him about your education", "Let him see your horoscope: generate it");
        Activity screen = AppFlow.tap(home, "Add now");
        BackendRule.idleUntil(() -> screen.findViewById(R.id.horo_content).isShown());

        screen.findViewById(R.id.horo_generate).performClick();
        assertEquals("Please select your date of birth", ((TextInputLayout) screen.findViewById(R.id.horo_date_layout)).getError().toString());

        choose("HoroscopeDateListener", screen, "onDateConfirmed", 1998, 4, "", 12);
        choose("HoroscopeTimeListener", screen, "onTimeConfirmed", "AM", "10:30 AM");
        pick(screen, R.id.horo_country, "India");
        pick(screen, R.id.horo_state, "Karnataka");
        pick(screen, R.id.horo_city, "Bangalore");
        pick(screen, R.id.horo_chart, "North Indian");
        screen.findViewById(R.id.horo_generate).performClick();

        TextView result = screen.findViewById(R.id.horo_result);
        BackendRule.idleUntil(() -> result.getText().length() > 0);
        assertTrue(result.getText().toString().contains("Sun sign: Aries"));
        Store store = backend.server().store();
        assertEquals("Bangalore", store.horoscope(store.member("BR1000001")).get("CITY"));
    }

    @Test
    public void anotherMembersHoroscopeIsRequested() throws Exception {
        logIn("arjun@example.com", "arjun123");
        open("BR1000001");
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button request = findButton(dialog.getWindow().getDecorView(), "Request horoscope");
        request.performClick();
        Store store = backend.server().store();
        BackendRule.idleUntil(() -> store.horoscopeRequests(store.member("BR1000001")).contains("BR1000002"));
        BackendRule.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Your request for the horoscope of BR1000001 has been sent.", ShadowToast.getTextOfLatestToast());
    }

    private static Button findButton(android.view.View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return (Button) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
