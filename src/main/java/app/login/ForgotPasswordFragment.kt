package app.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.ForgotpasswordBinding
import app.viewmodel.LoginHandler
import com.brinora.R
import com.brinora.data.model.CommonParser
import com.brinora.utils.CommonUtilities
import com.brinora.utils.ErrorHandler
import com.google.android.material.textfield.TextInputLayout
import java.util.Observable
import java.util.Observer

/**
 * Forgot password: the backend sends a one-time code to the mobile of the account the id names;
 * the code and a new password then set it, and the member is back at the log-in form.
 */
class ForgotPasswordFragment : Fragment(), Observer {
    lateinit var binding: ForgotpasswordBinding
    private lateinit var viewModel: LoginHandler

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.forgotpassword, container, false)
        viewModel = LoginHandler(requireContext())
        viewModel.addObserver(this)
        binding.setViewModel(viewModel)
        (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.login_forgot_title)
        return binding.root
    }

    override fun update(o: Observable?, arg: Any?) {
        val utils = CommonUtilities.getInstance()
        utils.cancelProgressDialog(activity)
        val id = binding.idInput.text.toString().trim()
        when {
            arg is ErrorHandler -> utils.displayToastMessage(requireContext().errorText(arg), context)
            arg === binding.sendCodeButton -> if (filled(binding.idLayout, binding.idInput, R.string.msg_enter_your_id)) {
                utils.showProgressDialog(activity, getString(R.string.loading))
                viewModel.request(LoginHandler.FORGOT_PASSWORD, id)
            }
            arg === binding.submitButton -> if (filled(binding.codeLayout, binding.codeInput, R.string.login_enter_code)
                && filled(binding.passwordLayout, binding.passwordInput, R.string.msg_enter_your_password)) {
                utils.showProgressDialog(activity, getString(R.string.loading))
                viewModel.request(LoginHandler.SET_PASSWORD, id, binding.codeInput.text.toString().trim(), binding.passwordInput.text.toString())
            }
            arg is CommonParser -> {
                utils.displayToastMessage(arg.ERRORDESC, context)
                if ("200" == arg.RESPONSECODE) {
                    // the code was sent: the code and the new password; the password was set: back to log in
                    if (binding.resetView.visibility == View.VISIBLE) parentFragmentManager.popBackStack()
                    else binding.resetView.visibility = View.VISIBLE
                }
            }
        }
    }
}

/** The text of an ErrorHandler: a string resource or the text itself. */
internal fun Context.errorText(error: ErrorHandler): String =
    (error.error as? Int)?.let { getString(it) } ?: error.error.toString()

/** False, with the form's message on the field, when the field is empty. */
internal fun filled(layout: TextInputLayout, field: EditText, message: Int): Boolean {
    val utils = CommonUtilities.getInstance()
    if (field.text.toString().trim().isEmpty()) {
        utils.setError(layout, field, layout.context.getString(message), layout.context)
        return false
    }
    utils.removeError(layout, field, layout.context)
    return true
}
