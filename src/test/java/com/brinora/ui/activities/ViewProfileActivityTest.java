package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.brinora.R;
import com.brinora.data.model.CommunicationModel;
import com.brinora.data.model.LoginModel;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.testing.BackendRule;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.phonecall.PhoneCallDialog;
import app.viewmodel.LoginHandler;
import app.viewprofile.ViewProfileFragment;
import stub.backend.Store;

/** Viewing Arjun's profile (BR1000002) as Priya (BR1000001), opened from a search result. */
@RunWith(RobolectricTestRunner.class)
public class ViewProfileActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();
    private Store store;

    @Before
    public void logInAsPriya() {
        store = backend.server().store();
        logIn("priya@example.com", "priya123");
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

    /** As a search result opens it: the results list and the tapped row. */
    private ViewProfileFragment open() {
        SearchResultsModel.PROFILE arjun = new SearchResultsModel.PROFILE();
        arjun.MATRIID = "BR1000002";
        arjun.MASKEDMATRIID = "BR1000002";
        arjun.NAME = "Arjun Nair";
        Constants.alllistdata = new ArrayList<>(List.of(arjun));
        return open(new Intent(RuntimeEnvironment.getApplication(), ViewProfileActivity.class)
                .putExtra("selecteditem", 0).putExtra("from", "listorgrid").putExtra("fromDashboardPage", "Matches"));
    }

    private static ViewProfileFragment open(Intent intent) {
        ActivityController<ViewProfileActivity> controller = Robolectric.buildActivity(ViewProfileActivity.class, intent).setup();
        ViewProfileFragment fragment = (ViewProfileFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        BackendRule.idleUntil(() -> fragment.profileModel != null);
        return fragment;
    }

    private static String text(ViewProfileFragment fragment, int id) {
        return ((TextView) fragment.rootView.findViewById(id)).getText().toString();
    }

    @Test
    public void memberProfileOpensWithDetailsAndPhotos() {
        store.addPhoto("BR1000002", "arjun1.jpg");
        store.addPhoto("BR1000002", "arjun2.jpg");
        ViewProfileFragment fragment = open();
        assertEquals("Arjun Nair", text(fragment, R.id.headerNameView));
        assertEquals("BR1000002", fragment.matriIdText.getText().toString());
        assertTrue(text(fragment, R.id.locationView).contains("Kerala"));
        assertEquals("2", text(fragment, R.id.photoCountView));
        assertTrue(fragment.pendingMatriId.endsWith("photos/BR1000002/arjun1.jpg"));
        assertTrue(rowTexts(fragment.rootView.findViewById(R.id.aboutLayout)).contains("Religion: Hindu"));
        assertEquals(View.VISIBLE, fragment.rootView.findViewById(R.id.similarSection).getVisibility());
        assertEquals(View.VISIBLE, fragment.coordinatorLayout.getVisibility());
    }

    @Test
    public void unknownMemberGetsTheBackendsMessage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewProfileActivity.class)
                .putExtra("matriId", "BR9999999").putExtra("UserName", "Nobody").putExtra("from", "searchbyid");
        ViewProfileFragment fragment = (ViewProfileFragment) Robolectric.buildActivity(ViewProfileActivity.class, intent).setup().get()
                .getSupportFragmentManager().getFragments().get(0);
        BackendRule.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("This profile is not available.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, fragment.coordinatorLayout.getVisibility());
    }

    @Test
    public void sentInterestIsKeptAndShownOnTheProfile() {
        ViewProfileFragment fragment = open();
        assertEquals(View.VISIBLE, fragment.noHistoryView.getVisibility());
        fragment.sendInterestButton.performClick();
        BackendRule.idleUntil(() -> store.interestsOf("BR1000001").size() == 1);
        BackendRule.idleUntil(() -> !text(fragment, R.id.communicationText).isEmpty());
        AlertDialog outcome = (AlertDialog) latestDialog(fragment, "sendinterest");
        assertEquals("Your interest has been sent to Arjun Nair.",
                ((TextView) outcome.findViewById(android.R.id.message)).getText().toString());
        Store.Interest interest = store.interestsOf("BR1000001").get(0);
        assertEquals("BR1000002", interest.to);
        assertEquals("0", interest.status);
        assertFalse(fragment.sendInterestButton.isEnabled());
        assertTrue(text(fragment, R.id.communicationText).startsWith("You sent an interest to Arjun"));
    }

    @Test
    public void receivedInterestShowsOnTheSendersProfileFromTheMailbox() {
        store.addInterest("BR1000001", "BR1000002", "");
        logIn("arjun@example.com", "arjun123");
        CommunicationModel.PROFILEDETAIL priya = new CommunicationModel.PROFILEDETAIL();
        priya.MATRIID = "BR1000001";
        priya.MASKEDMATRIID = "BR1000001";
        priya.NAME = "Priya Sharma";
        Constants.communicationList = new ArrayList<>(List.of(priya));
        ViewProfileFragment fragment = open(new Intent(RuntimeEnvironment.getApplication(), ViewProfileActivity.class)
                .putExtra("from", "communication").putExtra("callFrom", "Mailbox").putExtra("selecteditem", 0));
        assertEquals("Priya Sharma", text(fragment, R.id.headerNameView));
        assertTrue(text(fragment, R.id.communicationText).startsWith("Priya sent you an interest"));
        assertFalse(fragment.sendInterestButton.isEnabled());
    }

    @Test
    public void unpaidMemberIsToldToUpgradeToSeeThePhone() {
        ViewProfileFragment fragment = open();
        fragment.rootView.findViewById(R.id.viewPhoneButton).performClick();
        Dialog phone = latestDialog(fragment, "viewphone");
        phone.findViewById(R.id.rl_call).performClick();
        BackendRule.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog upgrade = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Upgrade to a paid membership to view Arjun Nair's phone number.",
                ((TextView) upgrade.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Upgrade now", upgrade.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void paidMemberSeesTheNumberAndItCounts() {
        store.member("BR1000001").paid = true;
        ViewProfileFragment fragment = open();
        fragment.rootView.findViewById(R.id.viewPhoneButton).performClick();
        latestDialog(fragment, "viewphone").findViewById(R.id.rl_call).performClick();
        BackendRule.idleUntil(() -> fragment.getParentFragmentManager().findFragmentByTag("makecallpopup") != null);
        latestDialog(fragment, "makecallpopup");
        PhoneCallDialog call = (PhoneCallDialog) fragment.getParentFragmentManager().findFragmentByTag("makecallpopup");
        assertEquals("Mobile: +919876500001", call.phoneMakecallPopupBinding.primaryCallButton.getText().toString());
        assertEquals("39", CommonServiceCodes.getInstance().getPhoneCount(fragment.context));
    }

    private static Dialog latestDialog(ViewProfileFragment fragment, String tag) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment dialog = fragment.getParentFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        return ((DialogFragment) dialog).getDialog();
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
