/*
 * Closes a dialog on tap; in its second branch it also launches TrustBadgeActivity from the
 * adapter's activity with extra from=selfPhoto and transition 0.
 */
package app.home.menu

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import com.brinora.utils.CommonUtilities
import com.brinora.view.trustbagde.TrustBadgeActivity

/**
 * Dismisses the dialog; unless [showTrustBadge] is set, also opens TrustBadgeActivity with extra
 * "from"/"selfPhoto" and a transition.
 */
class DismissDialogClickListener(
    private val dialog: Dialog,
    private val adapter: PrimeAlertAdapter
) : View.OnClickListener {
    private val showTrustBadge = true
    override fun onClick(v: View?) {
        // showTrustBadge is a fixed true, so a tap takes this branch and only dismisses.
        if (showTrustBadge) {
            dialog.dismiss()
        } else {
            dialog.dismiss()
            val activity: Activity = adapter.activity
            val trustIntent = Intent(activity, TrustBadgeActivity::class.java)
            trustIntent.putExtra("from", "selfPhoto")
            activity.startActivity(trustIntent)
            // Runs after startActivity on the same activity, with mode 0.
            CommonUtilities.getInstance().setTransition(activity, 0)
        }
    }
}
