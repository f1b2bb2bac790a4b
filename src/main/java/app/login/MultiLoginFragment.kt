package app.login

import compat.ColorHelper
import app.font.FontLoader
import app.viewmodel.LoginHandler
import app.databinding.MultiLoginBinding
import com.brinora.R
import com.brinora.data.model.CommonParser
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ErrorHandler
import com.brinora.utils.ExceptionTrack
import com.brinora.view.login.LoginMainActivity
import com.brinora.view.login.LoginViaOTP
import app.util5.ActivityContext
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import java.util.Observable
import java.util.Observer

/**
 * Registered as an observer of its LoginHandler in onCreateView, so update() receives every object
 * the view model notifies with.
 */
class MultiLoginFragment : Fragment(), Observer {
    /*Views are declared here*/
    lateinit var binding: MultiLoginBinding
    /*view model for multiprofileLogin activity is declared here*/
    lateinit var viewModel: LoginHandler

    /*---------------------------------------------------------------------------------------------------------------*/
    /* Inflates the data binding layout, attaches the view model and registers this fragment as its observer,
    * shows the back arrow in the action bar, colours the heading text in two parts split at the app name
    * and sets the fonts of the input views.
    * Any exception is tracked and the binding's root view is returned.
    *-------------------------------------------------------------------------------------------------------------------*/
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View  {
        try {
            // The binding is assigned first so the return below still has a root view when a later
            // step throws.
            binding = DataBindingUtil.inflate(inflater, R.layout.multi_login, container, false, null)
            // The keyboard stays hidden on entry, and the layout resizes when the keyboard is
            // later shown.
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            viewModel = LoginHandler(context!!)
            binding.viewModel = viewModel
            viewModel.addObserver(this)
            (activity as LoginMainActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            val font = resources.getString(R.string.why_find_match_confused)
            val prefix = Constants.PrefixAppName
            // itemList[0] is the heading text before the first occurrence of the prefix. If the
            // prefix is absent, it is the whole text and the second span is empty. For example, a
            // 20-character heading with the prefix at index 8 gives colorB to 0..8 and colorA to
            // 8..20.
            val itemList =  font!!.split(*arrayOf<String>(prefix))
            val textss = resources.getString(R.string.why_find_match_confused)
            val spanBText = SpannableString(textss)
            val colorB = ColorHelper.getColor(context!!, R.color.login_heading_color)
            spanBText.setSpan(ForegroundColorSpan(colorB), 0, itemList[0].length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val colorA = ColorHelper.getColor(context!!, R.color.new_header_bg)
            // The second span runs from the split point to the end of the full heading, so it also
            // covers the prefix itself.
            spanBText.setSpan(ForegroundColorSpan(colorA), itemList[0].length, resources.getString(R.string.why_find_match_confused).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.loginTextView.setText(spanBText)
            binding.usernameEditText.typeface = FontLoader.loadFont(activity!!, R.font.rubik_regular)
            binding.passwordEditText.typeface = FontLoader.loadFont(activity!!, R.font.rubik_regular)
        }catch (ex:Exception){
            ExceptionTrack.getInstance().TrackLog(ex)
        }
        return binding.root
    }
    override fun onResume() {
        super.onResume()
        // Focus and the keyboard are forced only when the password field is empty, so a filled
        // field is left as it is.
        if (binding.passwordEditText.text.toString().length == 0) {
            val view = binding.passwordEditText
            val inputManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            view.requestFocus()

            // Forces the keyboard to be run
            inputManager.showSoftInput(view, 0)

        }
    }

    /*---------------------------------------------------------------------------------------------------------*/
    /*This function is implemented from Observer interface and runs whenever the view model notifies its observers.
    * The progress dialog is closed first, then:
    * 'o' parameter is an error handler -> the error text or error string resource is shown as a toast
    * 'o' parameter is a view -> login button: the entered value is validated and sent to the view model,
    *   login via OTP: the OTP login screen is opened
    * 'o' parameter is a CommonParser -> the message for the response code is shown
    * -----------------------------------------------------------------------------------------------------------*/
    override fun update(o: Observable?, `object`: Any?) {
        try {
            // Closed before any branch, so every notification ends the loading state. A login
            // click reopens it below when a request is sent.
            CommonUtilities.getInstance().cancelProgressDialog(context)
            if (`object` is ErrorHandler) {
                if (`object`.getError() is String) {
                    CommonUtilities.getInstance().displayToastMessage(`object`.getError().toString(), context)
                } else {
                    // A non-String error is treated as a string resource id. Any other type makes
                    // the cast throw, and that is caught below.
                    CommonUtilities.getInstance().displayToastMessage(context?.getResources()?.getString((`object`.getError()) as Int), context)
                }
            } else if (`object` is View) {
                if (`object`.getId() == R.id.login_button) {
                    // The value is trimmed, so whitespace-only input counts as blank. The same
                    // trimmed value is what gets submitted.
                    if (binding.passwordEditText.getText().toString().trim().length == 0) {
                        CommonUtilities.getInstance().setError(binding.usernameEditText, binding.passwordEditText, context!!.getResources().getString(R.string.blank_passcode_error), context)
                        // A blank passcode is also reported to the login tracking call, with empty
                        // strings for the unused fields.
                        CommonServiceCodes.getInstance().callLoginTrackAPI(
                                resources.getString(R.string.Login_Levelid),
                                resources.getString(R.string.mobile_passcode_error),
                                resources.getString(R.string.mobile_passcode_error), "", "", "", "", context?.getResources()?.getString(R.string.blank_passcode_error), "")
                    }
                    else {
                        CommonUtilities.getInstance().removeError(binding.usernameEditText, binding.passwordEditText, context)
                        // Without a network, no dialog is shown and no request is made; only a
                        // toast appears.
                        if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                            CommonUtilities.getInstance().showProgressDialog(context, context!!.getResources().getString(R.string.loading_txt))
                            viewModel.submitLogin(binding.passwordEditText.getText().toString().trim())
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(context!!.getResources().getString(R.string.no_network_error), activity)
                        }
                    }
                } else if (`object`.getId() == R.id.login_otp) {
                    val intopt = Intent(activity, LoginViaOTP::class.java)
                    startActivity(intopt)
                }
            } else if (`object` is CommonParser) {
                val responseMessage = ActivityContext.httpStatusMessage(context!!, `object`.RESPONSECODE)
                // The comparison ignores case. The inactive-account message is replaced by the
                // passcode message, and every other message is shown as is.
                if (responseMessage.equals(context!!.resources.getString(R.string.ws_account_inactive_error), true)) {
                    CommonUtilities.getInstance().displayToastMessage(context!!.resources.getString(R.string.ws_error_you_passcode), activity)
                } else {
                    CommonUtilities.getInstance().displayToastMessage(responseMessage, activity)
                }
            }
        }catch (ex:Exception){
            ExceptionTrack.getInstance().TrackLog(ex)
        }
    }


}
