package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brinora.R;
import com.brinora.data.model.LoginModel;
import com.brinora.testing.AppFlow;
import com.brinora.testing.BackendRule;
import com.brinora.utils.CommonUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel.LoginHandler;
import app.viewprofile.ViewProfileFragment;
import stub.backend.Store;

/** Viewing Arjun's profile (BR1000002) as Priya (BR1000001), opened from her dashboard. */
@RunWith(RobolectricTestRunner.class)
public class ViewProfileActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();
    private Store store;

    @Before
    public void setUp() {
        store = backend.server().store();
    }

    /** The session as the log-in screen makes it: the app's log-in request, its reply stored. */
    static void logIn(String id, String password) {
        LoginHandler handler = new LoginHandler(RuntimeEnvironment.getApplication());
        List<Object> replies = new ArrayList<>();
        handler.addObserver((observable, reply) -> replies.add(reply));
        handler.login(id, password);
        BackendRule.idleUntil(() -> !replies.isEmpty());
        CommonUtilities.storeTokenDetails((LoginModel) replies.get(0), RuntimeEnvironment.getApplication());
    }

    /** A finger drawn up the list: the dashboard loads its later cards on a scroll by touch. */
    static void swipeUp(View list) {
        long time = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, list.getHeight() - 10, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, x,
                    list.getHeight() - 10 - i * (list.getHeight() - 20) / 10f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 400, MotionEvent.ACTION_UP, x, 10, 0));
    }

    /** Logs in through the launcher, scrolls the dashboard and taps Arjun's card: his profile. */
    public static ViewProfileFragment arjunFromTheDashboard(String id, String password) {
        HomeScreenActivity home = AppFlow.logIn(id, password);
        AppFlow.settle(home);
        swipeUp(home.findViewById(R.id.fragmentDashboardRecyclerView));
        AppFlow.settle(home);
        ViewProfileActivity profile = (ViewProfileActivity) AppFlow.tap(home, "Arjun Nair");
        ViewProfileFragment fragment = (ViewProfileFragment) profile.getSupportFragmentManager().getFragments().get(0);
        BackendRule.idleUntil(() -> fragment.profileModel != null);
        return fragment;
    }

    private static String text(ViewProfileFragment fragment, int id) {
        return ((TextView) fragment.rootView.findViewById(id)).getText().toString();
    }

    @Test
    public void profileFromTheDashboardTakesAnInterestAndAsksAnUnpaidMemberToUpgradeForThePhone() {
        store.addPhoto("BR1000002", "arjun1.jpg");
        store.addPhoto("BR1000002", "arjun2.jpg");
        ViewProfileFragment fragment = arjunFromTheDashboard("priya@example.com", "priya123");
        assertEquals("Arjun Nair", text(fragment, R.id.headerNameView));
        assertEquals("BR1000002", fragment.matriIdText.getText().toString());
        assertTrue(text(fragment, R.id.locationView).contains("Kerala"));
        assertEquals("2", text(fragment, R.id.photoCountView));
        assertTrue(fragment.pendingMatriId.endsWith("photos/BR1000002/arjun1.jpg"));
        assertTrue(rowTexts(fragment.rootView.findViewById(R.id.aboutLayout)).contains("Religion: Hindu"));
        assertEquals("Send an interest to let him know you are interested. Like him?", text(fragment, R.id.upgradePromptText));

        AppFlow.tap(fragment.getActivity(), "sendInterestButton");
        BackendRule.idleUntil(() -> !text(fragment, R.id.communicationText).isEmpty());
        assertEquals("Your interest has been sent to Arjun Nair.",
                ((TextView) AppFlow.showingDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals("BR1000002", store.interestsOf("BR1000001").get(0).to);
        assertFalse(fragment.sendInterestButton.isEnabled());
        assertTrue(text(fragment, R.id.communicationText).startsWith("You sent an interest to Arjun"));
        AppFlow.dismissDialog();

        AppFlow.tap(fragment.getActivity(), "viewPhoneButton");
        AppFlow.tap(fragment.getActivity(), "rl_call");
        AlertDialog upgrade = (AlertDialog) AppFlow.showingDialog();
        assertEquals("Upgrade to a paid membership to view Arjun Nair's phone number.",
                ((TextView) upgrade.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Upgrade now", upgrade.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        AppFlow.dismissDialog();

        // the interest waits in Arjun's inbox
        Activity arjuns = AppFlow.tap(AppFlow.logIn("arjun@example.com", "arjun123"), "navMailbox");
        MemberSession.waitFor(() -> MailBoxTest.row(MailBoxTest.page(arjuns, 0), "Priya Sharma") != null);
        assertEquals("Priya Sharma has sent you an interest", ((TextView) MailBoxTest.row(MailBoxTest.page(arjuns, 0), "Priya Sharma")
                .findViewById(R.id.mailStatus)).getText().toString());
    }

    @Test
    public void unknownMemberGetsTheBackendsMessage() {
        logIn("priya@example.com", "priya123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewProfileActivity.class)
                .putExtra("matriId", "BR9999999").putExtra("UserName", "Nobody").putExtra("from", "searchbyid");
        ViewProfileFragment fragment = (ViewProfileFragment) Robolectric.buildActivity(ViewProfileActivity.class, intent).setup().get()
                .getSupportFragmentManager().getFragments().get(0);
        BackendRule.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("This profile is not available.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, fragment.coordinatorLayout.getVisibility());
    }

    @Test
    public void aProfileScreenThatTheSystemRecreatesShowsTheSameMember() {
        logIn("priya@example.com", "priya123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewProfileActivity.class)
                .putExtra("matriId", "BR1000002").putExtra("UserName", "Arjun Nair").putExtra("from", "searchbyid");
        ActivityController<ViewProfileActivity> screen = Robolectric.buildActivity(ViewProfileActivity.class, intent).setup();
        screen.recreate();
        ViewProfileFragment fragment = (ViewProfileFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
        BackendRule.idleUntil(() -> fragment.profileModel != null);
        assertEquals("BR1000002", fragment.matriIdText.getText().toString());
    }

    private static List<String> rowTexts(View section) {
        List<String> texts = new ArrayList<>();
        android.view.ViewGroup group = (android.view.ViewGroup) section;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) {
                texts.add(((TextView) group.getChildAt(i)).getText().toString());
            }
        }
        return texts;
    }
}
