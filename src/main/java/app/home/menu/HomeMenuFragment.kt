/*
 * Shows and drives a profile screen: it inflates a data-bound layout and fills it from the profile
 * held in the static HomeScreenActivity.profileInfo. The fragment observes its own ProfileHandler,
 * which is also the layout's profileHandler variable, and update() sorts what arrives: a
 * ProfileInfoModel replaces the shared profile, an ErrorHandler becomes a toast, and a View is
 * dispatched by id to tracking calls and screen launches. onCreateView must run first, since it
 * assigns the lateinit binding and the app-update task that onResume and the update button read.
 * Shared state lives in HomeScreenActivity, Constants and the static pendingRefresh flag.
 */
package app.home.menu

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.brinora.R
import app.callback.CallbackHandler
import app.databinding.ProfileDetailsBaseBinding
import app.profile.ProfileHandler
import listeners.ProgressListener
import rateus.BaseActivity

import com.bumptech.glide.Glide
import com.brinora.data.database.SharedPreferenceData
import com.brinora.data.database.SharedPreferenceDataNew
import com.brinora.data.model.ProfileInfoModel
import com.brinora.ui.activities.ExploreActivity
import com.brinora.ui.activities.HomeScreenActivity
import com.brinora.ui.activities.MailBox
import com.brinora.ui.activities.ManagePhotosActivity
import com.brinora.ui.activities.PaymentOffersActivityNew
import com.brinora.ui.activities.ViewProfileActivity
import com.brinora.ui.activities.WeddingServices
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ErrorHandler
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.PermissionsHelper
import com.brinora.view.payment.MemberShipInfo
import com.brinora.view.trustbagde.TrustBadgeActivity
import com.brinora.view.webview.WebViewActivity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import androidx.core.content.ContextCompat

import java.util.Observable
import java.util.Observer

/**
 * Implements Observer so that update() receives whatever refreshNotifier publishes, and
 * ProgressListener, whose onValueChanged callback is left empty here.
 */
class HomeMenuFragment : Fragment(), Observer, ProgressListener {

    /**
     * Assigned only in onCreateView; touching it earlier throws
     * UninitializedPropertyAccessException, which the try blocks around many of its uses catch, so
     * such a call is logged or dropped and the view stays as it was.
     */
    lateinit var databinding: ProfileDetailsBaseBinding

    /**
     * Filled lazily from the host activity's supportFragmentManager on the first rate-app tap that
     * takes the dialog path, then reused for later taps.
     */
    var ratingFragmentManager: FragmentManager? = null

    /**
     * Set in onAttach from the host activity and used only by the btnMnu branch; the safe call
     * there makes a null listener a no-op.
     */
    var menuListener: MenuListener? = null

    /**
     * Raised in onActivityResult after the photos screen reports success, and consumed by the next
     * profile delivered to update(), which reloads the photo once and clears it.
     */
    var returnedFromPhotos = false

    /**
     * Read when formatting the completion label and to gate the manageProfile and syncView taps,
     * which act only while it is below 100.
     */
    var progress: Int = 0

    /**
     * Taken from HomeScreenActivity in onCreateView and taken again in the updateApp branch once
     * an update flow has been requested.
     */
    var appUpdateManager: AppUpdateManager? = null
    /**
     * Play Core info query started in onCreateView; listeners added after it has completed still
     * receive its result, which is why onResume and the updateApp branch can attach to it later.
     */
    var appUpdateTask: Task<AppUpdateInfo>? = null
    /**
     * Set once a flexible update flow is started; afterwards the updateApp branch asks for a fresh
     * manager and info task instead of reusing the first result.
     */
    var updateRequested = false

    /**
     * One ProfileHandler per fragment: it is bound as the layout's profileHandler and observed by
     * this fragment, and fetchProfileInfo is called on it from onActivityResult and onResume.
     */
    val refreshNotifier = ProfileHandler()

    /**
     * Reference to this fragment, handed to BaseActivity when the rating dialog is built in
     * update().
     */
    val menuFragment = this

    /**
     * Runs after bindPlanInfo in onCreateView, so when isGlobalMatrimony() is true its GONE
     * overrides the residingStateView visibility chosen there; when it is false no view is
     * touched.
     */
    fun hideGlobalMatrimonyViews() {
        if (CommonUtilities.isGlobalMatrimony())
        {
            databinding.sportsView.visibility=View.GONE
            databinding.footerView.visibility=View.GONE
            databinding.residingStateView.visibility=View.GONE
            databinding.matrimonyBanner.visibility=View.GONE
            databinding.languageView.visibility=View.GONE
        }
    }

    /**
     * Asks PermissionsHelper for fine location with CallbackHandler(1, this) as the result target;
     * it is reached from the checkedIcon tap, and any exception raised while requesting is caught
     * and dropped.
     */
    fun requestLocationPermission()
    {
        try {
            val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            PermissionsHelper.getInstance()
                .requestPermissions(
                    context,
                    permissions,
                    CallbackHandler(1, this)
                )
        } catch (e: java.lang.Exception) {
            e.message
        }
    }

    /**
     * Builds an opaque colour with blue fixed at 0 by printing the ARGB int as hex and parsing it
     * back. Example: red 255, green 128 gives argb 0xFFFF8000, printed as "#FFFF8000" and parsed
     * to the same int. Components are expected in 0..255, since Color.argb shifts and ORs them
     * without clamping.
     */
    fun buildColor(redAmount: Int, greenAmount: Int): Int {
        val color = String.format("#%X", Color.argb(255, redAmount, greenAmount, 0))
        return Color.parseColor(color)
    }

    /**
     * Offers the app's share text through a chooser whose entries are one ACTION_SEND intent per
     * installed package from the list, plus an SMS intent.
     */
    fun shareApp(activity: FragmentActivity) {
        try {
            val intents = ArrayList<Intent>()
            val bmUrl = activity.resources.getString(R.string.share_fb_url)
            // share_fb_url is a format string; its placeholder is filled with the package name,
            // and the result is the body of every share intent.
            val shareBody = java.lang.String.format(bmUrl, "com.example.app")
            val appNameSub = activity.resources.getString(R.string.share_app_intent)

            // Direct share targets, in the order their intents are added; the first installed one
            // becomes the chooser's main intent.
            val packages = arrayOf(
                "com.facebook.katana",
                "com.twitter.android",
                "com.whatsapp",
                "jp.naver.line.android",
                "com.facebook.orca",
                "org.telegram.messenger",
                "com.google.android.gm",
                "com.google.android.talk"
            )

            for (app in packages) {
                val pm: PackageManager = requireActivity().packageManager
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // so continue leaves that package out of the chooser.
                try {
                    pm.getPackageInfo(app, PackageManager.GET_ACTIVITIES)
                } catch (pe: PackageManager.NameNotFoundException) {
                    continue
                }

                val intent = Intent(Intent.ACTION_SEND)
                intent.setPackage(app)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, shareBody)
                intent.putExtra(Intent.EXTRA_SUBJECT, appNameSub)
                intents.add(intent)
            }

            // The SMS intent is added unconditionally, so the list is never empty and removeAt(0)
            // below cannot fail. Example: with none of the eight packages installed, the SMS
            // intent becomes the chooser's main intent and the initial-intents array is empty.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.putExtra("sms_body", shareBody)
            intent.type = "vnd.android-dir/mms-sms"
            intents.add(intent)

            // Taking the first intent out of the list before passing the rest as
            // EXTRA_INITIAL_INTENTS keeps it from being listed twice in the chooser.
            val chooser: Intent =
                Intent
                    .createChooser(intents.removeAt(0), activity.resources.getString(R.string.share_app_intent))
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray<Parcelable>())
            activity.startActivity(chooser)
        } catch (e: Resources.NotFoundException) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    /**
     * Picks what the circular photo view shows: with PHOTOCOUNT 0, a local drawable chosen by
     * gender, where USER_GENDER "1" selects female_menu and anything else male_menu; otherwise the
     * remote thumbnail, with the same gender drawable as placeholder and error image. Both
     * callers, onResume and update(), have profileInfo set before calling. A non-numeric
     * PHOTOCOUNT throws NumberFormatException, which the empty catch absorbs, leaving the previous
     * image.
     */
    fun loadProfilePhoto() {
        try {
            if (HomeScreenActivity.profileInfo != null && Integer.parseInt(HomeScreenActivity.profileInfo!!.COOKIEINFO.PHOTOCOUNT) == 0) {
                if (Constants.USER_GENDER.equals("1", true)) {
                    Glide.with(requireContext()).`as`(Drawable::class.java)
                        .load(R.drawable.female_menu)
                        .apply(
                            RequestOptions().dontAnimate()
                                .transform(CircleCrop())
                                .placeholder(R.drawable.female_menu)
                                .error(R.drawable.female_menu)
                        ).into(databinding.photoView)
                } else {
                    Glide.with(requireActivity()).`as`(Drawable::class.java)
                        .load(R.drawable.male_menu)
                        .apply(
                            RequestOptions().dontAnimate()
                                .transform(CircleCrop())
                                .placeholder(R.drawable.male_menu)
                                .error(R.drawable.male_menu)
                        ).into(databinding.photoView)
                }
            } else {
                // The later placeholder() call replaces default_photo2, so the gender drawable is
                // what shows while loading; the thumbnail URL is trimmed and passed through
                // getimageUrl first.
                Glide.with(requireContext())
                    .load(CommonUtilities.getInstance().getimageUrl(HomeScreenActivity.profileInfo!!.COOKIEINFO.PHOTOTHUMBURL.trim().toString()))
                    .dontAnimate().placeholder(R.drawable.default_photo2).transform(CircleCrop()).placeholder(
                        if (Constants.USER_GENDER.equals(
                                "1",
                                true
                            )
                        ) R.drawable.female_menu else R.drawable.male_menu
                    )
                    .error(
                        if (Constants.USER_GENDER.equals(
                                "1",
                                true
                            )
                        ) R.drawable.female_menu else R.drawable.male_menu
                    )
                    .listener(PhotoLoadListener()).into(databinding.photoView)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Runs only from onCreateView, so a profile delivered later through update() does not re-run
     * these binds. The divider is hidden when the RATEUSPOPUPSCREEN preference reads "0", compared
     * case-insensitively.
     */
    fun bindPlanInfo() {
        try {
            if (SharedPreferenceData.getInstance()
                    .getDataInSharedPreferences(activity, Constants.RATEUSPOPUPSCREEN)
                    .equals("0", true)
            ) {
                databinding.divider.visibility = View.GONE
            }
            // The version label is filled with the literal values "9.9" and 214, not read from the
            // installed package.
            databinding.versionView.text =
                String.format(getString(R.string.app_update_version), "9.9", 214)
            // Only residing-state codes 31, 18, 36, 2 and 17 show residingStateView; a null or any
            // other code hides it. The venue branch in update() picks its URL from the same codes,
            // so both lists must change together.
            if (HomeScreenActivity.profileInfo?.COOKIEINFO?.RESIDING_STATE != null) {
                if (HomeScreenActivity.profileInfo?.COOKIEINFO?.RESIDING_STATE!!.equals("31", true)
                    || HomeScreenActivity.profileInfo!!.COOKIEINFO.RESIDING_STATE.equals("18", true)
                    || HomeScreenActivity.profileInfo!!.COOKIEINFO.RESIDING_STATE.equals("36", true)
                    || HomeScreenActivity.profileInfo!!.COOKIEINFO.RESIDING_STATE.equals("2", true)
                    || HomeScreenActivity.profileInfo!!.COOKIEINFO.RESIDING_STATE.equals("17", true)
                ) {
                    databinding.residingStateView.visibility = View.VISIBLE
                } else {
                    databinding.residingStateView.visibility = View.GONE
                }
            } else {
                databinding.residingStateView.visibility = View.GONE
            }
            // USER_GENDER "1" hides drinkingView; every other value, including an empty one, shows
            // it.
            if (Constants.USER_GENDER.equals("1", ignoreCase = true)) {
                databinding.drinkingView.visibility = View.GONE
            } else {
                databinding.drinkingView.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    /**
     * Fills the plan and upgrade banner from profileInfo on each onResume. Steps write the same
     * views in order, so later ones win: the paid-status text in hobbiesView is replaced when
     * PAYMENTREDIRECTION is "1". Any exception, including a null part of PAYMENTBANNERRESULT,
     * stops the remaining steps and is logged.
     */
    fun bindPaymentBanner() {
        try {
            // The cast requires scrollView's parent to be a ConstraintLayout; the params object is
            // written back only when the offer banner is hidden.
            val scrollViewParam = databinding.scrollView.layoutParams as ConstraintLayout.LayoutParams
            // Tints the first (left) compound drawable of ageView; if ageView has none, the null
            // element throws and the rest of the banner is not bound.
            databinding.ageView.compoundDrawables[0].setColorFilter(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.favorite_month_background
                ), PorterDuff.Mode.SRC_IN
            )
            // A blank or whitespace-only OFFERDESCRIPTION hides travelView and removes the scroll
            // view's margins; otherwise the HTML description is rendered into travelView.
            if (HomeScreenActivity.profileInfo!!.PAYMENTBANNERRESULT.PAYMENTBANNER.OFFERDESCRIPTION.trim().toString().length > 0) {
                databinding.travelView.text =
                    CommonUtilities.getInstance().setFromHtml(HomeScreenActivity.profileInfo!!.PAYMENTBANNERRESULT.PAYMENTBANNER.OFFERDESCRIPTION)
            } else {
                databinding.travelView.visibility = View.GONE
                scrollViewParam.setMargins(0, 0, 0, 0);
                databinding.scrollView.layoutParams = scrollViewParam;
            }

            // SESSPAIDSTATUS "1" shows the membership name and days left; any other value shows
            // the activation text.
            if (Constants.SESSPAIDSTATUS == "1") {
                databinding.hobbiesView.setText(
                    CommonUtilities.getInstance().setFromHtml(
                        String.format(
                            getString(R.string.plan_status_member_name), HomeScreenActivity.profileInfo!!.COOKIEINFO.MEMBERSHIPNAME
                        )
                    )
                )
                databinding.bookView.text =
                    String.format(getString(R.string.plan_status_member_plan_dur_left), HomeScreenActivity.profileInfo!!.COOKIEINFO.VALIDDAYSLEFT);
            } else {
                databinding.hobbiesView.text = getString(R.string.plan_status_member_activated)
            }

            // PAYMENTREDIRECTION "1" overrides the hobbiesView text written above. Example:
            // FREEDAYSLEFT "1" gives the singular "day", "5" gives "days", and "0" or an empty
            // string shows interestsView and hides hobbiesView and valuesView. A non-numeric value
            // throws NumberFormatException, so the upgrade lines below are skipped.
            if (HomeScreenActivity.profileInfo!!.COOKIEINFO.PAYMENTREDIRECTION.equals("1", true)) {
                if (HomeScreenActivity.profileInfo!!.COOKIEINFO.FREEDAYSLEFT.trim().toString().length > 0 && Integer.valueOf(
                        HomeScreenActivity.profileInfo!!.COOKIEINFO.FREEDAYSLEFT
                    ) > 0
                ) {
                    if (HomeScreenActivity.profileInfo!!.COOKIEINFO.FREEDAYSLEFT.trim().toString().length > 0 && Integer.valueOf(
                            HomeScreenActivity.profileInfo!!.COOKIEINFO.FREEDAYSLEFT
                        ) != null && Integer.valueOf(
                            HomeScreenActivity.profileInfo!!.COOKIEINFO.FREEDAYSLEFT
                        ) == 1
                    ) {
                        // getString substitutes the day count and the unit word into
                        // plan_activate_plan_free_days before String.format sees the text.
                        databinding.hobbiesView.text = String.format(
                            getString(
                                R.string.plan_activate_plan_free_days,
                                HomeScreenActivity.profileInfo!!.COOKIEINFO.FREEDAYSLEFT,
                                "day"
                            )
                        )
                    } else {
                        databinding.hobbiesView.text = String.format(
                            getString(
                                R.string.plan_activate_plan_free_days,
                                HomeScreenActivity.profileInfo!!.COOKIEINFO.FREEDAYSLEFT,
                                "days"
                            )
                        )
                    }
                } else {
                    databinding.interestsView.visibility = View.VISIBLE
                    databinding.hobbiesView.visibility = View.GONE
                    databinding.valuesView.visibility = View.GONE
                }
            }

            // SHOWUPGRADENOW "0" hides both upgrade views; other values leave their visibility as
            // it was, and the upgrade text is assigned in every case.
            if (HomeScreenActivity.profileInfo!!.PAYMENTBANNERRESULT.SHOWUPGRADENOW.equals("0", true)) {
                databinding.ageView.visibility = View.GONE
                databinding.extraThreeView.visibility = View.GONE
            }
            databinding.ageView.text = HomeScreenActivity.profileInfo!!.PAYMENTBANNERRESULT.UPGRADECONTENT
            databinding.extraThreeView.text = HomeScreenActivity.profileInfo!!.PAYMENTBANNERRESULT.UPGRADECONTENT
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    /**
     * Required by ProgressListener; values reported through it are ignored.
     */
    override fun onValueChanged(value: Double) {

    }

    /**
     * Animates the sync bar from 0 to PCSVALUE over 3 seconds, slowing toward the end. Nothing is
     * shown when PCSVALUE is 0 or no profile is loaded.
     */
    fun startProgressAnimation() {
        if (HomeScreenActivity.profileInfo != null && HomeScreenActivity.profileInfo!!.PCSVALUE!=0)
        {
            databinding.syncBar.visibility=View.VISIBLE
            databinding.syncText.visibility=View.VISIBLE
            // The label uses the progress field as it stands when the animation starts, not the
            // target PCSVALUE.
            databinding.syncText.text=String.format(requireContext().getString(R.string.profile_completed_percent),progress)
            // Animates syncBar's progress property, so setProgress is called with each frame's
            // value. Example: PCSVALUE 80 moves the bar from 0 to 80. Each call starts again from
            // 0, and it is called from onStart and for every profile update() receives, so each
            // refresh replays it.
            val progressAnimator = ObjectAnimator.ofInt(databinding.syncBar, "progress", 0, HomeScreenActivity.profileInfo!!.PCSVALUE)
            progressAnimator.duration = 3000
            progressAnimator.interpolator = DecelerateInterpolator()
            progressAnimator.start()
            progressAnimator.addUpdateListener(AnimationUpdateListener(0,this))
        }
    }

    /**
     * Both the request code and the result code must be 201, the request code being the one the
     * myPhotosView branch uses for ManagePhotosActivity; any other result, such as a cancelled
     * return, changes nothing. On a match the profile is re-fetched, and the raised flag makes
     * update() reload the photo.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 201 && resultCode == 201) {
            returnedFromPhotos = true
            refreshNotifier.fetchProfileInfo()
        }
    }

    /**
     * The host activity must implement MenuListener or be null; any other activity makes the cast
     * throw here, outside any catch.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        menuListener = activity as MenuListener?
    }

    /**
     * Setup order: inflate, bind and observe refreshNotifier, start the update-info query, then
     * bind plan info and hide views. The cast requires a HomeScreenActivity host; if it fails
     * after inflation, the exception is logged, the remaining setup is skipped and the inflated
     * root is still returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        try {
            databinding = DataBindingUtil.inflate(inflater, R.layout.profile_details_base, container, false)
            databinding.profileHandler = refreshNotifier
            // java.util.Observable ignores adding an observer it already holds, so a recreated
            // view does not register this fragment twice.
            refreshNotifier.addObserver(this)
            appUpdateManager = (activity as HomeScreenActivity).appUpdateManager
            appUpdateTask = appUpdateManager!!.getAppUpdateInfo()
            // The update entry (musicView) shows only while an update is available.
            appUpdateTask!!.addOnSuccessListener(VisibilityHandler(this))

            // Raises headerView to the top of its parent's drawing order so it is drawn over its
            // siblings.
            databinding.headerView.bringToFront()
            pendingRefresh = false
            bindPlanInfo();
            hideGlobalMatrimonyViews()
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
        return databinding.root
    }

    /**
     * With a profile loaded, it rebinds header text, photo and banner on every resume and checks
     * for a downloaded update; without one, it only requests a fetch. The pendingRefresh check
     * sits outside the try, so it runs even if binding threw.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (HomeScreenActivity.profileInfo != null) {
                loadProfilePhoto()
                databinding.matriIdView.setText(HomeScreenActivity.profileInfo!!.COOKIEINFO.MATRIID)
                databinding.nameView.setText(HomeScreenActivity.profileInfo!!.COOKIEINFO.NAME)
                // Stores the profile name under the preference key User_Name on every resume.
                SharedPreferenceData.getInstance().updateDataInSharedPreferences(
                    context,
                    "User_Name",
                    HomeScreenActivity.profileInfo!!.COOKIEINFO.NAME
                )
                bindPaymentBanner()
                CommonServiceCodes.getInstance().getPhoneCount(context)
                // Adds another listener to the same task on each resume; once the task has
                // completed, each new listener runs with that result. The flow's outcome goes to
                // HomeScreenActivity under request code 1920. If onCreateView failed before
                // assigning the task, the !! throws and is logged.
                appUpdateTask!!.addOnSuccessListener { appUpdateInfo ->
                    // 2: an update is available, 11: the update has been downloaded
                    if (appUpdateInfo.updateAvailability() == 2
                        && appUpdateInfo.installStatus() == 11 && appUpdateManager != null
                    ) {
                        // Marking the request makes the next updateApp tap fetch a fresh manager
                        // and info task.
                        updateRequested = true
                        appUpdateManager!!.startUpdateFlowForResult(
                            appUpdateInfo, AppUpdateType.FLEXIBLE,
                            activity as HomeScreenActivity,
                            1920
                        )
                    } else if (appUpdateInfo.installStatus() == 11) {
                        CommonUtilities.getInstance()
                            .displayToastMessage("Your app is been downloading", context)
                    }
                }
            } else {
                // Without a profile, only a fetch is requested; header text and banner are bound
                // on a later resume once profileInfo is set.
                refreshNotifier.fetchProfileInfo()
            }
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
        if (pendingRefresh) {
            refreshNotifier.fetchProfileInfo()
        }
    }

    /**
     * requireContext() throws IllegalStateException when the fragment is not attached, so it acts
     * as a guard before isAdded is checked; startProgressAnimation has no catch of its own and
     * needs the binding from onCreateView.
     */
    override fun onStart() {
        super.onStart()
        requireContext()
        if (isAdded) {
            startProgressAnimation()
        }
    }

    /**
     * Single entry point for what refreshNotifier publishes; the payload's type picks the branch,
     * and any exception below is logged by the outer catch.
     */
    override fun update(observable: Observable?, data: Any?) {
        try {
            if (data is ProfileInfoModel) {
                // Stored in HomeScreenActivity's static field, this profile is the one every later
                // bind in this fragment reads.
                HomeScreenActivity.profileInfo = data
                // Null ISDVM, WVMP_MASK and WSMP_MASK are replaced with "0", so code that reads
                // them later gets a string instead of null.
                if(HomeScreenActivity.profileInfo!!.COOKIEINFO.ISDVM == null){
                    HomeScreenActivity.profileInfo!!.COOKIEINFO.ISDVM = "0"
                }
                if(HomeScreenActivity.profileInfo!!.COOKIEINFO.WVMP_MASK == null){
                    HomeScreenActivity.profileInfo!!.COOKIEINFO.WVMP_MASK = "0"
                }
                if(HomeScreenActivity.profileInfo!!.COOKIEINFO.WSMP_MASK == null){
                    HomeScreenActivity.profileInfo!!.COOKIEINFO.WSMP_MASK = "0"
                }

                // Only a return from the photos screen reloads the photo here; otherwise the image
                // set by onResume stays.
                if (returnedFromPhotos) {
                    loadProfilePhoto()
                    returnedFromPhotos = false
                }
                // The profile is fresh, so a requested refresh is done.
                pendingRefresh = false
                startProgressAnimation()
            } else {
                // getError() is shown as-is when it is a String, and otherwise cast to Int and
                // treated as a string resource id; any other type throws ClassCastException, which
                // is logged, and no toast appears.
                if (data is ErrorHandler) {
                    if (data.getError() is String) {
                        CommonUtilities.getInstance().displayToastMessage(
                            data.getError().toString(),
                            context
                        )
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(
                            getString(data.getError() as Int),
                            context
                        )
                    }
                } else {
                    // View payloads are taps. Without a network connection, every tap, including
                    // the help toggle that needs no network, only shows the check_network toast.
                    if (data is View) {
                        if (CommonUtilities.getInstance().isNetAvailable(context)) {
                            // Dispatch by view id; an id not listed here does nothing.
                            when (data.getId()) {
                                R.id.manageProfile, R.id.syncView -> {
                                    // Acts only while progress is below 100; at 100 or more the
                                    // tap is ignored.
                                    if(progress < 100)
                                    {
                                        CommonServiceCodes.getInstance()
                                            .sendFATrack(context, R.string.index, R.string.ManagePhotos, R.string.ManagePhotos)
                                        CommonServiceCodes.getInstance()
                                            .intermediatePopUp(context, "", fragmentManager, "", "menu")
                                    }
                                }
                                R.id.myPhotosView -> {
                                    CommonServiceCodes.getInstance().sendFATrack(context, R.string.index, R.string.myPhotos, R.string.myPhotos)
                                    // Started from the fragment with request code 201, so the
                                    // result comes back to this fragment's onActivityResult, which
                                    // checks for that code.
                                    startActivityForResult(
                                        Intent(
                                            context,
                                            ManagePhotosActivity::class.java
                                        ), 201
                                    )
                                    CommonUtilities.getInstance()
                                        .setTransition(activity, 0)
                                }
                                // Acts only for paid members (SESSPAIDSTATUS "1"): it sets the
                                // shared tracking referrer, sends a payment-track call that
                                // includes the current hobbiesView text, then opens
                                // MemberShipInfo; for others the tap does nothing.
                                R.id.valuesView -> {
                                    if (Constants.SESSPAIDSTATUS == "1") {
                                        Constants.trkReferrer = resources.getString(R.string.plan_activation_trkrefer)
                                        CommonServiceCodes.getInstance().callPaymentTrackAPI(Constants.trkReferrer, resources.getString(R.string.PlanSummary), resources.getString(R.string.Part_PaidSummary), databinding.hobbiesView.text.toString(), "", "", "", "")
                                        startActivity(Intent(context, MemberShipInfo::class.java))
                                    }
                                }
                                // Opens the user's own profile in edit mode by MATRIID;
                                // editPartnerPref sends the same extras plus fabAction
                                // partner_pref.
                                R.id.proPic, R.id.imgDefault, R.id.photoView -> {
                                    try {
                                        CommonServiceCodes.getInstance().sendFATrack(
                                            context,
                                            R.string.index,
                                            R.string.myPhotos,
                                            R.string.myPhotos
                                        )
                                        startActivity(
                                            Intent(context, ViewProfileActivity::class.java)
                                                .putExtra("matriId", "" + Constants.MATRIID)
                                                .putExtra("UserName", "User_Name")
                                                .putExtra("from", "searchbyid")
                                                .putExtra("actionFor", "edit")
                                        )
                                    } catch (e: Exception) {
                                        ExceptionTrack.getInstance().TrackLog(e)
                                    }
                                }
                                R.id.bottomListView -> {

                                }
                                R.id.rightMenuView, R.id.footerLogo -> {
                                    CommonServiceCodes.getInstance().sendFATrack(context, R.string.index, R.string.TrustSeal, R.string.TrustSeal)
                                    startActivity(Intent(context, TrustBadgeActivity::class.java))
                                    CommonUtilities.getInstance()
                                        .setTransition(context, 0)
                                }
                                // Tracks the tap, then asks the host activity to open its drawer;
                                // nothing opens when menuListener is null.
                                R.id.btnMnu -> {
                                    CommonServiceCodes.getInstance().sendFATrack(context, R.string.index, R.string.Menu, R.string.Menu)
                                    menuListener?.openDrawer()
                                }
                                R.id.mailView -> {
                                    CommonServiceCodes.getInstance().sendFATrack(context, R.string.index, R.string.inbox, R.string.inbox)
                                    startActivity(Intent(context, MailBox::class.java))
                                    CommonUtilities.getInstance()
                                        .setTransition(context, 0)
                                }
                                // Opens the same MailBox screen as mailView but sends no tracking
                                // event.
                                R.id.inboxView -> {
                                    startActivity(Intent(context, MailBox::class.java))
                                    CommonUtilities.getInstance()
                                        .setTransition(context, 0)
                                }
                                R.id.editPartnerPref -> {
                                    try {
                                        CommonServiceCodes.getInstance().sendFATrack(
                                            context,
                                            R.string.index,
                                            R.string.PartnerPrefs,
                                            R.string.PartnerPrefs
                                        )
                                        startActivity(
                                            Intent(context, ViewProfileActivity::class.java)
                                                .putExtra("matriId", "" + Constants.MATRIID)
                                                .putExtra("UserName", "User_Name")
                                                .putExtra("from", "searchbyid")
                                                .putExtra("actionFor", "edit")
                                                .putExtra("fabAction", "partner_pref")
                                        )
                                    } catch (e: Exception) {
                                        ExceptionTrack.getInstance().TrackLog(e)
                                    }
                                }
                                // ADDON_SEPERATE is cleared before either payment screen opens.
                                // PAYMENTREDIRECTION "1" opens pack 5, marked as coming from the
                                // menu; any other value opens pack 1 with the banner's LANDING
                                // product id, or an empty string when that is null. Exceptions
                                // here are swallowed without logging.
                                R.id.withoutPaymentView -> {
                                    try {
                                        CommonServiceCodes.getInstance().sendFATrack(context, R.string.index, R.string.MemberPlan, R.string.MemberPlan)

                                        Constants.ADDON_SEPERATE = false
                                        if (HomeScreenActivity.profileInfo!!.COOKIEINFO.PAYMENTREDIRECTION.equals("1", true)) {
                                            startActivity(
                                                Intent(
                                                    context,
                                                    PaymentOffersActivityNew::class.java
                                                ).putExtra("activity", "Left_Panel")
                                                    .putExtra("paymentPack", 5)
                                                    .putExtra("isFromMenu", true)
                                            )
                                        } else {
                                            startActivity(
                                                Intent(
                                                    context,
                                                    PaymentOffersActivityNew::class.java
                                                ).putExtra("activity", "Left_Panel")
                                                    .putExtra("paymentPack", 1)
                                                    .putExtra(
                                                        "paymentproductid",
                                                        HomeScreenActivity.profileInfo!!.PAYMENTBANNERRESULT.PAYMENTBANNER.LANDING ?: ""
                                                    )
                                            )
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                                // Same routing as withoutPaymentView, except that the pack-1 path
                                // sends no product id.
                                R.id.memeberActView, R.id.becomePremium -> {
                                    try {
                                        CommonServiceCodes.getInstance().sendFATrack(context, R.string.index, R.string.MemberPlan, R.string.MemberPlan)
                                        Constants.ADDON_SEPERATE = false
                                        if (HomeScreenActivity.profileInfo!!.COOKIEINFO.PAYMENTREDIRECTION.equals("1", true)) {
                                            startActivity(
                                                Intent(
                                                    context,
                                                    PaymentOffersActivityNew::class.java
                                                ).putExtra("activity", "Left_Panel")
                                                    .putExtra("paymentPack", 5)
                                                    .putExtra("isFromMenu", true)
                                            )
                                        } else {
                                            startActivity(
                                                Intent(
                                                    context,
                                                    PaymentOffersActivityNew::class.java
                                                ).putExtra("activity", "Left_Panel")
                                                    .putExtra("paymentPack", 1)
                                            )
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                                // The WebViewActivity page is chosen by policyId: 5 here, 2 for
                                // privacy and 1 for terms.
                                R.id.settingView -> {
                                    try {
                                        CommonServiceCodes.getInstance().sendFATrack(context, R.string.index, R.string.ManageAccount, R.string.ManageAccount)
                                        startActivity(
                                            Intent(
                                                context,
                                                WebViewActivity::class.java
                                            ).putExtra("policyId", 5)
                                        )
                                    } catch (e: Exception) {
                                        ExceptionTrack.getInstance().TrackLog(e)
                                    }
                                }
                                // INAPPREVIEW is read from preferences with 0 passed as the
                                // default, copied into Constants.INAPPREVIEW by also, then
                                // compared with 1. Value 1 launches the in-app review through the
                                // context cast to Activity; any other value shows the BaseActivity
                                // rating dialog tagged Rating. A stored value that is not an Int
                                // makes the cast throw, which is logged.
                                R.id.rateAppView -> {
                                    try {
                                        if ((SharedPreferenceDataNew.sharedDataContextFile(context)
                                                .getPref_file_value(
                                                    "INAPPREVIEW",
                                                    0 as Any
                                                ) as Int)
                                                .also {
                                                    Constants.INAPPREVIEW = it
                                                } == 1
                                        ) {
                                            CommonServiceCodes.getInstance().sendFATrack(
                                                context,
                                                R.string.index,
                                                R.string.halo_appreciate,
                                                R.string.halo_appreciate
                                            )
                                            (context as Activity?)?.let {
                                                CommonServiceCodes.getInstance().showInAppReview(
                                                    it,
                                                    2
                                                )
                                            }
                                        } else {
                                            CommonServiceCodes.getInstance().sendFATrack(
                                                context,
                                                R.string.index,
                                                R.string.RateApp,
                                                R.string.RateApp
                                            )
                                            val callFragment =
                                                BaseActivity(menuFragment)
                                            // The manager is cached after the first tap; if the
                                            // activity is null at that point, the !! below throws
                                            // and the tap is only logged.
                                            if (ratingFragmentManager == null) {
                                                ratingFragmentManager = activity?.supportFragmentManager
                                            }
                                            callFragment.show(
                                                ratingFragmentManager!!,
                                                "Rating"
                                            )
                                        }
                                    } catch (e: Exception) {
                                        ExceptionTrack.getInstance().TrackLog(e)
                                    }
                                }
                                R.id.helpView -> {
                                    if (databinding.helpDetailsView.visibility == View.VISIBLE) {
                                        databinding.helpDetailsView.visibility = View.GONE
                                        databinding.helpToggleView.text =
                                            resources.getString(R.string.pcs_value_in_6th_intermediate_screen)
                                    } else {
                                        databinding.helpDetailsView.visibility = View.VISIBLE
                                        databinding.helpToggleView.text =
                                            resources.getString(R.string.pcs_value_in_6th_intermediate_screen_2)
                                        // Posted so that it runs after the pending layout pass,
                                        // when the newly visible details have their size and the
                                        // scroll can reach their end.
                                        databinding.scrollView.post { databinding.scrollView.fullScroll(View.FOCUS_DOWN) }
                                    }
                                }
                                // Only sends a tracking event; no screen is opened.
                                R.id.appFeedBack -> {
                                    CommonServiceCodes.getInstance().sendFATrack(
                                        context,
                                        R.string.index,
                                        R.string.ViewFeedback,
                                        R.string.ViewFeedback
                                    )
                                }
                                R.id.shareView -> {
                                    CommonServiceCodes.getInstance().sendFATrack(context, R.string.index, R.string.ShareApp, R.string.ShareApp)
                                    // shareApp is called only while the fragment has an activity,
                                    // since requireActivity would otherwise throw.
                                    if (activity != null) {
                                        shareApp(requireActivity())
                                    }
                                }
                                R.id.KhojDewasher -> {
                                    CommonServiceCodes.getInstance().sendFATrack(context, R.string.index, R.string.HaloAssisted, R.string.HaloAssisted)
                                    // The explore URL is loaded from preferences, with "" passed
                                    // as the default, only while the shared constant is null;
                                    // after that, every tap reuses the cached value.
                                    if (Constants.ASSISTEDEXPLORERURL == null) {
                                        Constants.ASSISTEDEXPLORERURL = SharedPreferenceDataNew.sharedDataContextFile(
                                            context
                                        )
                                            .getPref_file_value(
                                                "ASSISTEDEXPLORERURL",
                                                ""
                                            ).toString()
                                    }
                                    startActivity(
                                        Intent(context, ExploreActivity::class.java)
                                            .putExtra("forPage", "EXPLOREMENU")
                                            .putExtra(
                                                "pageURL",
                                                Constants.ASSISTEDEXPLORERURL
                                            )
                                    )
                                }
                                R.id.photography -> {
                                    CommonServiceCodes.getInstance().sendFATrack(context, R.string.index, R.string.Photography, R.string.Photography)
                                    // The landing URL is read from the Photography preference,
                                    // with the UsPhotography resource passed as the default.
                                    startActivity(
                                        Intent(context, WeddingServices::class.java)
                                            .putExtra("landingUrls",
                                                SharedPreferenceDataNew.sharedDataContextFile(
                                                    context
                                                )
                                                    .getPref_file_value(
                                                        "Photography",
                                                        resources.getString(R.string.UsPhotography)
                                                    )
                                                    .toString()
                                            )
                                            .putExtra("title", resources.getString(R.string.wedding_photography))
                                    )
                                }
                                R.id.shopping -> {
                                    CommonServiceCodes.getInstance().sendFATrack(context, R.string.index, R.string.landing_web_shopping, R.string.landing_web_shopping)
                                    // Same pattern as photography, reading the Bazzar preference
                                    // with UsBazzar as the default.
                                    startActivity(
                                        Intent(context, WeddingServices::class.java)
                                            .putExtra("landingUrls",
                                                SharedPreferenceDataNew.sharedDataContextFile(
                                                    context
                                                )
                                                    .getPref_file_value(
                                                        "Bazzar",
                                                        resources.getString(R.string.UsBazzar)
                                                    )
                                                    .toString()
                                            )
                                            .putExtra("title",resources.getString(R.string.srk_shopping))
                                    )
                                }
                                R.id.venue -> {
                                    CommonServiceCodes.getInstance().sendFATrack(context, R.string.index, R.string.Mandaps, R.string.Mandaps)
                                    // Opens only when RESIDING_STATE is non-null and not blank.
                                    // The state code only chooses the default passed for the
                                    // Mandaps preference, whose key is the same for every state.
                                    // Example: code 18 passes UKMandaps; a code outside 31, 18,
                                    // 36, 2 and 17 opens WeddingServices with no landingUrls
                                    // extra.
                                    if (HomeScreenActivity.profileInfo!!.COOKIEINFO.RESIDING_STATE != null && !HomeScreenActivity.profileInfo!!.COOKIEINFO.RESIDING_STATE.trim().toString().equals("", true)) {
                                        val mandapIntent = Intent(context, WeddingServices::class.java)
                                        if (HomeScreenActivity.profileInfo!!.COOKIEINFO.RESIDING_STATE.equals("31", true)) {
                                            mandapIntent.putExtra("landingUrls",
                                                SharedPreferenceDataNew.sharedDataContextFile(
                                                    context
                                                )
                                                    .getPref_file_value(
                                                        "Mandaps",
                                                        resources.getString(R.string.USMandaps)
                                                    )
                                                    .toString()
                                            )
                                        } else if (HomeScreenActivity.profileInfo!!.COOKIEINFO.RESIDING_STATE.equals("18", true)) {
                                            mandapIntent.putExtra("landingUrls",
                                                SharedPreferenceDataNew.sharedDataContextFile(
                                                    context
                                                )
                                                    .getPref_file_value(
                                                        "Mandaps",
                                                        resources.getString(R.string.UKMandaps)
                                                    )
                                                    .toString()
                                            )
                                        } else if (HomeScreenActivity.profileInfo!!.COOKIEINFO.RESIDING_STATE.equals("36", true) || HomeScreenActivity.profileInfo!!.COOKIEINFO.RESIDING_STATE.equals("2", true)) {
                                            mandapIntent.putExtra("landingUrls",
                                                SharedPreferenceDataNew.sharedDataContextFile(
                                                    context
                                                )
                                                    .getPref_file_value(
                                                        "Mandaps",
                                                        resources.getString(R.string.CAMandaps)
                                                    )
                                                    .toString()
                                            )
                                        } else if (HomeScreenActivity.profileInfo!!.COOKIEINFO.RESIDING_STATE.equals("17", true)) {
                                            mandapIntent.putExtra("landingUrls",
                                                SharedPreferenceDataNew.sharedDataContextFile(
                                                    context
                                                )
                                                    .getPref_file_value(
                                                        "Mandaps",
                                                        resources.getString(R.string.MXMandaps)
                                                    )
                                                    .toString()
                                            )
                                        }
                                        mandapIntent.putExtra("title", resources.getString(R.string.Venue))
                                        startActivity(mandapIntent)
                                    }
                                }
                                R.id.checkedIcon -> {
                                    requestLocationPermission()
                                }
                                R.id.privacy -> {
                                    CommonServiceCodes.getInstance().sendFATrack(context, R.string.index, R.string.PrivacyPolicy, R.string.PrivacyPolicy)
                                    startActivity(
                                        Intent(context, WebViewActivity::class.java).putExtra(
                                            "policyId",
                                            2
                                        )
                                    )
                                }
                                R.id.terms -> {
                                    CommonServiceCodes.getInstance().sendFATrack(context, R.string.index, R.string.TermsNConditions, R.string.TermsNConditions)
                                    startActivity(
                                        Intent(context, WebViewActivity::class.java).putExtra(
                                            "policyId",
                                            1
                                        )
                                    )
                                }
                                R.id.updateApp -> {
                                    CommonServiceCodes.getInstance().sendFATrack(context, R.string.index, R.string.updateVersion, R.string.updateVersion)
                                    // After a flow was requested, the cached task holds the
                                    // earlier result, so a fresh manager and info query replace it
                                    // before the listener is attached.
                                    if (updateRequested) {
                                        appUpdateManager = (activity as HomeScreenActivity).appUpdateManager
                                        appUpdateTask = appUpdateManager!!.getAppUpdateInfo()
                                    }
                                    appUpdateTask!!.addOnSuccessListener { appUpdateInfo ->
                                        // 2: an update is available; install status 2: downloading
                                        if (appUpdateInfo.updateAvailability() == 2) {
                                            if (!updateRequested)updateRequested = true
                                            appUpdateManager!!.startUpdateFlowForResult(
                                                appUpdateInfo, AppUpdateType.FLEXIBLE,
                                                activity as HomeScreenActivity,
                                                1920
                                            )
                                        } else if (appUpdateInfo.installStatus() == 2) {
                                            CommonUtilities.getInstance().displayToastMessage(
                                                "Your app is been downloading",
                                                context
                                            )
                                        }
                                    }
                                }
                            }
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(
                                resources.getString(R.string.check_network), context
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    /**
     * Implemented by the host activity (see onAttach); openDrawer is called when btnMnu is tapped.
     */
    interface MenuListener {
        fun openDrawer()
    }

    companion object {
        /**
         * This flag is shared by all instances. It is cleared when the view is created and when
         * a profile arrives, and it triggers a reload in onResume.
         */
        var pendingRefresh: Boolean = false
    }
}
