package app.home.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.brinora.R;
import com.brinora.testing.AppFlow;
import com.brinora.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Store;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuFragmentTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private FragmentActivity home() {
        FragmentActivity home = AppFlow.logIn("priya@example.com", "priya123");
        BackendRule.idleUntil(() -> home.findViewById(R.id.menuLayoutNameView) != null && "Priya Sharma".equals(String.valueOf(
                ((android.widget.TextView) home.findViewById(R.id.menuLayoutNameView)).getText())));
        return home;
    }

    private static Intent open(FragmentActivity home, int entry) {
        home.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void eachEntryOpensItsScreen() {
        FragmentActivity home = home();
        String[][] entries = {
                {"photoView", "com.brinora.ui.activities.ViewProfileActivity"},
                {"editPartnerPref", "com.brinora.ui.activities.ViewProfileActivity"},
                {"myPhotosView", "com.brinora.ui.activities.ManagePhotosActivity"},
                {"mailView", "com.brinora.ui.activities.MailBox"},
                {"inboxView", "com.brinora.ui.activities.MailBox"},
                {"becomePremium", "com.brinora.ui.activities.PaymentOffersActivityNew"},
                {"withoutPaymentView", "com.brinora.ui.activities.PaymentOffersActivityNew"},
                {"rightMenuView", "com.brinora.view.trustbagde.TrustBadgeActivity"},
                {"settingView", "com.brinora.view.webview.WebViewActivity"},
                {"privacy", "com.brinora.view.webview.WebViewActivity"},
                {"terms", "com.brinora.view.webview.WebViewActivity"},
                {"KhojDewasher", "com.brinora.ui.activities.ExploreActivity"},
                {"photography", "com.brinora.ui.activities.WeddingServices"},
                {"shopping", "com.brinora.ui.activities.WeddingServices"},
        };
        for (String[] entry : entries) {
            Intent opened = open(home, home.getResources().getIdentifier(entry[0], "id", home.getPackageName()));
            assertEquals(entry[0], entry[1], opened.getComponent().getClassName());
        }
        Intent ownProfile = open(home, R.id.photoView);
        assertEquals("BR1000001", ownProfile.getStringExtra("matriId"));
        assertEquals("partner_pref", open(home, R.id.editPartnerPref).getStringExtra("fabAction"));
        assertEquals(1, open(home, R.id.terms).getIntExtra("policyId", 0));
        assertEquals(backend.server().url() + "assisted", open(home, R.id.KhojDewasher).getStringExtra("pageURL"));
    }

    @Test
    public void lowRatingAsksForFeedbackAndStoresIt() {
        FragmentActivity home = home();
        Store.Member priya = backend.server().store().member("BR1000001");
        home.findViewById(R.id.rateAppView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment rating = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("Rating");
        ((RatingBar) rating.getDialog().findViewById(R.id.ratingBar)).setRating(2);
        rating.getDialog().findViewById(R.id.textview_rateus).performClick();
        BackendRule.idleUntil(() -> backend.server().store().rating(priya) != null);

        rating.getDialog().findViewById(R.id.submit_btn).performClick();
        assertEquals(home.getString(R.string.feedback_empty_alert), ShadowToast.getTextOfLatestToast());
        ((EditText) rating.getDialog().findViewById(R.id.feedbackInput)).setText("Show more matches near me");
        rating.getDialog().findViewById(R.id.submit_btn).performClick();
        BackendRule.idleUntil(() -> !backend.server().store().feedback(priya).isEmpty());
        assertEquals("Show more matches near me", backend.server().store().feedback(priya).get(0));
        BackendRule.idleUntil(() -> !rating.isAdded());
    }
}
