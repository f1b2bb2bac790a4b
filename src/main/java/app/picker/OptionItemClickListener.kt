/*
 * Handles a tap on a row of the horoscope right-menu picker. It hides the keyboard, copies the
 * chosen row's value and key into the shared Constants pair picked by the fragment's callType, and
 * then calls the host screen named by callFrom with that same number. All state it reads comes
 * from the fragment: commonStatusResult, callType, callFrom, context and the binding.
 */
package app.picker

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import app.callbacks.MultiScreenClickListener
import com.brinora.ui.fragments.Registration_ForthPage_Home_FragmentActivity
import com.brinora.utils.Constants
import com.brinora.view.editprofile.HoroscopeGenerationNew

class OptionItemClickListener(
    private val fragment: HoroscopeRightMenuFragment
) : AdapterView.OnItemClickListener {

    /**
     * position indexes fragment.commonStatusResult directly, so that list must hold the same rows,
     * in the same order, as the adapter shown to the user.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Hide the soft keyboard
        val inputMethodManager =
            fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // If the fragment has no view yet, or no longer has one, the keyboard is left as it is.
        fragment.view?.let {
            inputMethodManager.hideSoftInputFromWindow(
                it.windowToken,
                0
            )
        }

        // Handle the selected item based on the call type
        if (!fragment.commonStatusResult[position].value.equals("No result found", true)) {
            // Only callType values 1 to 6 store a value. Any other number stores nothing and
            // notifies no host.
            when (fragment.callType) {
                1 -> {
                    Constants.regCountry = fragment.commonStatusResult[position].value
                    Constants.regCountryKey = fragment.commonStatusResult[position].position
                    // callFrom must match exactly. For each named screen, fragment.context must be
                    // that activity type, or the cast throws. The number passed matches the
                    // callType branch.
                    if (fragment.callFrom == "HoroscopeGeneration")
                        (fragment.context as HoroscopeGenerationNew).l0(1)
                    else if (fragment.callFrom == "RegistrationForthPage")
                        (fragment.context as Registration_ForthPage_Home_FragmentActivity).y(1)
                }
                2 -> {
                    Constants.regState = fragment.commonStatusResult[position].value
                    Constants.regStateKey = fragment.commonStatusResult[position].position
                    if (fragment.callFrom == "HoroscopeGeneration")
                        (fragment.context as HoroscopeGenerationNew).l0(2)
                    else if (fragment.callFrom == "RegistrationForthPage")
                        (fragment.context as Registration_ForthPage_Home_FragmentActivity).y(2)
                }
                3 -> {
                    Constants.regCity = fragment.commonStatusResult[position].value
                    Constants.regCityKey = fragment.commonStatusResult[position].position
                    if (fragment.callFrom == "HoroscopeGeneration")
                        (fragment.context as HoroscopeGenerationNew).l0(3)
                    else if (fragment.callFrom == "RegistrationForthPage")
                        (fragment.context as Registration_ForthPage_Home_FragmentActivity).y(3)
                }
                4 -> {
                    Constants.horoChartStyleValue = fragment.commonStatusResult[position].value
                    Constants.horoChartStyleKey = fragment.commonStatusResult[position].position
                    if (fragment.callFrom == "HoroscopeGeneration")
                        (fragment.context as HoroscopeGenerationNew).l0(4)
                    else if (fragment.callFrom == "RegistrationForthPage")
                        (fragment.context as Registration_ForthPage_Home_FragmentActivity).y(4)
                }
                5 -> {
                    Constants.regLanguage = fragment.commonStatusResult[position].value
                    Constants.regLanguageKey = fragment.commonStatusResult[position].position
                    if (fragment.callFrom == "HoroscopeGeneration")
                        (fragment.context as HoroscopeGenerationNew).l0(5)
                    else if (fragment.callFrom == "RegistrationForthPage")
                        (fragment.context as Registration_ForthPage_Home_FragmentActivity).y(5)
                }
                6 -> {
                    Constants.regTimecorrection = fragment.commonStatusResult[position].value
                    Constants.regTimecorrectionkey = fragment.commonStatusResult[position].position
                    if (fragment.callFrom == "HoroscopeGeneration")
                        (fragment.context as HoroscopeGenerationNew).l0(6)
                    else if (fragment.callFrom == "RegistrationForthPage")
                        (fragment.context as Registration_ForthPage_Home_FragmentActivity).y(6)
                }
            }
        }
        // This runs on every tap, even for the placeholder row or an unmatched callType, and
        // replaces the menu image's listener each time.
        fragment.horoscopeRightMenuFragmentBinding.rightMenu.imageView.setOnClickListener(MultiScreenClickListener(2, fragment))
    }

}
