/*
 * Handles DateWheelPopup callbacks on the horoscope screen. Wheel movement is kept on the screen
 * with dateChanged set. Confirmation stores the birth year, month and day, shows the formatted
 * date, logs a navigation event, clears the field's error, adds the edit icon and finally calls
 * onDateUpdated.
 */
package app.editprofile.callbacks

import app.callbacks.DateWheelPopup

import com.brinora.R
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.view.editprofile.HoroscopeGenerationNew

/**
 * the listener is implemented for handling the date records in horoscope
 */
class HoroscopeDateListener(private val screen: HoroscopeGenerationNew) : DateWheelPopup.DateSelectListener {
    override fun onDateChanged(yearInt: Int, monthInt: Int, dayInt: Int) {
        screen.selectedDay = dayInt
        screen.selectedMonth = monthInt
        screen.selectedYear = yearInt
        screen.dateChanged = true
    }

    override fun onDateConfirmed(year: Int, month: Int, dateDesc: String, day: Int) {
        screen.birthYear = year
        screen.birthMonth = month
        screen.birthDay = day
        // The day is not zero-padded: 1990, month 7, day 4 gives "1990-" + monthName(7) + "-4"
        // before convertDateTimeFormat with mode 0.
        val datePicked = screen.birthYear.toString() + "-" + HoroscopeGenerationNew.monthName(screen.birthMonth) + "-" + screen.birthDay
        screen.requireBinding().dateOfBirthText .text = CommonUtilities.getInstance().convertDateTimeFormat(datePicked,0)
        CommonServiceCodes.getInstance().trackNavigationDrawer(screen, 1, 203)
        CommonUtilities.getInstance().removeError(screen.requireBinding().dateOfBirthLayout, screen.requireBinding().dateOfBirthText, screen)
        screen.requireBinding().dateOfBirthText .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.edit_circle, 0)
        // Called last, after the screen's fields and views already hold the new date.
        screen.onDateUpdated()
    }
}
