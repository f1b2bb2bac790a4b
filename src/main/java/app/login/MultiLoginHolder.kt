/*
 * Lists one row per account in the login model's account list, with a divider that is hidden on
 * the last row. Each row's title gets a click listener built from this adapter and the row
 * position. Every view holder creation makes a new LoginHandler that observes this adapter, and
 * the field keeps only the newest one. When a handler notifies, update shows errors as toasts. For
 * a LoginModel, update may store the first login locally, checks login validity, and then shows a
 * message or moves to the next screen. The progress dialog is closed on every path.
 */
package app.login

import json.PopupDataBuilder
import app.databinding.DividerTextBinding
import app.listeners.AccountClickListener
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.brinora.R
import com.brinora.data.database.DatabaseConnectionHelper
import com.brinora.data.database.SharedPreferenceData
import com.brinora.data.model.LoginModel
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ErrorHandler
import com.brinora.view.login.SetPassword
import app.viewmodel.LoginHandler
import app.util5.ActivityContext
import java.util.Observable
import java.util.Observer

class MultiLoginHolder() : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Observer {

    /**
     * Only the secondary constructor sets loginModel and activity, so an adapter made with the
     * empty primary constructor throws on first use of either field.
     */
    lateinit var loginModel: LoginModel
    lateinit var activity: Activity
    /**
     * When true, update skips the local store and sends a valid login to SetPassword instead of
     * the home flow.
     */
    var fromSetPassword = false
    /**
     * Replaced on every onCreateViewHolder, so only the newest handler is reachable here, although
     * earlier handlers still have this adapter as an observer.
     */
    var viewModel: LoginHandler? = null
    /**
     * Created once from the first parent's context and reused for every later row.
     */
    var layoutInflater: LayoutInflater? = null
    var textView: TextView? = null

    constructor(loginModel: LoginModel, activity: Activity, fromSetPassword: Boolean) : this() {
        this.loginModel = loginModel
        this.activity = activity
        this.fromSetPassword = fromSetPassword
    }

    override fun getItemCount(): Int {
        // One row per account detail, so an empty list shows nothing.
        return loginModel.ACCOUNTDETAILS.ACCOUNTDETAIL.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns AccountViewHolder.
        val holder =holder as AccountViewHolder
        val loginModel=loginModel
        // The title is the account's MATRIID and DOMAINNAME joined by " - ".
        holder.binding.titleText.setText(loginModel.ACCOUNTDETAILS.ACCOUNTDETAIL.get(position).MATRIID+" - "+loginModel.ACCOUNTDETAILS.ACCOUNTDETAIL.get(position).DOMAINNAME)

        // With 3 accounts, only position 2 hides its divider. Both branches set visibility,
        // because a recycled row keeps the value it had before.
        if (loginModel.ACCOUNTDETAILS.ACCOUNTDETAIL.size-1==position){
            holder.binding.divider.setVisibility(View.GONE)
        } else{
            holder.binding.divider.setVisibility(View.VISIBLE)
        }
        // A fresh listener is made on each bind, so it carries the position the view currently
        // shows.
        holder.binding.titleText.setOnClickListener(AccountClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Every holder creation builds and registers another handler.
        viewModel = LoginHandler(activity)
        viewModel!!.addObserver(this)
        if (layoutInflater == null) layoutInflater =
            LayoutInflater.from(parent.context)
        val binding: DividerTextBinding =
            DataBindingUtil.inflate(
                layoutInflater!!,
                R.layout.divider_text,
                parent,
                false,
                null
            )
        // The binding is kept inside the holder so onBindViewHolder can reach titleText and
        // divider.
        return AccountViewHolder(binding)
    }

    // View holder class whose object is created with each card in RecyclerView
    class AccountViewHolder(itemView: DividerTextBinding) :RecyclerView.ViewHolder(itemView.root) {
        val binding:DividerTextBinding=itemView
    }

    /* Function from Observer interface, executed when the view model notifies its observers.
    * If data is an error handler, the error text or error string resource is shown as a toast.
    * If data is a LoginModel, the login is stored when it is not the set password flow and the
    * login validity of the response decides the message or the next screen.
    * The progress dialog is always closed at the end.
     * */
    override fun update(obs: Observable?, data: Any?) {
        try {
            if (data is ErrorHandler) {
                // The error is either a String or a string resource id; any other type fails the
                // Int cast and is absorbed by the catch.
                if (data.getError() is String) {
                    CommonUtilities.getInstance()
                        .displayToastMessage(data.getError().toString(), activity)
                } else {
                    CommonUtilities.getInstance()
                        .displayToastMessage(activity.resources.getString(data.getError() as Int), activity)
                }
            } else if (data is LoginModel) {
                // The set password flow never writes to Login_Details.
                if (!fromSetPassword) {
                    val dbHelper =
                        DatabaseConnectionHelper(activity)
                    val db = dbHelper.writableDatabase
                    val cursor: Cursor = db.rawQuery("SELECT COUNT(*) FROM Login_Details", null)
                    // A row is inserted only when the table is empty, so an existing stored login
                    // is never replaced. The cursor and helper are closed in both cases.
                    if (cursor.moveToFirst() && cursor.getInt(0) == 0) {
                        // This stores the id, the first account's PASSWORD and the community id.
                        // Values go in as bound arguments, and an empty account list throws here.
                        db.execSQL("insert into Login_Details(Matriid,Password,Community_Id)values(?,?,?)",
                            arrayOf<Any?>(data.MATRIID, data.ACCOUNTDETAILS.ACCOUNTDETAIL.get(0).PASSWORD, data.COMMUNITYID))
                    }
                    cursor.close()
                    dbHelper.close()
                }
                // Turns the response code and error description into the text that the validity
                // check and the toasts use.
                val responseMessage = ActivityContext.httpStatusMessage(activity, data.RESPONSECODE, data.ERRORDESC)
                // The returned code picks the branch below. Codes 1 to 6 and 8 have their own
                // handling, and any other value falls to the else branch.
                val responseCheck = CommonServiceCodes.getInstance().checkNormalLoginValidity(activity, responseMessage, 0, data)

                /*Depending on the login validity code one of the cases is
                                           * executed: the appropriate message is shown and the
                                           * navigation is handled
                                           * */

                when (responseCheck) {
                    // Code 1 only shows the response message and stays on the screen.
                    1 -> {
                        CommonUtilities.getInstance().displayToastMessage(responseMessage, activity)
                    }
                    // Codes 2, 3 and 4 take the logged-in path.
                    2, 3, 4 -> {

                        if (data.PAYMENTDASHBANNER != null) {
                            // The banner is overwritten only when the response has one; otherwise
                            // the previous value stays.
                            Constants.PAYMENTDASHBANNER = data.PAYMENTDASHBANNER
                        }
                        // For example, "30" sets the timeout to 30, while null or blank keeps the
                        // current value. A non-numeric value throws, and the catch then skips the
                        // rest of this branch.
                        Constants.CHAT_SOCKET_TIMEOUT =
                            if (data.SOCKETTIMEOUT!=null) if (data.SOCKETTIMEOUT.trim().isNotEmpty()) data.SOCKETTIMEOUT.toInt() else
                                Constants.CHAT_SOCKET_TIMEOUT
                            else
                                Constants.CHAT_SOCKET_TIMEOUT
                        // The set password screen reads the serialized model back from
                        // "loginmodel" and starts with an empty "UserPassword".
                        if (fromSetPassword) {
                            Constants.MATRIID = data.MATRIID
                            SharedPreferenceData.getInstance().updateDataInSharedPreferences(activity, "UserPassword", "")
                            val multiLoginModelString: String = PopupDataBuilder().toJson(data)
                            SharedPreferenceData.getInstance().updateDataInSharedPreferences(activity, "loginmodel", multiLoginModelString)
                            activity.startActivity(Intent(activity, SetPassword::class.java))

                        } else {
                            /*
                                   * Version updations check one condition DVM app
                                   * update and other one is FORCE UPDATE
                                   * */
                            if (data.DVMAPPUPDATE != null && data.DVMAPPUPDATE.equals("1", ignoreCase = true)) {
                                // The return skips activity.finish(), so this screen stays open
                                // under the upgrade popup.
                                CommonUtilities.getInstance().showDvmUpgradePopup(activity)
                                return
                            } else if (data.APPFORCEUPGRADE != null) {
                                if (data.APPFORCEUPGRADE.length > 0) {
                                    // Only the first "~" field decides: "1~x" shows the force
                                    // update popup and returns, and any other first field
                                    // continues the login.
                                    val flag = data.APPFORCEUPGRADE.split("~")
                                    if (flag[0].equals("1", ignoreCase = true)) {
                                        CommonUtilities.getInstance().showForceUpdatePopup(activity, data.APPFORCEUPGRADE)
                                        return
                                    }
                                }
                            }
                            // Code 4 adds a premium status toast outside global matrimony and then
                            // continues the normal path.
                            if (!CommonUtilities.isGlobalMatrimony() && responseCheck==4){
                                CommonUtilities.getInstance().displayToastMessage(activity.resources.getString(R.string.premium_status),activity)
                            }

                            CommonServiceCodes.getInstance().callHomeMobileVerify(activity, data)

                        }
                        // Runs after both the set password and home paths, but never after an
                        // upgrade popup has returned.
                        activity.finish()
                    }
                    // Codes 5, 6 and 8 show a message without logging in; only 8 also reopens the
                    // login screen.
                    5 -> {
                        CommonUtilities.getInstance().displayToastMessage(activity.resources.getString(R.string.ws_success_code_duplicate_account_profile_active), activity)
                    }
                    6 ->{
                        CommonUtilities.getInstance().displayToastMessage(activity.resources.getString(R.string.invalid_password), activity)
                    } 8 -> {
                    CommonUtilities.getInstance().displayToastMessage(activity.resources.getString(R.string.invalid_password), activity)
                    CommonUtilities.getInstance().launchLoginScreen(activity)
                }
                    else -> {
                        // Any unlisted code gets a generic try-again message.
                        CommonUtilities.getInstance().displayToastMessage(activity.resources.getString(R.string.ws_error_try_again_later), activity)
                    }
                }
            }

        } catch (ex: Exception) {
            // Exceptions are ignored; the progress dialog is still closed below
        } finally {
            // The finally block also runs after the early returns and after absorbed exceptions,
            // so the dialog never stays open.
            CommonUtilities.getInstance().cancelProgressDialog(activity)

        }
    }

}
