package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.LoginModel;
import com.brinora.testing.AppFlow;
import com.brinora.testing.BackendRule;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.viewmodel.LoginHandler;
import stub.backend.Store;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();
    private Store.Member priya;

    @Before
    public void seeded() {
        priya = backend.server().store().member("BR1000001");
    }

    /** The session as the login screen leaves it, for the rules checked on a section opened directly. */
    private void logIn() {
        Context context = RuntimeEnvironment.getApplication();
        LoginHandler handler = new LoginHandler(context);
        List<Object> replies = new ArrayList<>();
        handler.addObserver((observable, reply) -> replies.add(reply));
        handler.login("priya@example.com", "priya123");
        BackendRule.idleUntil(() -> !replies.isEmpty());
        CommonUtilities.storeTokenDetails((LoginModel) replies.get(0), context);
    }

    /** A section of the own profile, opened with the extras the app's screens give it. */
    private Activity open(int section) {
        Activity activity = Robolectric.buildActivity(EditProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EditProfileActivity.class).putExtra("title", "Edit").putExtra("logo", R.drawable.ic_celebration_24dp)
                .putExtra("requestFor", section)).setup().get();
        BackendRule.idleUntil(() -> activity.findViewById(R.id.ep_save) != null);
        return activity;
    }

    /** From the launcher: the own profile (the home menu's photo), then the section its edit control opens, once the field shows. */
    private static Activity fromOwnProfile(String control, int field) {
        HomeScreenActivity home = AppFlow.logIn("priya@example.com", "priya123");
        Activity edit = AppFlow.tap(AppFlow.settle(AppFlow.fromMenu(home, "photoView")), control);
        BackendRule.idleUntil(() -> edit.findViewById(field) != null);
        return edit;
    }

    private void save(Activity activity) {
        activity.findViewById(R.id.ep_save).performClick();
    }

    @Test
    public void memberTellsAboutHerFamilyFromTheDashboard() {
        HomeScreenActivity home = AppFlow.logIn("priya@example.com", "priya123");
        AppFlow.swipeTo(home, "Tell him about your education", "Tell him about your family");
        Activity edit = AppFlow.tap(home, "Add now");
        BackendRule.idleUntil(() -> edit.findViewById(R.id.ep_about_family) != null);
        AppFlow.type(edit, "ep_about_family", "A close family of four from Bangalore.");
        AppFlow.tap(edit, "ep_save");
        BackendRule.idleUntil(edit::isFinishing);
        assertEquals("A close family of four from Bangalore.", backend.server().store().details(priya).get("About_Family"));

        // the member's own profile, opened from her photo in the home menu, shows it
        Activity ownProfile = AppFlow.settle(AppFlow.fromMenu(home, "photoView"));
        AppFlow.find(ownProfile, "A close family of four from Bangalore.", false);
    }

    @Test
    public void ownProfileEditControlOpensItsSectionWhoseSaveTheProfileShows() {
        Activity edit = fromOwnProfile("religiousEditView", R.id.ep_section_41);
        assertEquals("Edit Religious Information", edit.getTitle().toString());
        AppFlow.tap(edit, "ep_section_41");
        AppFlow.tap(edit, "Rohini");
        Activity ownProfile = AppFlow.tap(edit, "ep_save");
        assertEquals("4", backend.server().store().details(priya).get("Star"));
        AppFlow.find(AppFlow.settle(ownProfile), "Star: Rohini", false);
    }

    @Test
    public void hobbiesArePickedSeveralAtOnceAndKept() {
        logIn();
        Activity lifestyle = open(2061);
        AppFlow.tap(lifestyle, "ep_section_105");
        AppFlow.tap(lifestyle, "Reading");
        AppFlow.tap(lifestyle, "Cooking");
        AppFlow.tap(lifestyle, "btn_apply");
        assertEquals("Reading, Cooking", ((TextView) lifestyle.findViewById(R.id.ep_section_105)).getText().toString());
        save(lifestyle);
        BackendRule.idleUntil(() -> "1~3".equals(backend.server().store().details(priya).get("Hobbies_Selected")));
        assertEquals("Reading, Cooking", ((TextView) open(2061).findViewById(R.id.ep_section_105)).getText().toString());
    }

    @Test
    public void partnerHabitsSavedFromTheOwnProfileShowInItsPartnerSection() {
        Activity edit = fromOwnProfile("cityView", R.id.ep_section_101);
        AppFlow.tap(edit, "ep_section_101");
        AppFlow.tap(edit, "Vegetarian");
        AppFlow.tap(edit, "btn_apply");
        Activity ownProfile = AppFlow.tap(edit, "ep_save");
        assertEquals("1", backend.server().store().partnerPreferences("BR1000001").get("Eating_Habits"));
        AppFlow.find(AppFlow.settle(ownProfile), "Eating: Vegetarian", false);
    }

    @Test
    public void aPartnerAgeSpanOver22IsRefused() {
        logIn();
        Activity basic = open(2063);
        AppFlow.tap(basic, "ep_section_49");
        AppFlow.tap(basic, "22 yrs");
        AppFlow.tap(basic, "ep_section_50");
        AppFlow.type(basic, "search_item", "50");
        AppFlow.tap(AppFlow.settle(basic), "50 yrs");
        save(basic);
        assertEquals("Please enter a valid partner age range", ShadowToast.getTextOfLatestToast());
        assertEquals(null, backend.server().store().partnerPreferences("BR1000001").get("Age_To"));
    }

    @Test
    public void editedSectionsAreKeptByTheBackend() {
        logIn();
        Map<String, String> details = backend.server().store().details(priya);
        details.put("Family_Value", "3");
        details.put("Family_Type", "2");
        details.put("Family_Status", "1");
        details.put("Brothers", "1");
        details.put("Brothers_Married", "0");
        details.put("Sisters", "0");
        details.put("Sisters_Married", "0");

        Activity basic = open(2054);
        EditText name = basic.findViewById(R.id.ep_name_input);
        assertEquals("Priya Sharma", name.getText().toString());
        assertEquals("5 ft 4 in", ((TextView) basic.findViewById(R.id.ep_section_21)).getText().toString());
        name.setText("Priya S Sharma");
        save(basic);
        BackendRule.idleUntil(() -> priya.name.equals("Priya S Sharma"));
        BackendRule.idleUntil(basic::isFinishing);

        // community 3000 also keeps the parents' names
        SharedPreferenceData.getInstance().updateDataInSharedPreferences(RuntimeEnvironment.getApplication(), "Community_Id", "3000");
        Activity family = open(2058);
        ((EditText) family.findViewById(R.id.ep_father_occupation)).setText("Teacher");
        ((EditText) family.findViewById(R.id.ep_father_name)).setText("Ramesh Sharma");
        save(family);
        BackendRule.idleUntil(() -> "Teacher".equals(backend.server().store().details(priya).get("Father_Occupation")));
        assertEquals("Ramesh Sharma", backend.server().store().details(priya).get("Father_Name"));

        assertEquals("Priya S Sharma", ((EditText) open(2054).findViewById(R.id.ep_name_input)).getText().toString());
    }

    @Test
    public void anEditedHeightShowsOnTheMembersCardInAnotherMembersMatches() {
        logIn();
        Activity basic = open(2054);
        AppFlow.tap(basic, "ep_section_21");
        AppFlow.tap(basic, "6 ft");
        save(basic);
        BackendRule.idleUntil(basic::isFinishing);

        HomeScreenActivity arjun = AppFlow.logIn("arjun@example.com", "arjun123");
        AppFlow.tap(arjun, "MATCHES");
        BackendRule.idleUntil(() -> Constants.searchProfileAdapter != null && !Constants.searchProfileAdapter.profiles.isEmpty());
        AppFlow.find(AppFlow.settle(arjun), "27 yrs, 6 ft", false);
    }

    @Test
    public void anEmptyNameIsRefused() {
        logIn();
        Activity basic = open(2054);
        ((EditText) basic.findViewById(R.id.ep_name_input)).setText("  ");
        save(basic);
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());
        assertEquals("Priya Sharma", priya.name);
    }
}
