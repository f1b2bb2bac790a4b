package com.brinora.view.reportabuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.brinora.data.model.LoginModel;
import com.brinora.testing.BackendRule;
import com.brinora.utils.CommonUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel.LoginHandler;
import stub.backend.Store;

/** Priya reports Arjun's number from the phone popup's link (its "oppositematriid"). */
@RunWith(RobolectricTestRunner.class)
public class PhonecallReportAbuseTest {
    @Rule
    public BackendRule backend = new BackendRule();
    private PhonecallReportAbuse screen;

    @Before
    public void openAsPriya() {
        LoginHandler handler = new LoginHandler(RuntimeEnvironment.getApplication());
        List<Object> replies = new ArrayList<>();
        handler.addObserver((observable, reply) -> replies.add(reply));
        handler.login("priya@example.com", "priya123");
        BackendRule.idleUntil(() -> !replies.isEmpty());
        CommonUtilities.storeTokenDetails((LoginModel) replies.get(0), RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhonecallReportAbuse.class).putExtra("oppositematriid", "BR1000002");
        screen = Robolectric.buildActivity(PhonecallReportAbuse.class, intent).setup().get();
    }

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
    public void reportIsKeptByTheBackend() {
        assertEquals("BR1000002", screen.mBinding.firstEdit.getText().toString());
        chooseReason("Wrong phone number");
        screen.mBinding.searchEdit.setText("The number belongs to someone else.");
        screen.mBinding.footerText.performClick();
        Store store = backend.server().store();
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
        screen.mBinding.footerText.performClick();
        assertEquals(screen.getString(com.brinora.R.string.report_reason_short), String.valueOf(screen.mBinding.passwordInputLayout.getError()));
        chooseReason("Others");
        screen.mBinding.footerText.performClick();
        assertEquals(View.VISIBLE, screen.mBinding.errorText.getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(backend.server().store().reports().isEmpty());
    }
}
