package com.brinora.view.reportabuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brinora.data.model.LoginModel;
import com.brinora.testing.AppFlow;
import com.brinora.testing.BackendRule;
import com.brinora.ui.activities.ViewProfileActivityTest;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.phonecall.PhoneCallDialog;
import app.viewmodel.LoginHandler;
import app.viewprofile.ViewProfileFragment;
import stub.backend.Store;

/** Priya reports Arjun's number from the phone popup's link (its "oppositematriid"). */
@RunWith(RobolectricTestRunner.class)
public class PhonecallReportAbuseTest {
    @Rule
    public BackendRule backend = new BackendRule();
    private PhonecallReportAbuse screen;

    /** Picks the reason by its label from the backend's list. */
    private void chooseReason(String label) {
        BackendRule.idleUntil(() -> {
            screen.mBinding.secondEdit.performClick();
            return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < reasons.getListView().getAdapter().getCount(); i++) {
            if (label.equals(reasons.getListView().getAdapter().getItem(i))) {
                shadowOf(reasons.getListView()).performItemClick(i);
            }
        }
    }

    @Test
    public void aPaidMemberSeesTheNumberOnAProfileAndHerReportIsKept() {
        Store store = backend.server().store();
        store.member("BR1000001").paid = true;
        ViewProfileFragment profile = ViewProfileActivityTest.arjunFromTheDashboard("priya@example.com", "priya123");
        Activity activity = AppFlow.tap(profile.getActivity(), "viewPhoneButton");
        AppFlow.tap(activity, "rl_call");
        PhoneCallDialog call = (PhoneCallDialog) profile.getParentFragmentManager().findFragmentByTag("makecallpopup");
        assertEquals("Mobile: +919876500001", call.phoneMakecallPopupBinding.primaryCallButton.getText().toString());
        assertEquals("39", CommonServiceCodes.getInstance().getPhoneCount(profile.context));

        // the link at the end of "Wrong or abusive number? Report now"
        TextView link = call.phoneMakecallPopupBinding.reportAbuseText;
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        screen = (PhonecallReportAbuse) AppFlow.settle(activity);
        assertEquals("BR1000002", screen.mBinding.firstEdit.getText().toString());
        chooseReason("Wrong phone number");
        screen.mBinding.searchEdit.setText("The number belongs to someone else.");
        screen.mBinding.footerText.performClick();
        BackendRule.idleUntil(() -> screen.isFinishing());
        assertEquals(1, store.reports().size());
        Store.Report report = store.reports().get(0);
        assertEquals("BR1000001", report.from);
        assertEquals("BR1000002", report.about);
        assertEquals("2", report.reason);
        assertEquals("The number belongs to someone else.", report.comment);
    }

    @Test
    public void reportNeedsAReasonAndOthersNeedsAComment() {
        LoginHandler handler = new LoginHandler(RuntimeEnvironment.getApplication());
        List<Object> replies = new ArrayList<>();
        handler.addObserver((observable, reply) -> replies.add(reply));
        handler.login("priya@example.com", "priya123");
        BackendRule.idleUntil(() -> !replies.isEmpty());
        CommonUtilities.storeTokenDetails((LoginModel) replies.get(0), RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhonecallReportAbuse.class).putExtra("oppositematriid", "BR1000002");
        screen = Robolectric.buildActivity(PhonecallReportAbuse.class, intent).setup().get();

        screen.mBinding.footerText.performClick();
        assertEquals(screen.getString(com.brinora.R.string.report_reason_short), String.valueOf(screen.mBinding.passwordInputLayout.getError()));
        chooseReason("Others");
        screen.mBinding.footerText.performClick();
        assertEquals(View.VISIBLE, screen.mBinding.errorText.getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(backend.server().store().reports().isEmpty());
    }
}
