/*
 * Shows a dialog that asks for a star rating and then reuses the same layout as a feedback or
 * "rate now" panel. onCreateView inflates the binding, builds an ActivityResponseObserver around
 * this fragment and registers the fragment as its Observer, so clicks come back through update
 * with the clicked View as the argument. The star bar writes the companion-level currentRating,
 * which update later reads and which the close paths reset. The tag "CallNever" switches to a
 * confirm-only mode built from arguments. Every network call goes to viewModel.pendingCalls before
 * RetrofitConnect enqueues it, with the view model as the callback.
 */
package rateus

import compat.ColorHelper
import com.brinora.R
import app.databinding.RateUsBinding
import listeners.ProgressListener
import app.ui.ActivityResponseObserver
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.database.SharedPreferenceData
import com.brinora.data.database.SharedPreferenceDataNewkt
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.FirebaseAnalyticsOperation
import com.brinora.utils.GAAnalyticsOperations
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AbsSeekBar
import android.widget.RatingBar
import java.util.Observable
import java.util.Observer

/**
 * rateListener receives currentRating once a non-zero rating is submitted with the rate button.
 */
class BaseActivity(@JvmField val rateListener: ProgressListener) : DialogFragment(), RatingBar.OnRatingBarChangeListener, Observer {

    /**
     * Set in onCreateView; update and onRatingChanged use it, so clicks are only handled after the
     * view exists.
     */
    lateinit var binding: RateUsBinding
    /**
     * The click source: update reads its context, apiServices and pendingCalls.
     */
    lateinit var viewModel: ActivityResponseObserver
    /**
     * Captured in onCreateView and used as the context for the open analytics event.
     */
    @JvmField
    var hostActivity: FragmentActivity? = null

    /** The fragment manager recreates the dialog with this; the rating then goes to no one. */
    constructor() : this(ProgressListener { })

    /**
     * Shared by every instance and kept after dismissal; the cancel, cross, not-now and
     * high-rating submit paths reset it to 0.0 outside "CallNever" mode.
     */
    companion object {
        @JvmField
        var currentRating = 0.0
    }

    /**
     * Back press or an outside touch clears a rating that was chosen but not submitted, except in
     * "CallNever" mode.
     */
    override fun onCancel(dialog: DialogInterface) {
        if (tag != "CallNever") {
            currentRating = 0.0
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Any exception during setup is swallowed here, and the method still returns binding.root.
        try {
            binding = DataBindingUtil.inflate(inflater, R.layout.rate_us, container, false, null)
            // activity!! throws if the fragment is not attached.
            viewModel = ActivityResponseObserver(this, activity!!)
            binding.setViewModel(viewModel)
            viewModel.addObserver(this)
            // requestFeature has to run before the dialog receives its content, which
            // DialogFragment sets from the view returned here.
            if (dialog!!.window != null) {
                dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            }
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.window!!.attributes.windowAnimations = R.style.DialogAnimation
            // Writes "0" under RATE_POPUP_SHOWED on every creation, in both modes.
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(activity, "RATE_POPUP_SHOWED", "0")
            hostActivity = activity
            // Confirm-only mode: title and body come from the "confirmTitle" and "confirmContent"
            // arguments; a missing key yields null text. The rating bar listener is not attached,
            // so currentRating keeps its previous value.
            if (tag == "CallNever") {
                val content  = arguments?.get("confirmContent")?.toString()
                val title  = arguments?.get("confirmTitle")?.toString()
                binding.ratingLayout.visibility = View.GONE
                binding.feedbackLayout.visibility = View.VISIBLE
                binding.feedbackTitle.text = title
                binding.feedbackContent.text = content
                binding.feedbackInput.visibility = View.GONE
                // In this mode update turns the submit button into a plain dismiss.
                binding.notNowButton.text = getString(R.string.NotNow)
                binding.submitButton.text = getString(R.string.rate_Now)
            } else {
                binding.rateTitle.text = String.format(getString(R.string.how_would_this_app), getString(R.string.app_name_new1))
                binding.ratingImage.setImageResource(R.drawable.m_rateus_not_rated_star)
                binding.feedbackLayout.visibility = View.GONE
                // Only star mode registers the listener, so only here can the bar change
                // currentRating.
                binding.ratingBar.onRatingBarChangeListener = this
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(hostActivity, getString(R.string.app_name_new), getString(R.string.rate_us_events), getString(R.string.rate_us_open), 1.toLong())
                if (Build.VERSION.SDK_INT == 24) {
                    // Adjusts the rating bar's touch offset through reflection on API 24
                    try {
                        val field = AbsSeekBar::class.java.getDeclaredField("mTouchProgressOffset")
                        field.isAccessible = true
                        field.set(binding.ratingBar, 0.6f)
                     } catch (e: NoSuchFieldException) {
                        ExceptionTrack.getInstance().TrackLog(e)
                    } catch (e: IllegalAccessException) {
                        ExceptionTrack.getInstance().TrackLog(e)
                    }
                }

            }
            // The screen event is sent in both modes.
            FirebaseAnalyticsOperation.getFireBaseInstance().sendScreenData(activity!!, resources.getString(R.string.DM_RATE_US))
        }catch (e : Exception){
            e.message
        }
        return binding.root

    }

    override fun onDestroy() {
        super.onDestroy()
       /** Object Provides a hint to the virtual machine that it would be useful
         *to attempt a garbage collection.*/
        System.gc()
    }

    /**
     * fromUser is ignored, so programmatic changes also update the shared rating. toInt truncates,
     * so a half-step bar at 3.5 shows the three-star image, and 0.5 falls to the not-rated image.
     */
    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        currentRating = ratingBar.rating.toDouble()
        when (currentRating.toInt()) {
            1 -> binding.ratingImage.setImageResource(R.drawable.m_rateus_one_star)
            2 -> binding.ratingImage.setImageResource(R.drawable.m_rateus_two_star)
            3 -> binding.ratingImage.setImageResource(R.drawable.m_rateus_three_star)
            4 -> binding.ratingImage.setImageResource(R.drawable.m_rateus_four_stars)
            5 -> binding.ratingImage.setImageResource(R.drawable.m_rateus_five_stars)
            else -> binding.ratingImage.setImageResource(R.drawable.m_rateus_not_rated_star)
        }
    }


    /**
     * Arguments that are not Views are ignored, as are ids not listed here.
     */
    override fun update(observable: Observable?, arg: Any?) {
        if (arg is View) {
            when (arg.id) {
                R.id.img_cross->{
                    if (tag != "CallNever") {
                        currentRating = 0.0
                    }
                    dismiss()
                }
                // With no rating chosen, the user only gets a toast and the dialog stays on the
                // stars.
                R.id.textview_rateus->{
                    if (currentRating == 0.0){
                        CommonUtilities.getInstance().displayToastMessage(getString(R.string.select_rating), context)
                    }else{
                        // Sets Rate_Us_Enable to "1", then sends request 2017 with the member id
                        // and two "1" values. The call is added to pendingCalls before it is
                        // enqueued.
                        SharedPreferenceData.getInstance().updateDataInSharedPreferencesForQuickTour(viewModel.context, "Rate_Us_Enable", "1")
                        val values = ArrayList<String>()
                        values.add(Constants.MATRIID)
                        values.add("1")
                        values.add("1")
                        val url = UrlGenerator.getRetrofitRequestUrlForPost(2017)
                        val parms = WebServiceUrlParameters.getInstance().getRetroFitParameters(values, 2017)
                        val myRetroFitService = viewModel.apiServices.getCommonAPI(url, parms)
                        viewModel.pendingCalls.add(myRetroFitService)
                        RetrofitConnect.getInstance().AddToEnqueue(myRetroFitService, viewModel, 2017)

                        // The listener hears the rating before the layout changes.
                        rateListener.onValueChanged(currentRating)
                        // Ratings of 3.0 or lower keep the feedback input from the layout and hide
                        // "not now". The user can then only submit text or close with the cross.
                        if (currentRating <= 3) {
                            binding.ratingLayout.visibility = View.GONE
                            binding.feedbackLayout.visibility = View.VISIBLE
                            binding.notNowButton.visibility = View.GONE
                         } else {
                            binding.ratingLayout.visibility = View.GONE
                            binding.feedbackLayout.visibility = View.VISIBLE
                            binding.feedbackTitle.visibility = View.VISIBLE
                            binding.feedbackContent.visibility = View.VISIBLE
                            // Refreshes the global LOGIN_DOMAIN_NAME from preferences before
                            // deriving the display name.
                            Constants.LOGIN_DOMAIN_NAME = SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "domain_name")
                            var domainName = Constants.LOGIN_DOMAIN_NAME
                            // For example "abcmatrimony" becomes "abc", and the check below
                            // appends "s" to give "abcs". A name already ending in "s" is left as
                            // is.
                            domainName = domainName.trim().replace("matrimony", "")
                            var domName = domainName
                            val checkLastLetter = domainName.substring(domainName.length - 1)
                            if (checkLastLetter != "s") {
                                domName = domainName + "s"
                                domainName = domName
                            }

                            binding.feedbackTitle.text = String.format(getString(R.string.mobile_app_user), domainName)
                            binding.feedbackTitle.setTextSize(16f)
                            binding.feedbackContent.setTypeface(Typeface.DEFAULT)
                            // domName equals domainName here, so both format strings get the same
                            // pluralised name.
                            var happyTitle = String.format(getString(R.string.hope_sp), getString(R.string.app_name_new1), domName)
                            binding.feedbackContent.text = happyTitle
                            binding.feedbackInput.visibility = View.GONE
                            binding.notNowButton.visibility = View.VISIBLE
                            binding.submitButton.visibility = View.VISIBLE
                            val rate: String = getString(R.string.rate_us_now)
                            binding.submitButton.text = rate
                            // Restyles the buttons for the "rate now" prompt, which the low-rating
                            // branch leaves with their layout styling.
                            binding.submitButton.background = ColorHelper.DrawableResolver.getDrawable(activity!!, R.drawable.m_shape_filled_primary_button)
                            binding.notNowButton.background = ColorHelper.DrawableResolver.getDrawable(activity!!, R.drawable.m_shape_border_primary_dim)
                            binding.notNowButton.setTextColor(ColorHelper.getColor(activity!!, R.color.black_de))
                            binding.submitButton.setTextColor(ColorHelper.getColor(activity!!, R.color.white_de))
                            binding.feedbackHint.visibility = View.GONE
                            binding.submitButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m_rate_star, 0, 0, 0)
                         }
                    }
                }
                // "Not now" clears the rating and logs a tracking event, except in "CallNever"
                // mode, where it only dismisses.
                R.id.btn_note->{
                    if (tag != "CallNever") {
                        currentRating = 0.0
                         GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activity, getString(R.string.app_name_new), getString(R.string.rate_us_events_tracking), getString(R.string.rateuspopup_notnow), 1.toLong())
                    }
                    dismiss()
                }
                // In "CallNever" mode submit only dismisses; otherwise its action depends on the
                // rating shown.
                R.id.submit_btn->{
                    if (tag == "CallNever") {
                        dismiss()
                    } else {
                        if (CommonUtilities.getInstance().isNetAvailable(viewModel.context)) {
                            // The view model holds the fragment it was created with
                            val fragment = viewModel.activity
                            // A rating of 3.0 or lower needs non-empty feedback; trim drops every
                            // character up to a space, so input of only whitespace or control
                            // characters is rejected.
                            if (currentRating <= 3) {
                                if (fragment.binding.feedbackInput.text!!.toString().trim { it <= ' ' }.isEmpty()) {
                                    CommonUtilities.getInstance().displayToastMessage(fragment.resources.getString(R.string.feedback_empty_alert), fragment.context)
                                    return
                                 }
                                if (CommonUtilities.getInstance().isNetAvailable(fragment.context)) {
                                    // A progress dialog opens before the feedback request is
                                    // enqueued.
                                    CommonUtilities.getInstance().showProgressDialog(fragment.activity, fragment.getString(R.string.progress_please_wait))
                                } else {
                                    CommonUtilities.getInstance().displayToastMessage(fragment.resources.getString(R.string.no_internet_connection), fragment.context)
                                    return
                                }
                                // Request 9 carries the member id and the untrimmed feedback text
                                // and goes through apiServicesFallback rather than apiServices.
                                val values = ArrayList<String>()
                                values.add(Constants.MATRIID)
                                values.add(fragment.binding.feedbackInput.text!!.toString())
                                val url = UrlGenerator.getRetrofitRequestUrlForPost(9)
                                val parms = WebServiceUrlParameters.getInstance().getRetroFitParameters(values, 9)
                                val myRetroFitService = fragment.viewModel.apiServicesFallback.getCommonAPI(url, parms)
                                fragment.viewModel.pendingCalls.add(myRetroFitService)

                                RetrofitConnect.getInstance().AddToEnqueue(myRetroFitService, fragment.viewModel, 9)
                            } else {
                                // Above 3 the rating is reset and the dialog closed before
                                // gotoPlaystore runs. RATE_FIVE_STAR is saved as true for any such
                                // rating, 4.0 included.
                                currentRating = 0.0
                                fragment.dismiss()
                                CommonUtilities.getInstance().gotoPlaystore(viewModel.context)
                                CommonUtilities.getInstance().displayToastMessage(viewModel.context.resources.getString(R.string.thank_you_review), viewModel.context)
                                SharedPreferenceDataNewkt(viewModel.context).savePref_file_value("RATE_FIVE_STAR", true)
                            }
                        } else {
                            // Without a network only a toast appears, and the dialog stays open so
                            // the user can retry.
                            CommonUtilities.getInstance().displayToastMessage(viewModel.context.resources.getString(R.string.no_internet_connection), viewModel.context)
                        }
                    }
                }
             }
        }
     }
}
