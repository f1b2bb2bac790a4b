package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.R;
import com.brinora.data.database.SharedPreferenceDataNewkt;
import com.brinora.testing.AppFlow;
import com.brinora.testing.BackendRule;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.listeners.ProfileViewHolder;
import app.listeners.SearchResultsAdapter;
import stub.backend.Store;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    static String text(FragmentActivity home, int id) {
        TextView view = home.findViewById(id);
        return view == null ? "" : String.valueOf(view.getText());
    }

    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root) && root.isShown()) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The home screen of the member, once its menu shows the member's own profile. */
    static FragmentActivity home(String id, String password, String name) {
        FragmentActivity home = HomeSession.openHome(id, password);
        BackendRule.idleUntil(() -> home.findViewById(R.id.menuLayoutNameView) != null && name.equals(text(home, R.id.menuLayoutNameView)));
        return home;
    }

    private static boolean shows(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            if (view.getText().toString().contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** From the launcher: Arjun's own menu and cards; his prompts speak of "her". */
    @Test
    public void homeShowsTheMembersOwnMenuAndDashboardCards() {
        HomeScreenActivity home = AppFlow.logIn("arjun@example.com", "arjun123");
        BackendRule.idleUntil(() -> "Arjun Nair".equals(text(home, R.id.menuLayoutNameView)));
        assertEquals("BR1000002", text(home, R.id.menuMatriId));
        View dashboard = home.findViewById(R.id.fragmentDashboardRecyclerView);
        BackendRule.idleUntil(() -> shows(dashboard, "Tell her about your education"));
        assertTrue(shows(dashboard, "Free Member"));
        assertTrue(shows(dashboard, backend.server().store().hotline));
    }

    /** Priya's home, scrolled to its list of member cards. */
    private static RecyclerView memberCards() {
        HomeScreenActivity home = AppFlow.logIn("priya@example.com", "priya123");
        AppFlow.settle(home);
        ViewProfileActivityTest.swipeUp(home.findViewById(R.id.fragmentDashboardRecyclerView));
        AppFlow.settle(home);
        RecyclerView list = null;
        for (RecyclerView shown : views(home.findViewById(R.id.fragmentDashboardRecyclerView), RecyclerView.class)) {
            if (shown.getAdapter() instanceof SearchResultsAdapter) {
                list = shown;
            }
        }
        return list;
    }

    /** A card that showed a member who hid her profile, reused for the next member as the list scrolls. */
    @Test
    public void aReusedCardShowsTheNextMemberWhole() {
        RecyclerView list = memberCards();
        SearchResultsAdapter cards = (SearchResultsAdapter) list.getAdapter();
        ProfileViewHolder card = (ProfileViewHolder) list.findViewHolderForAdapterPosition(0);
        cards.getItems().get(0).PROFILESTATUS = "2";
        cards.onBindViewHolder(card, 0);
        assertEquals(View.GONE, card.getNameView().getVisibility());

        cards.onBindViewHolder(card, 1);
        assertEquals(cards.getItems().get(1).NAME, card.getNameView().getText().toString());
        assertEquals(View.VISIBLE, card.getNameView().getVisibility());
        assertEquals(View.VISIBLE, card.getMatriIdView().getVisibility());
        assertTrue(card.getProfileImage().isEnabled() && card.getMoreButton().isEnabled());
    }

    /** A card's shortlist button puts the member on Priya's shortlist and writes to no chat. */
    @Test
    public void aCardsShortlistButtonKeepsTheMemberAndWritesNoChat() {
        RecyclerView list = memberCards();
        String member = ((SearchResultsAdapter) list.getAdapter()).getItems().get(0).MATRIID;
        Store store = backend.server().store();
        ((ProfileViewHolder) list.findViewHolderForAdapterPosition(0)).getShortlistButton().performClick();
        BackendRule.idleUntil(() -> "Y".equals(Constants.alllistdata.get(0).PROFILESHORTLISTED));
        assertTrue(store.shortlisted("BR1000001", member));
        assertTrue(store.chat("BR1000001", member).isEmpty());
    }

    @Test
    public void promptCardSavesTheAnswerAndTheNextPromptFollows() {
        FragmentActivity home = home("priya@example.com", "priya123", "Priya Sharma");
        View dashboard = home.findViewById(R.id.fragmentDashboardRecyclerView);
        BackendRule.idleUntil(() -> shows(dashboard, "Tell him about your education"));
        EditText education = views(dashboard, EditText.class).get(0);
        Button save = views(dashboard, Button.class).get(0);
        Store.Member priya = backend.server().store().member("BR1000001");

        education.setText("BSc");
        save.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter minimum 5 characters", ShadowToast.getTextOfLatestToast());
        assertEquals("", backend.server().store().detail(priya, "Education_Detail"));

        education.setText("Bachelor of Engineering");
        save.performClick();
        BackendRule.idleUntil(() -> shows(dashboard, "Tell him what you do: add your occupation"));
        assertEquals("Bachelor of Engineering", backend.server().store().detail(priya, "Education_Detail"));
        assertFalse(shows(dashboard, "Tell him about your education"));
    }

    @Test
    public void rateUsPromptSendsTheRatingOnce() {
        FragmentActivity home = home("priya@example.com", "priya123", "Priya Sharma");
        Store.Member priya = backend.server().store().member("BR1000001");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        DialogFragment prompt = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("RateUs");
        // after a rotation the fragment manager makes the prompt again this way
        assertNotNull(home.getSupportFragmentManager().getFragmentFactory().instantiate(home.getClassLoader(), prompt.getClass().getName()));
        RatingBar stars = prompt.getDialog().findViewById(R.id.ratingBar);
        stars.setRating(5);
        prompt.getDialog().findViewById(R.id.textview_rateus).performClick();
        BackendRule.idleUntil(() -> "1~1".equals(backend.server().store().rating(priya)));

        // Rated: her next home screen does not ask again, it checks for an app update instead. The
        // store's update library answers that there is none, so no update flow starts and the
        // menu's update entry stays hidden.
        home.finish();
        FragmentActivity again = home("priya@example.com", "priya123", "Priya Sharma");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(again.getSupportFragmentManager().findFragmentByTag("RateUs"));
        assertEquals(CommonUtilities.getInstance().getCurrentDate(),
                new SharedPreferenceDataNewkt(again).getPref_file_value("INAPPUPDATEFIRST", "").toString());
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(View.GONE, again.findViewById(R.id.updateApp).getVisibility());
    }
}
