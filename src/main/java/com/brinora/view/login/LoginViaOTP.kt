package com.brinora.view.login

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.ActivityLogViaOtpBinding
import app.login.errorText
import app.login.filled
import app.util5.ActivityContext
import app.viewmodel.LoginHandler
import com.brinora.R
import com.brinora.data.model.CommonParser
import com.brinora.data.model.LoginModel
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.ErrorHandler
import java.util.Observable
import java.util.Observer

/**
 * Log-in with a one-time code: the backend sends a code to the mobile number, and the code logs
 * in. One account heads home; several are offered by the account chooser, which then leads to
 * setting a password for the chosen one.
 */
class LoginViaOTP : AppCompatActivity(), Observer {
    lateinit var binding: ActivityLogViaOtpBinding
    private lateinit var viewModel: LoginHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_log_via_otp)
        viewModel = LoginHandler(this)
        viewModel.addObserver(this)
        binding.setViewModel(viewModel)
        supportActionBar?.title = getString(R.string.login_via_otp_text)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun update(o: Observable?, arg: Any?) {
        val utils = CommonUtilities.getInstance()
        utils.cancelProgressDialog(this)
        val mobile = binding.mobileInput.text.toString().trim()
        when {
            arg is ErrorHandler -> utils.displayToastMessage(errorText(arg), this)
            arg === binding.sendCodeButton -> if (filled(binding.mobileLayout, binding.mobileInput, R.string.login_enter_mobile)) {
                utils.showProgressDialog(this, getString(R.string.loading))
                viewModel.request(LoginHandler.SEND_CODE, mobile, "")
            }
            arg === binding.loginButton -> if (filled(binding.codeLayout, binding.codeInput, R.string.login_enter_code)) {
                utils.showProgressDialog(this, getString(R.string.loading))
                viewModel.request(LoginHandler.CODE_LOGIN, mobile, binding.codeInput.text.toString().trim())
            }
            arg is CommonParser -> {
                utils.displayToastMessage(arg.ERRORDESC, this)
                if ("200" == arg.RESPONSECODE) binding.codeView.visibility = View.VISIBLE
            }
            arg is LoginModel -> loggedIn(arg)
        }
    }

    private fun loggedIn(login: LoginModel) {
        val message = ActivityContext.httpStatusMessage(this, login.RESPONSECODE, login.ERRORDESC)
        when (CommonServiceCodes.getInstance().checkNormalLoginValidity(this, message, 0, login)) {
            2, 3, 4 -> {
                CommonUtilities.storeTokenDetails(login, this)
                if ("Multiple".equals(login.ACCOUNTTYPE, ignoreCase = true)) {
                    startActivity(Intent(this, LoginMainActivity::class.java)
                        .putExtra("multiuserlogindetails", login).putExtra("loginviaotp", true))
                } else {
                    CommonServiceCodes.getInstance().callHomeMobileVerify(this, login)
                }
                finish()
            }
            else -> CommonUtilities.getInstance().displayToastMessage(message, this)
        }
    }
}
