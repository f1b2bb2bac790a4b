/*
 * Feeds a date wheel's events into the edit profile screen. While the wheel scrolls, the chosen
 * positions go into static fields of EditProfileFragment and an edit is marked in progress. On
 * confirm, a year-month-day birth date string is built in Constants, the age is computed against
 * the fragment's current date, and the age is shown in the fragment's age field.
 */
package app.viewprofile;

import app.callbacks.DateWheelPopup;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;

import java.util.Date;

public final class BirthDatePickerListener implements DateWheelPopup.DateSelectListener {
    public final EditProfileFragment outer;

    public BirthDatePickerListener(EditProfileFragment outer) {
        this.outer = outer;
    }

    @Override
    public final void onDateChanged(int dd, int mm, int yyyy) {
        // These are static fields, so every EditProfileFragment instance shares the last
        // positions.
        EditProfileFragment.posX = dd;
        EditProfileFragment.posY = mm;
        EditProfileFragment.gravity = yyyy;
        EditProfileFragment.isEditInProgress = true;
    }

    @Override
    public final void onDateConfirmed(int year, int month, String dialogName, int day) {
        EditProfileFragment outer = this.outer;
        Constants.year = year;
        Constants.month = month;
        Constants.day = day;
        // The string is parsed with the fragment's dateFormat below, so its shape has to match
        // that format or the age is not updated.
        Constants.dateOfBirth = Constants.year + "-" + EditProfileFragment.padWithZero(Constants.month) + "-" + EditProfileFragment.padWithZero(Constants.day);
        try {
            Date CDate = outer.dateFormat.parse(outer.currentDate);
            Date DOB = outer.dateFormat.parse(Constants.dateOfBirth);
            Constants.differentialYears = CommonUtilities.getInstance().compareTwoDates(CDate, DOB, outer.calendar);
        } catch (Exception e) {
            // When parsing fails, differentialYears keeps its earlier value, and that value is
            // still shown below.
            ExceptionTrack.getInstance().TrackLog(e);
        }
        outer.ageText.setText(String.valueOf(Constants.differentialYears));
    }
}
