/*
 * Drives a login screen: it inflates a data-bound layout, registers itself as an Observer of a
 * LoginHandler view model and reacts in update to whatever that model notifies. Clicks arrive as
 * View arguments and are dispatched by id to the login, registration, forgot-password,
 * password-visibility and OTP-login actions. Errors arrive as an ErrorHandler and a server reply
 * as a LoginModel. A LoginModel reply stores credentials and computes loginState through
 * checkNormalLoginValidity, and handleAccountType then either leaves for the next screen or swaps
 * in a multi-account fragment. attemptLogin validates both inputs before calling viewModel.login,
 * and every update call first cancels the progress dialog that attemptLogin shows.
 */
package app.login

import android.annotation.SuppressLint
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import androidx.fragment.app.FragmentTransaction
import com.brinora.R
import app.agent.SessionIdProvider
import compat.ColorHelper
import app.databinding.FragmentLoginBinding
import app.font.FontLoader
import app.util5.ActivityContext
import app.viewmodel.LoginHandler
import com.brinora.data.database.DatabaseConnectionHelper
import com.brinora.data.database.SharedPreferenceData
import com.brinora.data.model.LoginModel
import com.brinora.ui.fragments.Registration_FirstPage_Home_FragmentActivity
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ErrorHandler
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.FirebaseAnalyticsOperation
import com.brinora.utils.GAAnalyticsOperations
import com.brinora.utils.TimeElapseUtils
import com.brinora.view.login.LoginMainActivity
import com.brinora.view.login.LoginViaOTP
import java.util.Observable
import java.util.Observer
import java.util.concurrent.TimeUnit

/**
 * Implements java.util.Observer so the view model can push events into update, and
 * SessionIdProvider so it can report a fixed session id.
 */
class LoginFragment : androidx.fragment.app.Fragment(), Observer,
    SessionIdProvider {

    /**
     * Public and lateinit: it is assigned only when inflation in onCreateView succeeds, and every
     * handler below reads its views through it.
     */
    lateinit var binding: app.databinding.FragmentLoginBinding
    private lateinit var viewModel: LoginHandler
    /**
     * Kept as fields so releaseMemory can drop them; replaceFragment sets both, and
     * handleAccountType fetches the manager again when onStop has cleared it.
     */
    private var fragmentTransaction: FragmentTransaction? = null
    /**
     * Opened in onCreateView and closed in onDestroy; attemptLogin calls delete(true) on it and
     * the forgot-password branch calls delete(false).
     */
    private var dbHelper: DatabaseConnectionHelper? = null
    private var fragmentManager: FragmentManager? = null
    /**
     * Set in update from the LoginModel reply and shown by handleAccountType only when loginState
     * is 1.
     */
    private var responseMessage: String? = null
    /**
     * Mirrors the password field's transformation: false means masked. The eye toggle flips this
     * flag, the transformation and the icon together.
     */
    private var passwordVisible: Boolean = false
    /**
     * Starts at defaultState and is passed back into checkNormalLoginValidity, so each reply's
     * state is computed from the previous one.
     */
    private var loginState: Int = defaultState
    /**
     * Assigned on each LoginModel reply before handleAccountType reads it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var loginModel: LoginModel

    /**
     * defaultState is the value loginState holds before any reply has been handled.
     */
    companion object {
        const val defaultState = 0
    }

    /**
     * Builds the view, wires the view model and listeners, and opens the database. Any exception
     * is logged and the method still returns binding.root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_login, container,
                false
            )
            // Device details are written into shared Constants for other code to read.
            Constants.osVersion = "" + Build.VERSION.RELEASE
            Constants.deviceModel = Build.MODEL

            viewModel = LoginHandler(requireContext())
            binding.setViewModel(viewModel)
            // From here on, the view model's notifications reach update on this fragment.
            viewModel.addObserver(this@LoginFragment)

            // Resizes the window for the keyboard and asks for the keyboard to be shown when the
            // screen opens.
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

            dbHelper = DatabaseConnectionHelper(context)
            dbHelper!!.openDB()



            // Splitting on Constants.PrefixAppName always yields at least one element:
            // prefixText[0] is the text before the first separator, or the whole string if the
            // separator is absent. For example, with 6 characters before the separator, the first
            // span covers 0 to 6 and the second runs from 6 to the end.
            val prefixText =
                resources.getString(R.string.login_new).split(Constants.PrefixAppName)

            // the part before the app name and the rest of the title get different colours
            val spannableText = SpannableString(resources.getString(R.string.login_new))
            val color1 = ColorHelper.getColor(requireContext(), R.color.Login_prefix)
            spannableText.setSpan(
                ForegroundColorSpan(color1),
                0,
                prefixText[0].length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val color2 = ColorHelper.getColor(requireContext(), R.color.HomenavColor)
            spannableText.setSpan(
                ForegroundColorSpan(color2),
                prefixText[0].length,
                resources.getString(R.string.login_new).length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.titleText.text = spannableText
            binding.passwordLayout.typeface =
                FontLoader.loadFont(requireActivity(), R.font.open_sans_light)
            binding.passwordInput.typeface =
                FontLoader.loadFont(requireActivity(), R.font.open_sans_light)

            // The test view with its web path input appears only in test mode; handleAccountType
            // saves that input as TESTWEBPATH under the same flag.
            if (Constants.testCheck) {
                binding.testView.visibility = View.VISIBLE
            } else {
                binding.testView.visibility = View.GONE
            }

            // On the keyboard's Done action, the login button is handed to the view model's
            // notifyObserver. update matches View arguments by id, and loginBtn is the branch that
            // runs attemptLogin. Returning true consumes Done; any other action returns false so
            // default handling continues.
            binding.passwordInput.setOnEditorActionListener { v, actionId, _ ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // showSoftInputOnFocus exists only from API 24 (N), hence the version check.
                    v.showSoftInputOnFocus = true
                }
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    viewModel.notifyObserver(binding.loginBtn)
                    return@setOnEditorActionListener true
                }
                false
            }
            // Keeps a typed plus sign out of the user id; see NoPlusFilter.
            binding.userIdInput.filters = arrayOf(NoPlusFilter())
            // The !! means a null Firebase instance throws here and is logged by the catch below.
            FirebaseAnalyticsOperation.getFireBaseInstance()!!
                .sendScreenData(requireActivity(), resources.getString(R.string.login_toUpper))
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
        return binding.root
    }

    /**
     * Runs from both onStop and onDestroy, so it must tolerate repeated calls. It asks
     * CommonUtilities to free the background and the listed views, then drops the saved fragment
     * manager and transaction. requireActivity throws once the fragment is detached, and the catch
     * absorbs that.
     */
    private fun releaseMemory() {
        try {
            CommonUtilities.getInstance().releaseBgMemory(requireActivity())
            CommonUtilities.getInstance().releaseImgViewMemory(binding.passwordIcon)
            CommonUtilities.getInstance().releaseViewMemory(binding.userIdLayout)
            CommonUtilities.getInstance().releaseViewMemory(binding.passwordLayout)
            CommonUtilities.getInstance().releaseViewMemory(binding.backgroundView)
            CommonUtilities.getInstance().releaseViewMemory(binding.logoView)

            fragmentManager = null
            fragmentTransaction = null

        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    /**
     * Trims memory and closes the database before releasing views. The safe call on dbHelper
     * covers an onCreateView that failed before opening it.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity?.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        dbHelper?.closeDB()
        releaseMemory()
        // This is only a request to the runtime; a collection is not guaranteed to run.
        System.gc()
    }


    /**
     * Frees view memory whenever the screen stops, not only when it is destroyed.
     */
    override fun onStop() {
        super.onStop()
        releaseMemory()
    }


    /**
     * Replaces whatever is in R.id.rootView with the given fragment and records the change on the
     * back stack, so Back returns to this login screen. Does nothing when no activity is attached.
     * commit is asynchronous, so the swap happens after the caller returns.
     */
    @SuppressLint("CommitTransaction")
    private fun replaceFragment(fragment: Fragment) {
        if (activity != null) {
            fragmentManager = requireActivity().supportFragmentManager// get the fragment manager of the activity
            fragmentTransaction = fragmentManager?.beginTransaction()
            fragmentTransaction?.addToBackStack(null)
            fragmentTransaction?.replace(R.id.rootView, fragment, null)
            fragmentTransaction?.commit()

        }

    }


    /**
     * Entry point for every view-model notification; it dispatches on the runtime type of arg. Any
     * other argument type only cancels the progress dialog. All exceptions, including failed
     * casts, are logged and swallowed.
     */
    override fun update(o: Observable?, arg: Any?) {
        try {
            // Cancelled first so no reply, error or click leaves the spinner from attemptLogin on
            // screen.
            CommonUtilities.getInstance().cancelProgressDialog(activity)
            when (arg) {
                is ErrorHandler -> {
                    // An error is either ready-made text or, failing that, treated as a string
                    // resource id. A non-Int value fails the cast and is caught below.
                    if ((arg as ErrorHandler).error is String) {
                        CommonUtilities.getInstance().displayToastMessage(
                            (arg as ErrorHandler).error.toString(),
                            context
                        )
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(
                            context?.resources?.getString((arg as ErrorHandler).error as Int),
                            context
                        )
                    }
                }

                is View -> {
                    // Click targets are matched by view id; ids not listed here do nothing.
                    when (arg.id) {
                        //for login validation
                        R.id.loginBtn -> {
                            // Session metadata is written before validation, so it is stored even
                            // if attemptLogin then stops at an empty field.
                            SharedPreferenceData.getInstance()
                                .updateDataInSharedPreferences(context, "authType", "2")
                            SharedPreferenceData.getInstance()
                                .updateDataInSharedPreferences(context, "source", "DIRECT")
                            // The id type is chosen in order: match id first, then email, then
                            // phone number. Input that matches none is still stored as MATRIID.
                            // For example, an address that passes isEmailAddressValid but not
                            // isValidMatriId is stored as EMAIL.
                            if (CommonUtilities.getInstance()
                                    .isValidMatriId(binding.userIdInput.text.toString())
                            ) {
                                SharedPreferenceData.getInstance()
                                    .updateDataInSharedPreferences(
                                        context,
                                        "userType",
                                        "MATRIID"
                                    )
                            } else if (CommonUtilities.getInstance()
                                    .isEmailAddressValid(binding.userIdInput.text.toString())
                            ) {
                                SharedPreferenceData.getInstance()
                                    .updateDataInSharedPreferences(
                                        context,
                                        "userType",
                                        "EMAIL"
                                    )
                            } else if (CommonUtilities.getInstance()
                                    .isValidPhoneNumber(binding.userIdInput.text.toString())
                            ) {
                                SharedPreferenceData.getInstance()
                                    .updateDataInSharedPreferences(
                                        context,
                                        "userType",
                                        "PHONE_NUMBER"
                                    )
                            } else {
                                SharedPreferenceData.getInstance()
                                    .updateDataInSharedPreferences(
                                        context,
                                        "userType",
                                        "MATRIID"
                                    )
                            }
                            attemptLogin()
                        }
                        //for registration
                        R.id.register -> {
                            // Registration needs the network; when offline, a toast is shown and
                            // the screen stays.
                            if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                                Constants.trkReferrer = resources.getString(R.string.PlusLogin)
                                Constants.referrerpage = "LoginPage"
                                // Starts a millisecond timer keyed by the firstStageRef string.
                                TimeElapseUtils.getInstance(context).trackStart(
                                    getString(R.string.firstStageRef),
                                    TimeElapseUtils.TimeTrack(
                                        TimeUnit.MILLISECONDS,
                                        getString(R.string.screenName),
                                        getString(R.string.firstStageRef),
                                        getString(R.string.regInitiated)
                                    )
                                )
                                GAAnalyticsOperations.getInstance()
                                    .sendAnalyticsEvent(
                                        context,
                                        requireContext().resources.getString(R.string.Login),
                                        requireContext().resources.getString(R.string.interactions),
                                        requireContext().resources.getString(R.string.regInit),
                                        1
                                    )
                                // Reset before the registration screen opens.
                                Constants.scrollPosition = 0
                                startActivity(
                                    Intent(
                                        activity,
                                        com.brinora.ui.fragments.Registration_FirstPage_Home_FragmentActivity::class.java
                                    )
                                )
                                FirebaseAnalyticsOperation.getFireBaseInstance()!!.sendAnalyticsEvent(
                                    resources.getString(R.string.ga_signup),
                                    resources.getString(R.string.lbl_stages),
                                    resources.getString(R.string.lbl_stages)
                                )

                                // The login activity is finished after registration starts, so
                                // Back from registration does not return here.
                                activity?.finish()
                            } else {
                                CommonUtilities.getInstance().displayToastMessage(
                                    requireContext().resources
                                        .getString(R.string.no_network_connection),
                                    context
                                )
                            }
                        }
                        //for forgot password fragment
                        R.id.forgotPassword -> {
                            // The cast to LoginMainActivity below throws ClassCastException if the
                            // host is a different activity; this inner catch logs it.
                            try {
                                if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                                    // Calls delete(false) on the open helper before leaving,
                                    // whereas attemptLogin passes true.
                                    dbHelper?.delete(false)
                                    CommonServiceCodes.getInstance().callLoginTrackAPI(
                                        resources.getString(R.string.LogInPG),
                                        resources.getString(R.string.PlusLogin),
                                        resources.getString(R.string.lbl_forgotPassword), "", "", "", "", "", ""
                                    )
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(
                                        context,
                                        getString(R.string.PlusLogin),
                                        getString(R.string.lbl_forgotPassword),
                                        getString(R.string.interactions), 1
                                    )
                                    // Swapped in with a back-stack entry so Back returns to login.
                                    // The action bar title is set after the transaction is queued.
                                    replaceFragment(ForgotPasswordFragment())

                                    FirebaseAnalyticsOperation.getFireBaseInstance()!!
                                        .sendAnalyticsEvent(
                                            resources.getString(R.string.ga_signup),
                                            resources.getString(R.string.ga_forgot_password),
                                            resources.getString(R.string.ga_forgot_password)
                                        )
                                    (activity as LoginMainActivity).supportActionBar?.title =
                                        getString(R.string.reset_your_password)

                                } else {
                                    CommonUtilities.getInstance().displayToastMessage(
                                        requireContext().resources
                                            .getString(R.string.no_network_connection),
                                        context
                                    )
                                }
                            } catch (e: Exception) {
                                ExceptionTrack.getInstance().TrackLog(e)
                            }
                        }

                        R.id.eye_visibility_layout -> {
                            // Both branches send the same analytics event; only the
                            // transformation, the flag and the icon differ.
                            if (!passwordVisible) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(
                                    context,
                                    requireContext().resources.getString(R.string.Passwordvisible),
                                    requireContext().resources.getString(R.string.interactions),
                                    requireContext().resources.getString(R.string.Menu_Click),
                                    1
                                )
                                // HideReturnsTransformationMethod shows characters as typed, while
                                // PasswordTransformationMethod masks them.
                                binding.passwordInput.transformationMethod =
                                    HideReturnsTransformationMethod.getInstance()
                                passwordVisible = true
                                binding.passwordIcon.setImageResource(R.drawable.icon_eye_open)
                            } else {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(
                                    context,
                                    requireContext().resources.getString(R.string.Passwordvisible),
                                    requireContext().resources.getString(R.string.interactions),
                                    requireContext().resources.getString(R.string.Menu_Click),
                                    1
                                )
                                binding.passwordInput.transformationMethod =
                                    PasswordTransformationMethod.getInstance()
                                passwordVisible = false
                                binding.passwordIcon.setImageResource(R.drawable.icon_eye_close)
                            }
                        }

                        // Unlike the register and forgot-password branches, this one checks no
                        // network and keeps the login activity open.
                        R.id.btnLoginViaOtp -> {
                            Constants.trkReferrer = resources.getString(R.string.PlusLogin)
                            startActivity(
                                Intent(
                                    activity,
                                    LoginViaOTP::class.java
                                )
                            )
                            FirebaseAnalyticsOperation.getFireBaseInstance()!!.sendAnalyticsEvent(
                                resources.getString(R.string.ga_signup),
                                resources.getString(R.string.ga_login_via_otp),
                                resources.getString(R.string.ga_login_via_otp)
                            )
                        }
                    }
                }

                is LoginModel -> {

                    // Stored for handleAccountType, which runs later in this same call.
                    loginModel = arg
                    // A separate helper from dbHelper, used only for this reply and closed below.
                    val databaseConnectionHelper = DatabaseConnectionHelper(activity)

                    (databaseConnectionHelper.writableDatabase).apply {
                        // Queried on the writable database so the insert below can use the same
                        // connection.
                        val cursor: Cursor =
                            rawQuery(
                                "SELECT COUNT(*) FROM Login_Details",
                                null
                            )
                        // COUNT(*) gives one row: its value tells whether an account is stored
                        if (cursor.moveToFirst() && cursor.getInt(0) == 0 && arg.ACCOUNTDETAILS != null) {
                            // Saves the id, the password of the first ACCOUNTDETAIL entry and the
                            // community id, but only when the table is empty; an existing row is
                            // left unchanged. ACCOUNTDETAIL must hold at least one entry, or
                            // indexing throws and update logs it.
                            this.execSQL(
                                "insert into Login_Details(Matriid,Password,Community_Id)values(?,?,?)",
                                arrayOf<Any?>(
                                    arg.MATRIID,
                                    (arg).ACCOUNTDETAILS.ACCOUNTDETAIL[0].PASSWORD,
                                    arg.COMMUNITYID
                                )
                            )
                            cursor.close()
                        }
                    }
                    databaseConnectionHelper.close()
                    databaseConnectionHelper.openDB()  //connection opened again which is to be closed below

                    //start - to remove the earlier regId from local DB
                    databaseConnectionHelper.deleteReg(context)
                    //end - to remove the earlier regId from local DB

                    databaseConnectionHelper.closeDB()

                    // Turns the reply's code and error text into display text; it is shown later
                    // only when loginState is 1.
                    val responseCode = arg.RESPONSECODE
                    responseMessage =
                        ActivityContext.httpStatusMessage(
                            requireActivity(),
                            responseCode, arg.ERRORDESC
                        )

                    // The new state is derived from the previous loginState and the reply. It
                    // selects one of the branches below and the cases in handleAccountType.
                    loginState = CommonServiceCodes.getInstance().checkNormalLoginValidity(
                        activity,
                        responseMessage,
                        loginState,
                        arg
                    )

                    // Checked in this order: state 8 shows the device-logout toast and relaunches
                    // login; otherwise a DVMAPPUPDATE of "1" shows the upgrade popup; otherwise
                    // the force-upgrade flag is tested. handleAccountType runs only when none of
                    // these applies.
                    if (loginState == 8) {
                        CommonUtilities.getInstance().displayToastMessage(
                            getString(R.string.deviceLogOutMessage),
                            activity
                        )
                        CommonUtilities.getInstance().launchLoginScreen(activity)
                    } else if (arg.DVMAPPUPDATE != null && arg.DVMAPPUPDATE.equals(
                            "1",
                            ignoreCase = true
                        )
                    ) {
                        CommonUtilities.getInstance().showDvmUpgradePopup(activity)
                    } else if (arg.APPFORCEUPGRADE != null && arg.APPFORCEUPGRADE.length > 0 && arg.APPFORCEUPGRADE.split(
                            "~"
                        )[0].equals("1", ignoreCase = true)
                    ) {
                        // APPFORCEUPGRADE is "~"-separated, and only its first field decides. For
                        // example, "1~abc" splits into "1" and "abc" and shows the popup, while
                        // "0~abc" goes on to handleAccountType. The whole string is passed to the
                        // popup.
                        CommonUtilities.getInstance().showForceUpdatePopup(
                            activity,
                            arg.APPFORCEUPGRADE
                        )
                    } else {
                        handleAccountType()
                    }

                }
            }
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    /**
     * Acts on the loginState and loginModel set by update. State 1 shows the server message.
     * Otherwise ACCOUNTTYPE picks the path: "Single" (matched case-insensitively, and only while
     * attached) completes login for states 2 to 4 or shows a message; "Multiple" opens account
     * selection; any other value does nothing.
     */
    @SuppressLint("SetTextI18n")
    private fun handleAccountType() {

        if (loginState == 1) {    //status failure message
            CommonUtilities.getInstance().displayToastMessage(
                responseMessage,
                context
            )
        } else {
            if (activity != null && (loginModel.ACCOUNTTYPE.equals(
                    "Single",
                    ignoreCase = true
                ))
            ) {
                // Tokens are stored for every Single reply, even in states that only show a
                // message.
                CommonUtilities.storeTokenDetails(loginModel, context)
                // The count is captured before finish and before any pop, so the loop below visits
                // the entries present now.
                val count = requireActivity().supportFragmentManager.backStackEntryCount
                when (loginState) {

                    2, 3, 4 -> {
                        // Clears both fields so the credentials are not left in the views when
                        // leaving.
                        binding.userIdInput.text = Editable.Factory.getInstance().newEditable("")
                        binding.passwordInput.text = Editable.Factory.getInstance().newEditable("")
                        // releaseMemory in onStop may have nulled fragmentManager; isAdded guards
                        // requireActivity.
                        if (fragmentManager == null && isAdded) {
                            fragmentManager = requireActivity().supportFragmentManager
                        }
                        // State 4 adds a payment message only when isGlobalMatrimony is false;
                        // login still proceeds.
                        if ((!CommonUtilities.isGlobalMatrimony() && loginState == 4)) {
                            CommonUtilities.getInstance().displayToastMessage(
                                context?.resources?.getString(R.string.online_payment_message),
                                context
                            )
                        }
                        if (loginModel.PAYMENTDASHBANNER != null) {
                            Constants.PAYMENTDASHBANNER = loginModel.PAYMENTDASHBANNER
                        }
                        if (Constants.testCheck) {
                            SharedPreferenceData.getInstance().updateDataInSharedPreferences(
                                context,
                                "TESTWEBPATH",
                                binding.testWebPathInput.text.toString()
                            )
                        }

                        // Hands the reply on to callHomeMobileVerify, then finishes the login
                        // activity.
                        CommonServiceCodes.getInstance()
                            .callHomeMobileVerify(context, loginModel)
                        activity?.finish()

                        // removing all the backstack entries from login
                        for (i in 0 until count) {
                            // popBackStack is asynchronous, so entries keep their indices while
                            // the loop reads them. Popping each by id, inclusively, clears the
                            // stack that existed when count was taken; with a null fragmentManager
                            // no pop happens.
                            val entry =
                                requireActivity().supportFragmentManager.getBackStackEntryAt(i)
                            fragmentManager?.popBackStack(
                                entry.id,
                                POP_BACK_STACK_INCLUSIVE
                            )
                        }
                    }
                    // States 5 and 6 show fixed messages and keep the user on this screen; any
                    // other state falls through to the invalid-username message.
                    5 -> {
                        CommonUtilities.getInstance().displayToastMessage(
                            context?.resources?.getString(R.string.lockout_loginmsg),
                            context
                        )

                    }
                    6 -> {
                        CommonUtilities.getInstance().displayToastMessage(
                            context?.resources?.getString(R.string.deviceLogOutMessage),
                            context
                        )

                    }
                    else -> {
                        CommonUtilities.getInstance().displayToastMessage(
                            context?.resources?.getString(R.string.msg_valid_username),
                            context
                        )

                    }
                }
            } else if (loginModel.ACCOUNTTYPE.equals("Multiple", ignoreCase = true)) {
                // As with Single, tokens are stored before the account details are checked.
                CommonUtilities.storeTokenDetails(loginModel, context)
                try {
                    val bundle = Bundle()
                    // Without ACCOUNTDETAILS nothing further happens and the user stays on login.
                    if ((loginModel.ACCOUNTDETAILS != null)) {
                        if (Constants.testCheck) {
                            SharedPreferenceData.getInstance().updateDataInSharedPreferences(
                                context,
                                "TESTWEBPATH",
                                binding.testWebPathInput.text.toString()
                            )
                        }

                        // The whole LoginModel goes into the arguments as a Parcelable under the
                        // key "multiuserlogindetails".
                        bundle.putParcelable("multiuserlogindetails", loginModel)
                        replaceFragment(MultiUserLoginFragment().apply {
                            arguments = bundle
                        })
                        (activity as LoginMainActivity).supportActionBar?.title =
                            getString(R.string.choose_your_account)
                    }
                } catch (e: Exception) {
                    ExceptionTrack.getInstance().TrackLog(e)
                }

            }
        }
    }

    /**
     * Called from the loginBtn branch of update. It sends an analytics event, then stops with a
     * toast when offline. Otherwise it hides the keyboard and checks in order: empty user id, then
     * empty password, then the network again. Only when all checks pass does it show the progress
     * dialog and call viewModel.login.
     */
    fun attemptLogin() {
        try {
            FirebaseAnalyticsOperation.getFireBaseInstance()?.sendAnalyticsEvent(
                resources?.getString(
                    R.string.ga_signup
                ),
                resources?.getString(R.string.lbl_stages_login),
                resources?.getString(R.string.lbl_stages_login)
            )
            if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                // delete(true) runs before validation, so it happens even when a field turns out
                // to be empty.
                dbHelper?.delete(true)

                //hide input method keyboard
                val view = activity?.currentFocus
                // currentFocus is null when no view has focus; hiding the keyboard needs the
                // focused view's window token.
                if (view != null) {
                    (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        view.windowToken,
                        0
                    )
                }
                when {
                    // The first failing check wins: an empty id shows its error and is reported to
                    // callLoginTrackAPI with the message text, and the password is not checked
                    // yet.
                    binding.userIdInput.text.toString().isEmpty() -> {
                        CommonUtilities.getInstance().setError(
                            binding.userIdLayout,
                            binding.userIdInput,
                            requireContext().resources.getString(R.string.msg_enter_your_id),
                            context
                        )
                        binding.userIdInput.requestFocus()
                        CommonServiceCodes.getInstance().callLoginTrackAPI(
                            resources.getString(R.string.LogInPG),
                            resources.getString(R.string.PlusLogin),
                            resources.getString(R.string.Button), "", "", "", "",
                            requireContext().resources.getString(R.string.msg_enter_your_id), ""
                        )
                    }
                    // Reached only with a non-empty id, so any id error from an earlier attempt is
                    // removed while the password error is set.
                    binding.passwordInput.text.toString().isEmpty() -> {
                        CommonUtilities.getInstance().setError(
                            binding.passwordLayout,
                            binding.passwordInput,
                            requireContext().resources.getString(R.string.msg_enter_your_password),
                            context
                        )
                        CommonUtilities.getInstance().removeError(
                            binding.userIdLayout,
                            binding.userIdInput,
                            context
                        )
                        binding.passwordInput.requestFocus()
                        CommonServiceCodes.getInstance().callLoginTrackAPI(
                            resources.getString(R.string.LogInPG),
                            resources.getString(R.string.PlusLogin),
                            resources.getString(R.string.Button), "", "", "", "",
                            requireContext().resources.getString(R.string.msg_enter_your_password),
                            ""
                        )
                    }
                    // The network is checked a second time; a connection lost since the first
                    // check lands in the else toast.
                    CommonUtilities.getInstance().isNetAvailable(
                        activity
                    ) -> {
                        CommonUtilities.getInstance().removeError(
                            binding.userIdLayout,
                            binding.userIdInput,
                            context
                        )
                        CommonUtilities.getInstance().removeError(
                            binding.passwordLayout,
                            binding.passwordInput,
                            context
                        )

                        // Shown before the request; update cancels it at the start of every call.
                        CommonUtilities.getInstance().showProgressDialog(
                            activity,
                            requireContext().resources.getString(R.string.loading)
                        )
                        viewModel.login(
                            binding.userIdInput.text.toString(),
                            binding.passwordInput.text.toString()
                        )
                    }
                    else -> {
                        CommonUtilities.getInstance().displayToastMessage(
                            requireContext().resources.getString(R.string.no_network_connection),
                            context
                        )
                    }
                }
            } else {
                CommonUtilities.getInstance().displayToastMessage(
                    requireContext().resources.getString(R.string.no_network_connection),
                    context
                )
            }

        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    /**
     * A fixed id for this screen, returned to SessionIdProvider callers.
     */
    override fun getSessionId(): String {
        return "Login-Fragment"
    }


    /**
     * Input filter attached to the user id field in onCreateView.
     */
    class NoPlusFilter : InputFilter {

        override  fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            val blockCharacterSet = "+"
            // The test asks whether the inserted chunk is contained in "+", so it matches only a
            // chunk that is exactly "+" or empty; a single typed plus is replaced by "" and
            // dropped. Returning null tells the framework to keep the source unchanged, as
            // InputFilter defines.
            if (blockCharacterSet.contains("" + source)) {
                return ""
            }

            return null
        }
    }
}
