package app.phonecall

import android.view.View

import com.brinora.R

/** The make-a-call popup's first number: chosen again after the second was. */
class PrimaryNumberClickListener(val dialog: PhoneCallDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        // This branch only switches from the secondary number back to the first. If the
        // first is already chosen, the click has no effect.
        if (dialog.useSecondaryNumber){

            dialog.phoneMakecallPopupBinding.primaryCallButton.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.checkmark, 0)
            dialog.phoneMakecallPopupBinding.secondaryCallButton.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.uncheckmark,0)

            dialog.useSecondaryNumber = false
        }
    }
}

/** The make-a-call popup's second (alternate) number. */
class SecondaryNumberClickListener(val context: PhoneCallDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        // Switching to the secondary number only happens once; clicking again while it is
        // selected changes nothing.
        if (!context.useSecondaryNumber) {
            context.phoneMakecallPopupBinding.secondaryCallButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_radio_green_selected, 0)
            context.phoneMakecallPopupBinding.primaryCallButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_radio_green_un_selected, 0)
            context.useSecondaryNumber = true
        }
    }
}
