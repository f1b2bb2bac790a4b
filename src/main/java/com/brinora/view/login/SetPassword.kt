package com.brinora.view.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.FormInputBinding
import app.login.errorText
import app.login.filled
import app.viewmodel.LoginHandler
import com.brinora.R
import com.brinora.data.database.SharedPreferenceData
import com.brinora.data.model.CommonParser
import com.brinora.data.model.LoginModel
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ErrorHandler
import com.google.gson.Gson
import java.util.Observable
import java.util.Observer

/**
 * A new password for the account chosen after a log-in by one-time code (Constants.MATRIID; the
 * log-in reply is kept in the setting "loginmodel", whose sign-in token vouches for the member).
 * Once it is set the member logs in with it.
 */
class SetPassword : AppCompatActivity(), Observer {
    lateinit var binding: FormInputBinding
    private lateinit var viewModel: LoginHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.set_password)
        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.title = getString(R.string.login_set_password_title)
        viewModel = LoginHandler(this)
        viewModel.addObserver(this)
        binding.setLoginHandler(viewModel)
        binding.emailInput.setText(Constants.MATRIID)
    }

    override fun update(o: Observable?, arg: Any?) {
        val utils = CommonUtilities.getInstance()
        utils.cancelProgressDialog(this)
        when {
            arg is ErrorHandler -> utils.displayToastMessage(errorText(arg), this)
            arg === binding.submitButton -> if (filled(binding.passwordLayout, binding.passwordInput, R.string.msg_enter_your_password)) {
                val login = Gson().fromJson(SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "loginmodel"), LoginModel::class.java)
                utils.showProgressDialog(this, getString(R.string.loading))
                viewModel.request(LoginHandler.SET_PASSWORD, Constants.MATRIID, "", binding.passwordInput.text.toString(),
                    login.ACCOUNTDETAILS.ACCOUNTDETAIL[0].SALT)
            }
            arg is CommonParser -> {
                utils.displayToastMessage(arg.ERRORDESC, this)
                if ("200" == arg.RESPONSECODE) utils.launchLoginScreen(this)
            }
        }
    }
}
