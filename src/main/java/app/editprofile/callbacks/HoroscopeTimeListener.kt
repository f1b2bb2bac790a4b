/*
 * Handles TimePickerPopup callbacks on the horoscope screen. Each wheel change stores hour, minute
 * and the handler value as selectedMeridiem, and sets timeChanged. Confirmation shows the time
 * text in the birth-time field, logs a navigation event, clears the field's error, adds the edit
 * icon and reports field 1 through onFieldUpdated.
 */
package app.editprofile.callbacks

import app.callbacks.TimePickerPopup

import com.brinora.R
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.view.editprofile.HoroscopeGenerationNew

/**
 * the listener is implemented for handling the time records in horoscope
 *
 */
class HoroscopeTimeListener(private val screen: HoroscopeGenerationNew) : TimePickerPopup.TimeSelectionListener {
    override fun onTimeSelected(selectedHour: Int, selectedMinute: Int, selectedHandler: Int) {
        screen.selectedHour = selectedHour
        screen.selectedMinute = selectedMinute
        screen.selectedMeridiem = selectedHandler
        screen.timeChanged = true
    }

    override fun onTimeConfirmed(AM_PM: String, time: String) {
        screen.requireBinding().birthTimeText.text = time
        CommonServiceCodes.getInstance().trackNavigationDrawer(screen, 4, 207)
        CommonUtilities.getInstance().removeError(screen.requireBinding().birthTimeLayout, screen.requireBinding().birthTimeText, screen)
        screen.requireBinding().birthTimeText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.edit_circle, 0)
        screen.onFieldUpdated(1)

    }
}
