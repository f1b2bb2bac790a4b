/*
 * Feeds a date wheel's events into the registration details screen. While the wheel scrolls, the
 * chosen positions go into static fields of RegistrationDetailsFragment and dobSelected is set. On
 * confirm, a year-month-day birth date is stored in Constants and the age is computed against the
 * fragment's currentDate. The fragment's date field then shows the age and the reformatted date.
 * Focus moves to the first empty field among email, passcode and mobile, a navigation event is
 * tracked, and all validation errors are cleared.
 */
package app.viewprofile;

import com.brinora.ui.fragments.RegistrationDetailsFragment;
import app.callbacks.DateWheelPopup;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;

import java.util.Date;

public final class FragmentDatePickerListener implements DateWheelPopup.DateSelectListener {
    public final RegistrationDetailsFragment fragment;

    public FragmentDatePickerListener(RegistrationDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateChanged(int dd, int mm, int yyyy) {
        // These are static fields, so every RegistrationDetailsFragment instance shares the last
        // positions.
        RegistrationDetailsFragment.lastDayPosition = dd;
        RegistrationDetailsFragment.lastMonthPosition = mm;
        RegistrationDetailsFragment.lastYearPosition = yyyy;
        RegistrationDetailsFragment.dobSelected = true;
    }

    @Override
    public final void onDateConfirmed(int year, int month, String dialogName, int day) {
        RegistrationDetailsFragment fragment = this.fragment;
        Constants.year = year;
        Constants.month = month;
        Constants.day = day;
        // The string is parsed with the fragment's dateFormat below, so its shape has to match
        // that format for the age to update.
        Constants.dateOfBirth = Constants.year + "-" + RegistrationDetailsFragment.padTwoDigits(Constants.month) + "-" + RegistrationDetailsFragment.padTwoDigits(Constants.day);
        try {
            Date CDate = fragment.dateFormat.parse(fragment.currentDate);
            Date DOB = fragment.dateFormat.parse(Constants.dateOfBirth);
            Constants.differentialYears = CommonUtilities.getInstance().compareTwoDates(CDate, DOB, fragment.dobCalendar);
        } catch (Exception e) {
            // When parsing fails, differentialYears keeps its earlier value, and that value is
            // still written into the date field below.
            ExceptionTrack.getInstance().TrackLog(e);
        }
        // The text is the age followed by " yrs/ " and the date converted with format code 0, for
        // example "28 yrs/ " and the converted date.
        fragment.dobField.setText(Constants.differentialYears + " yrs/ " + CommonUtilities.getInstance().convertDateTimeFormat(Constants.dateOfBirth, 0));
        // Only the first empty field gets focus: email comes before passcode, and passcode before
        // mobile. When all three are filled, focus is left as it is.
        if (fragment.emailField.getText().toString().length() == 0) {
            CommonUtilities.getInstance().showSoftKeyboard(fragment.getActivity(), fragment.emailField);
        } else if (fragment.passcodeField.getText().toString().length() == 0) {
            CommonUtilities.getInstance().showSoftKeyboard(fragment.getActivity(), fragment.passcodeField);
        } else if (fragment.mobileField.getText().toString().length() == 0) {
            // For the mobile field the fragment's own handler is used instead of showing the
            // keyboard directly.
            fragment.handleMobileFocus();
        }
        CommonServiceCodes.getInstance().trackNavigationDrawer(fragment.context, 1, 203);
        // Validation errors are cleared on every confirm, including when the age could not be
        // computed.
        fragment.clearAllValidationErrors();
    }
}
