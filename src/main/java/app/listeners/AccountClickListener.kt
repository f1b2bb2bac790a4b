package app.listeners

import android.view.View
import android.widget.TextView

import com.brinora.R

import compat.ColorHelper
import app.login.MultiLoginHolder
import app.viewmodel.LoginHandler

import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.LoginModel
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters

import java.util.ArrayList

import retrofit2.Call

/**
 * Switches to another account from a MultiLoginHolder (the account-switch half of a click
 * listener the shrinker had merged into ContactClickListener).
 */
class AccountClickListener(private val holder: MultiLoginHolder, private val position: Int): View.OnClickListener {
    override fun onClick(view: View) {
        val mltHolder= holder
        val contextMask = mltHolder.activity
        if(CommonUtilities.getInstance().isNetAvailable(contextMask)) {
            // The clicked view must be a TextView; the highlight is moved from the
            // previous selection to this one.
            val selectedTextView = view as TextView
            val previousView = mltHolder.textView
            if (previousView != null) {
                previousView.setBackgroundColor(ColorHelper.getColor(contextMask, R.color.colorEbony))
                previousView.setTextColor(ColorHelper.getColor(contextMask, R.color.colorWhite))
            }
            mltHolder.textView = selectedTextView
            selectedTextView.setBackgroundColor(ColorHelper.getColor(contextMask, R.color.colorYellow))
            selectedTextView.setTextColor(ColorHelper.getColor(contextMask, R.color.colorEbony))
            CommonUtilities.getInstance().showProgressDialog(contextMask, contextMask.resources.getString(R.string.loading_text))
            val loginHandler:LoginHandler = mltHolder.viewModel!!
            val loginMasterObj:LoginModel = mltHolder.loginModel
            // Position indexes ACCOUNTDETAIL; an out-of-range value throws before the try
            // block, so it is not caught there.
            val matriId: String = loginMasterObj.ACCOUNTDETAILS.ACCOUNTDETAIL[position].MATRIID
            val salt: String = loginMasterObj.ACCOUNTDETAILS.ACCOUNTDETAIL[position].SALT
            val communityId: String = loginMasterObj.ACCOUNTDETAILS.ACCOUNTDETAIL[position].COMMUNITYID
            try {
                val applicationId: String = loginHandler.context.resources.getString(R.string.application_code)
                // The parameters are positional, so this order must match what
                // getRetroFitParameters expects for key 2.
                val data =  ArrayList<String>()
                data.add(matriId)
                data.add(salt)
                data.add(communityId)
                data.add(applicationId)
                Constants.trkReferrer= loginHandler.context.resources.getString(R.string.tracker_referrer)
                data.add(loginHandler.context.resources.getString(R.string.tracker_clientIp))
                data.add(loginHandler.context.resources.getString(R.string.version_code))

                // An id containing "@" is sent as an email login, and any other id as a
                // member-id login.
                if (matriId.contains("@")) {
                    data.add("EMAIL")
                } else {
                    data.add("MATRIID")
                }
                data.add("")
                data.add("")
                data.add("")
                data.add("1")
                val  loginCall: Call<LoginModel> =
                    RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1))
                        .getLogin(UrlGenerator.getRetrofitRequestUrlForPost(1),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(data, 2))
                // The response goes to the login handler under request code 1; the
                // progress dialog shown above is left for that handler to close.
                RetrofitConnect.getInstance().AddToEnqueue(loginCall, loginHandler, 1)
            } catch (e: Exception) {
                // Any failure while building the request is logged only, so the progress
                // dialog stays open.
                ExceptionTrack.getInstance().TrackLog(e)
            }
        }else{
            CommonUtilities.getInstance().displayToastMessage(contextMask.resources.getString(R.string.common_error_msg_str),contextMask)
        }
    }
}
