package app.viewprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.R;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.testing.AppFlow;
import com.brinora.testing.BackendRule;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.Constants;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The matches screen, the home screen's MATCHES tab, after logging in as Priya (a woman): the men
 * the stand-in holds (18), paged 10 at a time, refined and reset.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchMatchesTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private HomeScreenActivity activity;
    /** The shown tab's matches screen. */
    private View screen;

    /** From the launcher: logs in and taps the home screen's MATCHES tab. */
    private void openMatches() {
        activity = AppFlow.logIn("priya@example.com", "priya123");
        BackendRule.idleUntil(() -> activity.tabLayout.getTabCount() > 0);
        for (int i = 0; i < activity.tabLayout.getTabCount(); i++) {
            if ("MATCHES".contentEquals(activity.tabLayout.getTabAt(i).getText())) {
                activity.tabLayout.getTabAt(i).view.performClick();
            }
        }
        AppFlow.settle(activity);
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof AppToolbarBinding && page.isResumed()) {
                screen = page.getView();
            }
        }
        waitForList();
    }

    /** Refine values outlive the screen in Constants; the screen's Reset clears them for the next test. */
    @After
    public void resetRefine() {
        if (screen != null) {
            screen.findViewById(R.id.reset_button).performClick();
            waitForList();
        }
    }

    private void waitForList() {
        BackendRule.idleUntil(() -> screen.findViewById(R.id.matches_progress).getVisibility() == View.GONE);
    }

    private List<SearchResultsModel.PROFILE> shown() {
        return Constants.searchProfileAdapter.profiles;
    }

    private String shownIds() {
        StringBuilder ids = new StringBuilder();
        for (SearchResultsModel.PROFILE profile : shown()) {
            ids.append(profile.MATRIID).append(' ');
        }
        return ids.toString();
    }

    private String count() {
        return ((TextView) screen.findViewById(R.id.matches_count)).getText().toString();
    }

    /** Opens a refine category from the Refine list and waits for its options. */
    private ListView refine(String category) {
        screen.findViewById(R.id.refine_button).performClick();
        ListView categories = screen.findViewById(R.id.refine_categories);
        int position = Arrays.asList(activity.getResources().getStringArray(R.array.refine_categories)).indexOf(category);
        categories.performItemClick(categories.getChildAt(position), position, position);
        BackendRule.idleUntil(() -> {
            ListView options = screen.findViewById(R.id.gv_id);
            return options != null && options.getAdapter() != null && options.getAdapter().getCount() > 0;
        });
        return screen.findViewById(R.id.gv_id);
    }

    /** The check box of an option row, bound as the list binds it. */
    private CheckBox box(ListView options, String label) {
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            CheckBox box = options.getAdapter().getView(i, null, options).findViewById(R.id.cb_country);
            if (label.equals(box.getText().toString())) {
                return box;
            }
        }
        throw new AssertionError("no option " + label);
    }

    /** Religion is a single choice: tapping one applies it. */
    private void tapReligion(String label) {
        ListView options = refine("Religion");
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            View row = options.getAdapter().getView(i, null, options);
            if (label.equals(((TextView) row.findViewById(R.id.label)).getText().toString())) {
                options.performItemClick(row, i, i);
                waitForList();
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    @Test
    public void matchesShowMenOnlyAndTheNextPageLoadsOnScroll() {
        openMatches();
        assertEquals(10, shown().size());
        assertFalse(shownIds().contains("BR1000001 ") || shownIds().contains("BR1000003 "));
        assertEquals("18 matches", count());

        RecyclerView list = screen.findViewById(R.id.matches_list);
        list.scrollToPosition(9);
        list.scrollBy(0, 100);
        BackendRule.idleUntil(() -> shown().size() == 18 && !Constants.searchProfileAdapter.loading);
        list.scrollBy(0, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(18, shown().size());
        assertEquals(View.GONE, screen.findViewById(R.id.matches_empty).getVisibility());

        // a row opens that member's profile, which pages through the list
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.brinora.ui.activities.ViewProfileActivity", profile.getComponent().getClassName());
        assertEquals(0, profile.getIntExtra("selecteditem", -1));
        assertEquals(shown().get(0).MATRIID, Constants.alllistdata.get(0).MATRIID);
    }

    @Test
    public void refiningByReligionNarrowsTheListAndResetRestoresIt() {
        openMatches();
        tapReligion("Christian");
        assertEquals("2", Constants.serverReligion);
        assertEquals("3 matches", count());
        assertEquals(View.GONE, screen.findViewById(R.id.refine_container).getVisibility());

        screen.findViewById(R.id.reset_button).performClick();
        waitForList();
        assertEquals(10, shown().size());
        assertEquals("18 matches", count());
    }

    @Test
    public void refiningByTickedStatesAppliesOnlyThose() {
        openMatches();
        ListView options = refine("State");
        // ticking and unticking "Any" clears every state; then Karnataka is ticked
        if (!box(options, "Any").isChecked()) {
            box(options, "Any").performClick();
        }
        box(options, "Any").performClick();
        box(options, "Karnataka").performClick();
        screen.findViewById(R.id.btn_apply).performClick();
        waitForList();
        assertEquals("10", Constants.serverState);
        assertEquals("BR1000007 BR1000012 BR1000016 BR1000017 ", shownIds());
    }

    @Test
    public void refiningByStarShowsOnlyMatchesOfThatStar() {
        openMatches();
        ListView options = refine("Star");
        // ticking and unticking "Any" clears every star; then Rohini is ticked
        box(options, "Any").performClick();
        box(options, "Any").performClick();
        box(options, "Rohini").performClick();
        screen.findViewById(R.id.btn_apply).performClick();
        waitForList();
        assertEquals("BR1000002 BR1000006 BR1000009 BR1000017 ", shownIds());
        assertEquals("4 matches", count());
    }

    /** The age range's ends: the "to" list starts at the chosen "from" age. */
    private void pickAges(String fromAge, String toAge) {
        Spinner from = screen.findViewById(R.id.first_spinner);
        Spinner to = screen.findViewById(R.id.second_spinner);
        from.setSelection(((ArrayAdapter<String>) from.getAdapter()).getPosition(fromAge));
        shadowOf(Looper.getMainLooper()).idle();
        to.setSelection(((ArrayAdapter<String>) to.getAdapter()).getPosition(toAge));
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_apply).performClick();
    }

    @Test
    public void refiningByAgeKeepsTheRangeAndRefusesTooWideAGap() {
        openMatches();
        screen.findViewById(R.id.refine_button).performClick();
        ((ListView) screen.findViewById(R.id.refine_categories)).performItemClick(null, 0, 0);
        BackendRule.idleUntil(() -> screen.findViewById(R.id.first_spinner) != null
                && ((Spinner) screen.findViewById(R.id.first_spinner)).getAdapter() != null);

        pickAges("25", "60");
        assertEquals(activity.getString(R.string.age_diff_female), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.refine_container).getVisibility());

        pickAges("30", "33");
        waitForList();
        assertEquals("BR1000002 BR1000007 BR1000009 BR1000010 BR1000014 BR1000017 BR1000019 ", shownIds());
    }

    @Test
    public void aRefineThatNoMemberFitsShowsTheEmptyState() {
        openMatches();
        tapReligion("Sikh");
        assertEquals(0, shown().size());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.matches_empty).getVisibility());
    }
}
