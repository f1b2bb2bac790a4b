/*
 * Builds a title-less, full-width dialog from fragment arguments that shows a member's photo and
 * name, one or two phone numbers and a clickable report link. onAttach must run before
 * onCreateDialog, which reads the stored context. onCreateDialog binds the view model, registers
 * this dialog as its Observer and adds the view model to the lifecycle. Clicks the view model
 * passes to update either place a call to the chosen number or dismiss the dialog. Any exception
 * during setup is printed, and the dialog is returned as far as it was configured.
 */
package app.phonecall

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import com.brinora.R
import com.brinora.utils.CommonUtilities
import com.brinora.view.reportabuse.PhonecallReportAbuse
import com.brinora.viewmodel.phonecall.PhoneCallViewModel

import compat.ColorHelper
import app.databinding.BaseRowBinding
import app.viewprofile.ViewProfileFragment

import java.util.Observable
import java.util.Observer

class PhoneCallDialog : DialogFragment(), Observer {
    lateinit var phoneMakecallPopupBinding: BaseRowBinding
    /**
     * Read in update: false calls primaryNumber, true calls secondaryNumber.
     */
    var useSecondaryNumber = false
    val viewModel: PhoneCallViewModel = PhoneCallViewModel()
    var primaryNumber = ""
    var secondaryNumber = ""

    /**
     * Set in onAttach; being lateinit, reading it before onAttach throws.
     */
    lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(mContext)
        return try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Throws when the fragment has no arguments; the catch below then returns the partly
            // built dialog.
            val fargs = arguments!!
            // Initial texts; the primary and question texts are replaced further down, the
            // secondary one only when a secondary number exists.
            viewModel.secondaryContactText.set(" Mobile :")
            viewModel.primaryContactText.set(" Mobile :")
            viewModel.callQuestionText.set("Would you like to call Jordan ?")
            primaryNumber = (if (fargs.getString("contactNo") != null) fargs.getString("contactNo")!! else "")
            // Adds a leading "+" when missing, e.g. "919876" becomes "+919876"; an absent number
            // becomes just "+".
            primaryNumber = if (primaryNumber.startsWith("+")) primaryNumber else "+$primaryNumber"
            secondaryNumber = (if (fargs.getString("secondarycontactNo") != null) fargs.getString(
                "secondarycontactNo"
            )!! else "")
            // An empty secondary number stays empty so the check before the secondary button can
            // leave that button hidden.
            secondaryNumber =
                if (secondaryNumber.length == 0 || secondaryNumber.startsWith("+")) secondaryNumber else "+$secondaryNumber"
            // Clears the shared ViewProfileFragment flag; onCancel clears it the same way.
            if (ViewProfileFragment.actionInProgress) {
                ViewProfileFragment.actionInProgress = false
            }
            phoneMakecallPopupBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(
                        getContext()
                    ), R.layout.phonecallpopup, null, false, null
                )
            phoneMakecallPopupBinding.setViewModel(viewModel)
            // Registers this dialog so the view model's notifications arrive in update.
            viewModel.addObserver(this@PhoneCallDialog)
            lifecycle.addObserver(viewModel)
            val report_abuse = getActivity()!!.getString(R.string.report_abuse)
            val text = SpannableString(report_abuse)
            // The last 10 characters of the text act as the report link
            text.setSpan( ForegroundColorSpan(ColorHelper.getColor(mContext,R.color.reportabuseColor)),report_abuse.length - 10,report_abuse.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE )
            // Spans the same last-10-character range as the colour span; a tap dismisses the
            // dialog and opens PhonecallReportAbuse with the "oppositematriid" argument. If the
            // string has fewer than 10 characters the start index is negative, setSpan throws, and
            // the catch returns the dialog.
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    dialog.dismiss()
                    val mIntent = Intent(activity, PhonecallReportAbuse::class.java)
                    mIntent.putExtra(
                        "oppositematriid",
                        fargs.getString("oppositematriid")
                    )
                    startActivity(mIntent)
                }

                // Keeps the link colour but removes the default underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, report_abuse.length - 10, report_abuse.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Without a LinkMovementMethod, taps on the TextView would not reach the
            // ClickableSpan.
            phoneMakecallPopupBinding.reportAbuseText.setMovementMethod(LinkMovementMethod.getInstance())
            phoneMakecallPopupBinding.reportAbuseText.setText(text)

            CommonUtilities.getInstance()
                .loadGlideImage(
                    getActivity()!!,
                    fargs.getString("photopath"),
                    phoneMakecallPopupBinding.profileImage, R.drawable.male,
                    R.drawable.male,
                    1,
                    true,
                    true
                )
            // The "contact" resource is a format string that receives the normalized primary
            // number.
            viewModel.primaryContactText.set(
                java.lang.String.format(
                    getString(R.string.contact),
                    primaryNumber
                )
            )
            viewModel.callQuestionText.set(
                java.lang.String.format(
                    getString(R.string.Would_you_like_to_call),
                    fargs.getString("memberName")
                )
            )
            // The trim drops every character up to and including space, so a number made only of
            // blanks counts as absent.
            if (secondaryNumber.trim { it <= ' ' }.isNotEmpty()) {
                phoneMakecallPopupBinding.primaryCallButton.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.profile_view_sel,
                    0
                )
                phoneMakecallPopupBinding.secondaryCallButton.setCompoundDrawablesWithIntrinsicBounds(0,
                    0,
                    R.drawable.profile_premium,
                    0
                )
                phoneMakecallPopupBinding.secondaryCallButton.setVisibility(View.VISIBLE)
                viewModel.secondaryContactText.set(
                    java.lang.String.format(
                        getString(R.string.alternate),
                        secondaryNumber
                    )
                )
            }
            phoneMakecallPopupBinding.primaryCallButton.setOnClickListener(PrimaryNumberClickListener(this@PhoneCallDialog))
            phoneMakecallPopupBinding.secondaryCallButton.setOnClickListener(SecondaryNumberClickListener(this@PhoneCallDialog))
            dialog.setContentView(phoneMakecallPopupBinding.root)
            // A transparent window background lets only the inflated layout's own background show.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp: WindowManager.LayoutParams = WindowManager.LayoutParams()
            // Copies the current window attributes so that only the width and height change.
            lp.copyFrom(dialog.window!!.getAttributes())
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window!!.setAttributes(lp)
            // A touch outside cancels the dialog, which runs onCancel.
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
            dialog
        } catch (e: Exception) {
            e.printStackTrace()
            dialog
        }
    }

    /**
     * Also reached on back press or an outside touch, so the flag is cleared however the dialog
     * closes.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (ViewProfileFragment.actionInProgress) {
            ViewProfileFragment.actionInProgress = false
        }
    }

    override fun update(o: Observable?, arg: Any?) {
        // Only View arguments are handled; the view's id selects the action.
        if (arg is View) {
            val popupClickedView = arg
            if (popupClickedView.id == R.id.call_button) {
                // Dials the primary number unless useSecondaryNumber is true.
                if (!useSecondaryNumber) CommonUtilities.getInstance().callPhoneIntent(
                    getActivity()!!, primaryNumber
                ) else CommonUtilities.getInstance().callPhoneIntent(getActivity()!!, secondaryNumber)
            } else if (popupClickedView.id == R.id.cancel_button) {
                dialog!!.dismiss()
            }
        }
    }

    companion object {
        @JvmField
        val defaultZero = 0
    }
}
