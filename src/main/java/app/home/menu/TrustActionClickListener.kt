/*
 * Serves two click targets, chosen by kind. With 0, target and data are treated as a
 * PrimeAlertAdapter and a Dialog, and the listener calls onDialogConfirmed and then dismisses.
 * With any other value, they are treated as a TrustBadgeActivity and a TrustDataModel.
 */
package app.home.menu

import com.brinora.R
import android.app.Dialog
import android.view.View
import android.widget.Toast
import com.brinora.data.model.TrustDataModel
import com.brinora.view.trustbagde.TrustBadgeActivity

/**
 * Shared clicks: dialog "Yes" (confirm on the adapter, then dismiss); trust badge identity
 * continue.
 */
class TrustActionClickListener(private val target: Any, private val kind: Int, private val data: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // If kind does not match the argument types, the casts below throw ClassCastException.
        when (kind) {
            0 -> { // Dialog "Yes": confirm, then dismiss
                val adapter = target as PrimeAlertAdapter
                val dialog = data as Dialog
                adapter.onDialogConfirmed()
                dialog.dismiss()
            }
            else -> { // TrustBadgeActivity continue
                val activity = target as TrustBadgeActivity
                val trustData = data as TrustDataModel
                val binding = activity.binding
                // Only a checked agree box forwards the identify trust type, the shown hint text
                // and the identity category to onDocumentSelected; otherwise a short toast appears
                // and nothing is forwarded.
                if (binding.badge2.agreeCheckBox.isChecked) {
                    val trustType = activity.getString(R.string.identify)
                    val identityType = activity.binding.badge2.hintText.text
                    activity.onDocumentSelected(
                        trustType, identityType,
                        trustData.badges.identity.identitycategory
                    )
                } else {
                    Toast.makeText(
                        activity, activity.getString(R.string.no_id_selected),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
