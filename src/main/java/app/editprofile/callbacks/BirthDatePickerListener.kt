/*
 * Receives DateWheelPopup callbacks for the edit-profile birth date. Wheel movement is stored on
 * the activity with dateChanged set, and the click handler passes these back to the popup through
 * applyPosition; confirmation writes the computed age into ageInput.
 */
package app.editprofile.callbacks

import android.widget.EditText

import app.callbacks.DateWheelPopup

import com.brinora.view.editprofile.EditProfileNew

import java.util.Calendar

class BirthDatePickerListener(private val profile: EditProfileNew, private val calendar: Calendar, private val ageInput: EditText) : DateWheelPopup.DateSelectListener {

    override fun onDateChanged(yearInt: Int, monthInt: Int, dayInt: Int) {
        profile.selectedDay = dayInt
        profile.selectedMonth = monthInt
        profile.selectedYear = yearInt
        profile.dateChanged = true
    }

    override fun onDateConfirmed(year: Int, month: Int, dateDesc: String, day: Int) {
        profile.birthYear = year
        // The age counts whole years: one less while this year's birthday is still ahead.
        val maxAge = calendar.get(Calendar.YEAR) - profile.birthYear
        val todayMonth = calendar.get(Calendar.MONTH) + 1
        // Born 15 March 2000 with the calendar on 10 March 2024: maxAge is 24, the months match
        // and 10 < 15, so 23 is shown.
        val beforeBirthday = todayMonth < month || (todayMonth == month && calendar.get(Calendar.DAY_OF_MONTH) < day)
        ageInput.setText((if (beforeBirthday) maxAge - 1 else maxAge).toString())
    }
}
