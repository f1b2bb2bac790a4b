package com.brinora.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.R;
import com.brinora.data.model.List_Items;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.testing.AppFlow;
import com.brinora.testing.BackendRule;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.LoopView;
import com.brinora.ui.activities.RegisterPPActivity;
import com.brinora.utils.Constants;
import com.brinora.view.login.LoginMainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Calendar;
import java.util.Map;

import stub.backend.Store;

/** Registration from the login screen's register link to logging in as the new member. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationStepsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** A new app process: the registration forms keep their values in static fields. */
    @Before
    public void freshProcess() throws Exception {
        for (Field field : Constants.class.getFields()) {
            boolean registration = field.getName().startsWith("reg") || field.getName().endsWith("Visiblility")
                    || field.getName().endsWith("LayoutClick") || field.getName().matches("MATRIID|memberID|day|month|year|isFamilyType|isEditProfile")
                    || field.getName().matches("(star|raasi|gothram|horoChartStyle)(Val|Key|Value)|timeOfBirth|specifiedDosham.*");
            if (registration && Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                Class<?> type = field.getType();
                field.set(null, type == String.class ? "" : type == int.class ? (Object) 0 : type == boolean.class ? (Object) false : field.get(null));
            }
        }
        HoroscopeDetailsFragment.chevvaiDoshamChoice = "0";
        HoroscopeDetailsFragment.suthajatakamValue = "0";
        RegistrationSecondFragment.submitInProgress = false;
    }

    /** The next screen the activity starts, opened the way the app opens it. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        BackendRule.idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        Class<T> type = (Class<T>) Class.forName(started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** The label of a picker's row: an option, or an option of a grouped list (else a group title). */
    private static String label(Object row) {
        return row instanceof RefineSearchCheckBox_ModelClass ? ((RefineSearchCheckBox_ModelClass) row).getValue()
                : row instanceof List_Items ? ((List_Items) row).value : "";
    }

    /** Picks the option with the label in the picker the host opened in its right drawer. */
    private static void pick(AppCompatActivity host, String label) {
        ProfileFilterFragment[] picker = new ProfileFilterFragment[1];
        int[] position = {-1};
        BackendRule.idleUntil(() -> {
            Fragment drawer = host.getSupportFragmentManager().findFragmentById(R.id.registration_right_menu);
            if (!(drawer instanceof ProfileFilterFragment) || ((ProfileFilterFragment) drawer).list.getAdapter() == null) {
                return false;
            }
            picker[0] = (ProfileFilterFragment) drawer;
            ListView list = picker[0].list;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (label(list.getAdapter().getItem(i)).equals(label)) {
                    position[0] = i;
                }
            }
            return position[0] >= 0;
        });
        picker[0].list.performItemClick(null, position[0], position[0]);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Ticks the options with the labels in the several-choice list of the host's right drawer, and applies them. */
    private static void tick(AppCompatActivity host, String... labels) {
        RefineSearchFragment[] refine = new RefineSearchFragment[1];
        BackendRule.idleUntil(() -> {
            Fragment drawer = host.getSupportFragmentManager().findFragmentById(R.id.registration_right_menu);
            refine[0] = drawer instanceof RefineSearchFragment ? (RefineSearchFragment) drawer : null;
            return refine[0] != null && refine[0].listView.getAdapter() != null && refine[0].listView.getAdapter().getCount() > 0;
        });
        ListView options = refine[0].listView;
        for (String label : labels) {
            for (int i = 0; i < options.getAdapter().getCount(); i++) {
                CheckBox box = options.getAdapter().getView(i, null, options).findViewById(R.id.cb_country);
                if (label.equals(box.getText().toString())) {
                    box.performClick();
                }
            }
        }
        refine[0].getView().findViewById(R.id.btn_apply).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the option button with the label in a list of options. */
    private static void tapOption(View root, int listId, String label) {
        RecyclerView list = root.findViewById(listId);
        Button[] option = new Button[1];
        BackendRule.idleUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // The adapter gives each option button its position as id.
                Button button = (Button) ((ViewGroup) list.getChildAt(i)).getChildAt(0);
                if (button.getText().toString().equals(label)) {
                    option[0] = button;
                }
            }
            return option[0] != null;
        });
        option[0].performClick();
    }

    /** Drags a wheel by a number of rows: positive turns back to earlier rows. */
    private static void turn(LoopView wheel, int rows) {
        wheel.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        float rowHeight = wheel.getMeasuredHeight() / 5f;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 10 + rows * rowHeight / 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 10 + rows * rowHeight, 0));
    }

    private static <T extends Fragment> T form(AppCompatActivity host) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        @SuppressWarnings("unchecked")
        T form = (T) host.getSupportFragmentManager().findFragmentById(R.id.registration_content);
        return form;
    }

    @Test
    public void newMemberRegistersInStepsAndLogsIn() throws Exception {
        Store store = backend.server().store();
        Registration_FirstPage_Home_FragmentActivity first = (Registration_FirstPage_Home_FragmentActivity) AppFlow.tap(AppFlow.launch(), "register");
        RegistrationDetailsFragment details = form(first);
        BackendRule.idleUntil(() -> details.communityLayout.getVisibility() == View.VISIBLE);
        details.communityField.performClick();
        pick(first, "Hindu");
        BackendRule.idleUntil(() -> details.motherTongueLayout.getVisibility() == View.VISIBLE);
        tapOption(details.rootView, R.id.featuresList, "Parent");
        details.brideButton.performClick();
        details.nameField.setText("Ananya Rao");
        details.dobField.performClick();
        turn(details.datePickerDialog.yearWheel, 26);
        details.datePickerDialog.confirmButton.performClick();
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 26, Constants.year);
        // Mother tongue, then religion and caste open one after the other.
        details.motherTongueField.performClick();
        pick(first, "Tamil");
        pick(first, "Hindu");
        pick(first, "Brahmin");
        details.countryCodeField.performClick();
        pick(first, "India (+91)");
        details.emailField.setText("ananya@example.com");
        details.passcodeField.setText("ananya123");
        details.mobileField.setText("9876511111");
        details.submitButton.performClick();

        Registration_SecondPage_Home_FragmentActivity second = next(first);
        Store.Member member = store.accounts("ananya@example.com").get(0);
        assertEquals("Ananya Rao", member.name);
        assertEquals(Constants.memberID, member.matriId);
        RegistrationSecondFragment secondForm = form(second);
        // Never married, then the pickers follow: country, state, city, citizenship; the last pick submits.
        tapOption(secondForm.getView(), R.id.feature_options_List, "Never Married");
        pick(second, "India");
        pick(second, "Kerala");
        pick(second, "Kochi");
        pick(second, "India");

        Registration_ThirdPage_Home_FragmentActivity third = next(second);
        assertEquals("110", member.city);
        ThirdPageFormFragment thirdForm = form(third);
        thirdForm.heightField.performClick();
        pick(third, "5 ft 4 in");
        tapOption(thirdForm.getView(), R.id.reg_physical_status_list, "Normal");
        // Education and occupation are grouped lists; the occupation follows where the member is employed.
        thirdForm.educationField.performClick();
        pick(third, "Masters");
        thirdForm.employedInField.performClick();
        pick(third, "Private");
        thirdForm.occupationField.performClick();
        pick(third, "Software Professional");
        tapOption(thirdForm.getView(), R.id.reg_family_status_list, "Middle Class");
        tapOption(thirdForm.getView(), R.id.reg_family_values_list, "Moderate");
        thirdForm.submitButton.performClick();

        Registration_ForthPage_Home_FragmentActivity fourth = next(third);
        assertEquals("3", member.height);
        assertEquals("Masters", store.optionLabel(40, member.education));
        assertEquals("Software Professional", store.optionLabel(41, member.occupation));
        HoroscopeDetailsFragment horoscope = form(fourth);
        // Dosham: yes, then which ones (several); then the star and the raasi, each from its own list.
        horoscope.doshamYesButton.performClick();
        tick(fourth, "Rahu dosham", "Kethu dosham");
        pick(fourth, "Rohini");
        pick(fourth, "Rishabam");
        horoscope.gothramEdit.setText("Kashyap");
        horoscope.gothramEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        turn(horoscope.timePickerPopup.hourWheel, -4);
        horoscope.timePickerPopup.confirmButton.performClick();
        horoscope.submitButton.performClick();

        VerifyMobile_FragmentActivity verify = next(fourth);
        BackendRule.idleUntil(() -> verify.mobileText.getText().toString().equals("9876511111"));
        verify.sendButton.performClick();
        BackendRule.idleUntil(() -> store.lastCode("9876511111") != null);
        verify.codeInput.setText(store.lastCode("9876511111"));
        verify.verifyButton.performClick();

        RegisterPPActivity preferences = next(verify);
        assertTrue(member.mobileVerified);
        Map<String, String> horoscopeDetails = store.registrationDetails(member.matriId);
        assertEquals("Rohini", store.optionLabel(4, horoscopeDetails.get("Star")));
        assertEquals("Rishabam", store.optionLabel(6, horoscopeDetails.get("Raasi")));
        assertEquals("6", horoscopeDetails.get("Chevvai_Dosham"));
        // The partner's age: from, then to.
        RecyclerView rows = preferences.findViewById(R.id.pp_list);
        BackendRule.idleUntil(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.rangePP).performClick();
        pick(preferences, "24 yrs");
        pick(preferences, "30 yrs");
        preferences.findViewById(R.id.pp_save).performClick();
        LoginMainActivity login = next(preferences);
        assertEquals("24", store.partnerPreferences(member.matriId).get("Age_From"));
        assertEquals("30", store.partnerPreferences(member.matriId).get("Age_To"));

        // The new member logs in on the login screen the app opened, with the e-mail and password of the first page.
        AppFlow.type(login, "userIdInput", "ananya@example.com");
        AppFlow.type(login, "passwordInput", "ananya123");
        assertTrue(AppFlow.tap(login, "loginBtn") instanceof HomeScreenActivity);
        assertEquals(member.matriId, Constants.MATRIID);
    }

    @Test
    public void submittingWithoutACommunityShowsTheFormsMessage() {
        Registration_FirstPage_Home_FragmentActivity first = (Registration_FirstPage_Home_FragmentActivity) AppFlow.tap(AppFlow.launch(), "register");
        RegistrationDetailsFragment details = form(first);
        BackendRule.idleUntil(() -> details.communityLayout.getVisibility() == View.VISIBLE);
        int members = backend.server().store().allMembers().size();
        details.submitButton.performClick();
        assertNotNull(details.communityLayout.getError());
        assertEquals(first.getString(R.string.community_required), details.communityLayout.getError().toString());
        assertEquals(members, backend.server().store().allMembers().size());
    }
}
