package com.brinora.ui.activities;

import static com.brinora.ui.activities.MemberSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.R;
import com.brinora.testing.AppFlow;
import com.brinora.testing.BackendRule;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.viewprofile.ViewProfileFragment;
import stub.backend.Store;

/** The mailbox as the home screen opens it (no extras), for members logged in through the app. */
@RunWith(RobolectricTestRunner.class)
public class MailBoxTest {
    private static final String MAILBOX = "com.brinora.ui.activities.MailBox";

    @Rule
    public BackendRule backend = new BackendRule();

    private Store.Interest arjunsInterestToPriya() {
        return backend.server().store().addInterest("BR1000002", "BR1000001", "2", "");
    }

    /** The page of a status tab. */
    static View page(Activity mailBox, int tab) {
        return ((FragmentActivity) mailBox).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.mailPager + ":" + tab).getView();
    }

    /** The entry shown for the member, or null. */
    static View row(View page, String name) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.mailName);
            if (shown != null && shown.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.mailStatus)).getText().toString();
    }

    private static boolean emptyFirstTab(Activity mailBox) {
        return page(mailBox, 0).findViewById(R.id.noDataLayout).getVisibility() == View.VISIBLE;
    }

    /** Opens the member's sent list at the status tab, each list loaded before the next is asked
     * for (their entries share one list); the inbox and any first tab left are empty here. */
    private static View sentTab(Activity mailBox, int tab) {
        waitFor(() -> emptyFirstTab(mailBox));
        ((TabLayout) mailBox.findViewById(R.id.boxTabs)).getTabAt(1).select();
        if (tab > 0) {
            waitFor(() -> emptyFirstTab(mailBox));
            ((TabLayout) mailBox.findViewById(R.id.statusTabs)).getTabAt(tab).select();
        }
        return page(mailBox, tab);
    }

    /** A finger's tap on the entry (the list's item touch listener takes it). */
    static void tapEntry(View entry) {
        RecyclerView list = (RecyclerView) entry.getParent();
        float x = entry.getLeft() + 10;
        float y = entry.getTop() + 10;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Logs in through the launcher, opens the mailbox from the bottom bar and taps the inbox
     * entry of the member: that member's profile. */
    public static ViewProfileFragment profileFromTheInbox(String id, String password, String name) {
        Activity mailBox = AppFlow.tap(AppFlow.logIn(id, password), "navMailbox");
        assertEquals(MAILBOX, mailBox.getClass().getName());
        waitFor(() -> row(page(mailBox, 0), name) != null);
        tapEntry(row(page(mailBox, 0), name));
        ViewProfileActivity profile = (ViewProfileActivity) AppFlow.settle(mailBox);
        ViewProfileFragment fragment = (ViewProfileFragment) profile.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> fragment.profileModel != null);
        return fragment;
    }

    @Test
    public void anInterestAcceptedInTheInboxShowsInTheSendersAcceptedList() {
        Store.Interest interest = arjunsInterestToPriya();
        Activity priyas = AppFlow.fromMenu(AppFlow.logIn("priya@example.com", "priya123"), "mailView");
        waitFor(() -> row(page(priyas, 0), "Arjun Nair") != null);
        View received = row(page(priyas, 0), "Arjun Nair");
        assertEquals("Arjun Nair has sent you an interest", status(received));
        received.findViewById(R.id.mailAccept).performClick();
        waitFor(() -> emptyFirstTab(priyas));
        assertEquals("1", interest.status);
        assertEquals("Interest accepted.", ShadowToast.getTextOfLatestToast());

        View accepted = sentTab(AppFlow.tap(AppFlow.logIn("arjun@example.com", "arjun123"), "navMailbox"), 1);
        waitFor(() -> row(accepted, "Priya Sharma") != null);
        assertEquals("Priya Sharma accepted your interest", status(row(accepted, "Priya Sharma")));
        assertEquals(View.GONE, row(accepted, "Priya Sharma").findViewById(R.id.mailAccept).getVisibility());
    }

    @Test
    public void twoInterestsAcceptedBeforeEitherReplyBothLeaveTheInbox() {
        arjunsInterestToPriya();
        backend.server().store().addInterest("BR1000004", "BR1000001", "2", "");
        Activity priyas = AppFlow.fromMenu(AppFlow.logIn("priya@example.com", "priya123"), "mailView");
        RecyclerView list = page(priyas, 0).findViewById(R.id.recyclerView);
        waitFor(() -> row(page(priyas, 0), "Arjun Nair") != null && row(page(priyas, 0), "Kiran Iyer") != null);
        list.getChildAt(0).findViewById(R.id.mailAccept).performClick();
        list.getChildAt(1).findViewById(R.id.mailAccept).performClick();
        waitFor(() -> emptyFirstTab(priyas));
    }

    @Test
    public void deletingSelectedEntriesRemovesThemFromTheList() {
        Store.Interest interest = arjunsInterestToPriya();
        MemberSession.logIn("priya@example.com", "priya123");
        Activity priyas = MemberSession.open(MAILBOX, new Intent());
        waitFor(() -> row(page(priyas, 0), "Arjun Nair") != null);

        // A long press on the entry selects it, and the delete action deletes the selection.
        RecyclerView list = page(priyas, 0).findViewById(R.id.recyclerView);
        View entry = row(page(priyas, 0), "Arjun Nair");
        float x = entry.getLeft() + 10;
        float y = entry.getTop() + 10;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(entry.isActivated());
        priyas.getWindow().getDecorView().findViewById(R.id.action_delete).performClick();

        waitFor(() -> emptyFirstTab(priyas) && interest.deletedByTo);
        assertFalse(interest.deletedByFrom);
        assertEquals("The selected message is deleted from your inbox", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyMailboxShowsItsEmptyState() {
        MemberSession.logIn("sara@example.com", "sara1234");
        Activity saras = MemberSession.open(MAILBOX, new Intent());
        View empty = page(saras, 0).findViewById(R.id.noDataLayout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No interests are waiting for your reply", ((TextView) empty.findViewById(R.id.titleText)).getText().toString());
        assertEquals(View.GONE, page(saras, 0).findViewById(R.id.dataLayout).getVisibility());
    }
}
