/*
 * One click listener serves two screens, and id picks how the constructor arguments are cast. With
 * id 0, value is a field key on EditProfileNew and view is an EditText. "NAME" toggles inline
 * editing, "AGE" opens a birth-date wheel whose confirmation BirthDatePickerListener handles, and
 * any other key opens the right drawer. Any other id treats value as a JSONObject of add-on
 * descriptions and view as a CustomCheckBox on the payment cards screen, and shows a tooltip.
 * Arguments that don't match the id throw ClassCastException.
 */
package app.editprofile.callbacks

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView

import app.callbacks.DateWheelPopup
import app.viewprofile.BackPressKeyListener

import com.brinora.R
import com.brinora.helpers.CustomCheckBox
import com.brinora.utils.BaseActivity
import com.brinora.utils.CommonRightNavigation
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.view.editprofile.EditProfileNew
import com.brinora.ui.activities.PaymentCardsActivity as Payment_Cards_new

import java.util.Calendar

import org.json.JSONObject

import compat.ColorHelper

import tooltip.EventType
import tooltip.Tooltip

class EditProfileClickHandler(private val value: Any, private val view: TextView, private val activity: BaseActivity, private val id: Int) : View.OnClickListener {

    override fun onClick(clickedView: View?) {
        when (id) {
            0 -> {
                val text = value as String
                val textView = view as EditText
                val profileActivity = activity as EditProfileNew
                when (text) {
                    "NAME" -> if (textView.isFocusable) {
                        // A focusable field is being edited, so this click locks it again. It
                        // clears both focus flags, removes the background and hides the keyboard;
                        // an unfocusable field is handed to enableEditing.
                        textView.isFocusableInTouchMode = false
                        textView.isFocusable = false
                        textView.setBackgroundColor(Color.TRANSPARENT)
                        CommonUtilities.getInstance().hideSoftKeyboard(profileActivity)
                    }
                    else profileActivity.enableEditing(textView)
                    "AGE" -> {
                        val calendar = Calendar.getInstance()
                        val currentCalendar = Calendar.getInstance()
                        Calendar.getInstance()
                        // maxAge holds a year, the latest one the wheel offers: current year minus
                        // the start age for the gender. For example, 2024 - 21 = 2003. If that
                        // start age is empty, the current year is used.
                        val maxAge = if (Constants.regGender == "1") {
                            if (Constants.regMStartAge.isNotEmpty()) calendar.get(Calendar.YEAR) - Constants.regMStartAge.toInt()
                            else currentCalendar.get(Calendar.YEAR)
                        }
                        else {
                            if (Constants.regFStartAge.isNotEmpty()) calendar.get(Calendar.YEAR) - Constants.regFStartAge.toInt()
                            else currentCalendar.get(Calendar.YEAR)
                        }
                        val year: Int
                        val month: Int
                        val day: Int
                        // A stored date is reused only when both day and year are nonzero;
                        // otherwise the wheel opens on maxAge with today's month and day.
                        if (Constants.day != 0 && Constants.year != 0) {
                            year = Constants.year
                            month = Constants.month
                            day = Constants.day
                        }
                        else {
                            year = maxAge
                            month = calendar.get(Calendar.MONTH) + 1
                            day = calendar.get(Calendar.DAY_OF_MONTH)
                        }
                        // Earliest selectable year, e.g. 2024 - 70 = 1954.
                        val minAge = currentCalendar.get(Calendar.YEAR) - "70".toInt()
                        // month is 1-based here, hence month - 1. Days below 10 get a leading
                        // zero, so day 5 becomes "05".
                        var strDate = year.toString() + "-" + CommonUtilities.getInstance().getMonthForInt(month - 1) + "-"
                        strDate += if (day >= 10) day.toString()
                        else "0$day"
                        val today = Calendar.getInstance()
                        val builder = DateWheelPopup.Builder(profileActivity, BirthDatePickerListener(profileActivity, today, textView))
                        builder.confirmText = "SET"
                        builder.cancelText = "CANCEL"
                        builder.textSize = 16
                        builder.cancelColor = ColorHelper.getColor(profileActivity, 2131099734)
                        builder.confirmColor = ColorHelper.getColor(profileActivity, 2131099734)
                        builder.minYear = minAge
                        builder.maxYear = maxAge
                        builder.defaultDate = strDate
                        val popup = builder.build()
                        profileActivity.datePopup = popup
                        popup.contentView.setOnKeyListener(BackPressKeyListener())
                        // The popup was assigned just above, so the !! holds. The position and
                        // dateChanged come from BirthDatePickerListener.onDateChanged.
                        profileActivity.datePopup!!.applyPosition(profileActivity.selectedDay, profileActivity.selectedMonth, profileActivity.selectedYear, profileActivity.dateChanged)
                        profileActivity.datePopup!!.showAnimated(profileActivity)
                    }
                    else -> {
                        val b = Bundle()
                        b.putInt(profileActivity.getString(R.string.notify_state), 1)
                        val binding = profileActivity.mBinding
                        binding.drawer.openDrawer(binding.overlayFrame)
                        // Queued fragment transactions are applied first, so the new replace runs
                        // after them.
                        profileActivity.supportFragmentManager.executePendingTransactions()
                        val cft = profileActivity.supportFragmentManager.beginTransaction()
                        val commonRightNavigation = CommonRightNavigation()
                        commonRightNavigation.arguments = b
                        cft.replace(R.id.rightSideDrawer, commonRightNavigation, null)
                        // Adding the transaction to the back stack lets back navigation remove the
                        // drawer fragment.
                        cft.addToBackStack(null)
                        cft.commit()
                    }
                }
            }
            else -> {
                val response = value as JSONObject
                val chkAddon = view as CustomCheckBox
                val paymentCardsNew = activity as Payment_Cards_new
                try {
                    val tf = Typeface.DEFAULT
                    // The checkbox tag is the key into response, and the first ADDONDESC entry is
                    // the text. A missing key or array throws JSONException, which is logged
                    // below, and no tooltip appears.
                    val textNew = EventType(response.getJSONObject(chkAddon.tag.toString()).getJSONArray("ADDONDESC").getString(0), tf, Color.parseColor("#fff3c7"), 30, 30, 30, 30)
                    val builder = Tooltip.Builder(paymentCardsNew)
                    builder.anchorView = clickedView
                    builder.content = textNew
                    builder.orientation = Gravity.BOTTOM
                    val tooltip = builder.build()
                    tooltip.popupWindow.showAsDropDown(tooltip.anchorView)
                    // The tooltip itself is registered as the content view's pre-draw listener.
                    tooltip.contentView.viewTreeObserver.addOnPreDrawListener(tooltip)
                } catch (e: Exception) {
                    ExceptionTrack.getInstance().TrackLog(e)
                }
            }
        }
    }
}
