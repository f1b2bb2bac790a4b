/*
 * Shows a popup that offers to reveal another member's phone number, filling its texts and photo
 * from the argument Bundle. onCreateDialog binds the layout to PhoneCallViewModel and registers
 * this fragment as its Observer, so clicked views, PhoneDetailModel responses and ProgressHandler
 * states all come back through update. A call click either asks the view model for phone details
 * or hands off to ProfileActionDialog to request a protected number. A "200" response replaces
 * this popup with PhoneCallDialog, "663" or "929" opens an upgrade dialog, and any other code
 * shows a toast. Opening, cancelling and closing all clear the static
 * ViewProfileFragment.actionInProgress flag.
 */
package app.phonecall

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.PhoneViewPopupBinding
import app.viewprofile.ProfileActionDialog
import app.viewprofile.ViewProfileFragment
import com.brinora.R
import com.brinora.data.database.SharedPreferenceData
import com.brinora.data.model.PhoneDetailModel
import com.brinora.ui.activities.HomeScreenActivity
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.GAAnalyticsOperations
import com.brinora.utils.ProgressHandler
import com.brinora.viewmodel.phonecall.PhoneCallViewModel
import java.util.Observable
import java.util.Observer

/**
 * Acts both as the dialog host and as a java.util.Observer of its own view model.
 */
class PhoneCallDialog2 : DialogFragment(), Observer {

    /**
     * Stays null until sendPhoneRequest builds it, so ProgressHandler updates that arrive earlier
     * are ignored through the safe calls.
     */
    var progressDialog: ProgressDialog? = null
    lateinit var phoneViewPopupBinding: PhoneViewPopupBinding
    /**
     * Assigned from arguments in onCreateDialog; update and sendPhoneRequest read it, so they must
     * not run before the dialog is created.
     */
    lateinit var phoneres: Bundle
    /**
     * Set to the attached context in onAttach, then replaced by the host activity in
     * onCreateDialog.
     */
    lateinit var contxt: Context
    val viewModel = PhoneCallViewModel()
    var photoPath = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.contxt = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Relies on onAttach having already run, because contxt is lateinit and is only assigned
        // there at this point.
        val dialog = Dialog(this.contxt)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        phoneres = arguments!!
        this.contxt = activity!!
        // Inflated without a parent because the dialog attaches the root itself via setContentView
        // further down.
        phoneViewPopupBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phone_view_popup, null, false, null)

        phoneViewPopupBinding.setViewModel(viewModel)
        // Registering here, before the dialog is shown, ensures the first click reaches update.
        viewModel.addObserver(this)
        lifecycle.addObserver(viewModel)
        // Defaults for the normal case; the special-privilege branch below may overwrite these
        // texts.
        viewModel.refreshInfoVisible.set(false)
        viewModel.phoneLeftText.set(String.format(getString(R.string.total_phone_left_), phoneres.getString("phonenoleft")))
        viewModel.phoneViewedText.set(String.format(getString(R.string.total_phone_viewed), phoneres.getString("phonenoviewed")))
        viewModel.titleText.set(String.format(getString(R.string.dialog_title), phoneres.getString("Name")))

        // A protected photo gives an empty path; otherwise a missing "photopath" becomes the text
        // "null" through toString on a nullable String.
        photoPath = if (phoneres.getBoolean("IsPhotoProtect", false))
            ""
        else
            phoneres.getString("photopath").toString()

        // USER_GENDER "1" selects the dummy_viewprofile placeholders and any other value selects
        // the female ones.
        if (Constants.USER_GENDER.equals("1", ignoreCase = true))
            CommonUtilities.getInstance().loadGlideImage(context, photoPath, phoneViewPopupBinding.profilePhoto, R.drawable.dummy_viewprofile, R.drawable.dummy_viewprofile, 1, true, true)
        else
            CommonUtilities.getInstance().loadGlideImage(context, photoPath, phoneViewPopupBinding.profilePhoto, R.drawable.dummy_viewprofile_female, R.drawable.dummy_viewprofile_female, 1, true, true)

        // Opening the popup clears the shared flag, matching onCancel and the close button.
        if (ViewProfileFragment.actionInProgress)
            ViewProfileFragment.actionInProgress = false

        // With UserSpecialPriv "9", counts read as monthly; for example phonenoleft "0" gives
        // "Monthly Count left* - 0", shows the refresh line with TumRemainingDays and greets the
        // user by User_Name.
        if ("9".equals(SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "UserSpecialPriv"), true)) {
            if ("0".equals(phoneres.getString("phonenoleft"), ignoreCase = true)) {
                viewModel.refreshInfoVisible.set(true)
                viewModel.phoneLeftText.set("Monthly Count left* - " + phoneres.getString("phonenoleft"))
                viewModel.refreshText.set("*Count will be refreshed in <" + SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "TumRemainingDays") + "> day(s)")
                viewModel.titleText.set("Hi " + SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "User_Name"))
            } else
                viewModel.phoneLeftText.set("Monthly Count left - " + phoneres.getString("phonenoleft"))
        }
        dialog.setContentView(phoneViewPopupBinding.root)
        // A Dialog has a window once its content view is set, so the non-null assertion holds
        // here.
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Copying the current attributes keeps everything except width and height, which become
        // full width and content height.
        val wlp = WindowManager.LayoutParams()
        wlp.copyFrom(window.attributes)
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = wlp
        dialog.setCanceledOnTouchOutside(true)
        // The dialog is shown here as well as being returned to the fragment machinery.
        dialog.show()
        return dialog
    }

    /**
     * Back presses and outside touches cancel the dialog, so the flag is cleared on this path too.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (ViewProfileFragment.actionInProgress)
            ViewProfileFragment.actionInProgress = false
    }

    /**
     * Dispatches on the runtime type of what the view model notifies: a View for clicks,
     * PhoneDetailModel for the server result, ProgressHandler for the spinner.
     */
    override fun update(observable: Observable?, data: Any?) {
        if (data is View) {
            when (data.id) {
                R.id.rl_call ->
                    try {
                        // Without a network only a toast is shown and no request is built.
                        if (CommonUtilities.getInstance().isNetAvailable(activity))
                            sendPhoneRequest()
                        else
                            CommonUtilities.getInstance().displayToastMessage(contxt.resources.getString(R.string.alert_no_network), contxt)
                    } catch (e: Exception) {
                        ExceptionTrack.getInstance().TrackLog(e)
                    }

                // Dismisses first, then sends an analytics event only when the "phoneno" argument
                // equals the literal "phoneno"; "nearby_vp" as the source uses the featured_cancel
                // label instead of action_cancel.
                R.id.cross_button ->
                    try {
                        dismiss()
                        if (ViewProfileFragment.actionInProgress)
                            ViewProfileFragment.actionInProgress = false
                        if (phoneres.getString("phoneno") != null && "phoneno".equals(phoneres.getString("phoneno"), ignoreCase = true)) {
                            if (phoneres.getString("from") != null && "nearby_vp".equals(phoneres.getString("from"), ignoreCase = true))
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activity, contxt.resources.getString(R.string.featured_cancel), contxt.resources.getString(R.string.show_phone_number), contxt.resources.getString(R.string.profile_actions), 1)
                            else
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activity, contxt.resources.getString(R.string.action_cancel), contxt.resources.getString(R.string.show_phone_number), contxt.resources.getString(R.string.profile_actions), 1)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
            }
        } else if (data is PhoneDetailModel) {
                // Success path: persists the new counts, then swaps this popup for
                // PhoneCallDialog.
                if ("200".equals(viewModel.getPhoneDetail().RESPONSECODE, ignoreCase = true)) {
                val dialog = PhoneCallDialog()
                // The fragment manager is fetched before dismiss so the next dialog can still be
                // shown from the same activity.
                val fm = activity!!.supportFragmentManager
                dismiss()
                val bundle = Bundle()
                // The cached count is only overwritten when the chain down to NUMBERSLEFT already
                // exists, so a missing profile cache is skipped.
                if (HomeScreenActivity.profileInfo != null
                    && HomeScreenActivity.profileInfo.COOKIEINFO != null
                    && HomeScreenActivity.profileInfo.COOKIEINFO.NUMBERSLEFT != null)
                    HomeScreenActivity.profileInfo.COOKIEINFO.NUMBERSLEFT = viewModel.getPhoneDetail().PHONEDETAIL.PHNUMBERSLEFT
                // Both counters are stored so later screens read the server's viewed and left
                // values.
                SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "total_phone_viewed",viewModel.getPhoneDetail().PHONEDETAIL.PHNUMBERSVIEWED)
                SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "phone_count_left",viewModel.getPhoneDetail().PHONEDETAIL.PHNUMBERSLEFT)
                bundle.putString("contactNo", viewModel.getPhoneDetail().PHONEDETAIL.CONTACTNUM)
                bundle.putString("secondarycontactNo", viewModel.getPhoneDetail().PHONEDETAIL.PARENTCONTACTNUM)
                bundle.putString("memberName", viewModel.getPhoneDetail().OPPMEMERNAME)
                // Forwards the original argument path, not photoPath, so the protected-photo
                // blanking is not carried over.
                bundle.putString("photopath", phoneres.getString("photopath"))
                bundle.putString("oppositematriid", phoneres.getString("oppositematriid"))
                dialog.arguments = bundle
                dialog.show(fm, "makecallpopup")
            }
            else {
                    // Both codes close this popup; "663" passes true to showUpgradeDialog and
                    // "929" passes false.
                    if("663".equals(viewModel.getPhoneDetail().RESPONSECODE, ignoreCase = true)||"929".equals(viewModel.getPhoneDetail().RESPONSECODE, ignoreCase = true)){
                        dismiss()
                        if ("663".equals(viewModel.getPhoneDetail().RESPONSECODE, ignoreCase = true)) {
                            CommonUtilities.getInstance().showUpgradeDialog(context, viewModel.getPhoneDetail().ERRORDESC, true)
                        }
                        else  {
                            CommonUtilities.getInstance().showUpgradeDialog(context, viewModel.getPhoneDetail().ERRORDESC, false)
                        }
                    }
                    else
                        CommonUtilities.getInstance().displayToastMessageLong(viewModel.getPhoneDetail().ERRORDESC, activity)
            }
        } else if (data is ProgressHandler) {
            // showHide true shows the spinner with a fixed message; false both dismisses and
            // cancels it.
            if (data.showHide) {
                progressDialog?.setMessage("Processing...")
                progressDialog?.show()
            } else {
                progressDialog?.dismiss()
                progressDialog?.cancel()
            }
        }
    }

    //phone request
    fun sendPhoneRequest() {
        // Example: PHONE_VERIFIED "3", PHONE_PROTECTED "1", PRIVACY_PHONE_STATUS "0",
        // PHONEGRANTREQSENT "0" makes all four clauses false, so the request dialog opens;
        // PHONE_PROTECTED "0" alone makes the second clause true and sends the server request.
        try {
            // A protected, verified number without privacy or a sent grant needs a request first
            if (!(phoneres.getString("PHONE_VERIFIED", "").equals("1", ignoreCase = true) || phoneres.getString("PHONE_VERIFIED", "").equals("3", ignoreCase = true))
                || !phoneres.getString("PHONE_PROTECTED", "").equals("1", ignoreCase = true)
                || phoneres.getString("PRIVACY_PHONE_STATUS", "").equals("1", ignoreCase = true)
                || phoneres.getString("PHONEGRANTREQSENT", "").equals("2", ignoreCase = true)) {

                // A new non-cancellable spinner is built for each request, so the user cannot
                // dismiss it while the call runs.
                progressDialog = ProgressDialog(contxt).apply {
                    setCancelable(false)
                }
                progressDialog?.isIndeterminate = true
                val sharedpreferences = this.contxt.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE)
                // Positional parameters: own member id, opposite member id, gender, publish
                // status; a null value is skipped by let, which shifts every later entry.
                val params = ArrayList<String>()
                sharedpreferences.getString("UserMatriId", "")?.let { params.add(it) }
                phoneres.getString("oppositematriid")?.let { params.add(it) }
                sharedpreferences.getString("Gender", "")?.let { params.add(it) }
                sharedpreferences.getString("publish_status", "")?.let { params.add(it) }
                viewModel.requestPhoneDetail(params)
            } else {
                showRequestProtectedPhoneDialog()
            }
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    /**
     * Opens ProfileActionDialog with operation "ReqProtectedPhone" and a fromGA label taken from
     * the "from" argument, defaulting to "View_Profile".
     */
    fun showRequestProtectedPhoneDialog() {
        try {
            val actionDialog = ProfileActionDialog()
            val bundle = Bundle()
            bundle.putString("shortlistmatriid", phoneres.getString("oppositematriid"))
            bundle.putString("shortlistoperation", "ReqProtectedPhone")
            if (phoneres.getString("from") != null && "commHistory".equals(phoneres.getString("phoneno"), ignoreCase = true))
                bundle.putString("fromGA", "Communication History")
            else if (phoneres.getString("from") != null) {
                // "nearby_vp" passes through unchanged; any other non-null source is labelled
                // "View_Profile".
                if ("nearby_vp".equals(phoneres.getString("from"), ignoreCase = true))
                    bundle.putString("fromGA", "nearby_vp")
                else
                    bundle.putString("fromGA", "View_Profile")
            } else
                bundle.putString("fromGA", "View_Profile")

            actionDialog.arguments=bundle
            // The action dialog is shown before this popup is dismissed, so the activity reference
            // is still available.
            actionDialog.show(activity!!.supportFragmentManager, "ReqProtectedPhone")
            dismiss()
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }
}
