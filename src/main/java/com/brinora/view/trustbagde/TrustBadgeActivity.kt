package com.brinora.view.trustbagde

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.FilterPanelBinding
import app.databinding.TrustBadgeBinding
import app.locator.PlatformLocation
import app.trust.camera.CameraLaunchListener
import app.trust.camera.IdentityBadgeClickListener
import app.trust.camera.QuaternaryBadgeClickListener
import app.trust.camera.QuinaryBadgeClickListener
import app.trust.camera.SecondaryBadgeClickListener
import app.trust.camera.SenaryBadgeClickListener
import app.trust.camera.TertiaryBadgeClickListener
import app.trust.camera.TrustLinkSpan
import com.brinora.R
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.CommonParser
import com.brinora.data.model.TrustDataModel
import com.brinora.helpers.CustomButton
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.PermissionsHelper
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import listeners.ResponseListener
import retrofit2.Response
import java.io.File

/**
 * The member's trust badges (profile selfie, identity, education, profession) with their status
 * from the backend. Choosing a document opens [CameraActivity]; the picture it returns (request
 * 1001) is sent to the backend, and the badges are read again.
 */
class TrustBadgeActivity : AppCompatActivity(), ResponseListener {
    lateinit var binding: TrustBadgeBinding
    var trustData: TrustDataModel? = null
    var location: Location? = null
    var isFromWebApp = false
    var locationClient: FusedLocationProviderClient? = null
    var locationRequest: LocationRequest? = null
    var locationCallback: LocationCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.trust_badge_activity)
        title = getString(R.string.TrustSeal)
        isFromWebApp = intent.getBooleanExtra("isFromWebApp", false)
        if (PlatformLocation.hasPlayServices(this)) {
            locationClient = LocationServices.getFusedLocationProviderClient(this)
        }
        locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10_000).build()
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                location = result.lastLocation
            }
        }
        if (PermissionsHelper.getInstance().isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            startLocationUpdates()
        }
        binding.connectionTimeout.root.setOnClickListener { loadBadges() }
        loadBadges()
    }

    override fun onDestroy() {
        locationClient?.removeLocationUpdates(locationCallback!!) ?: PlatformLocation.cancel(this, locationCallback!!)
        super.onDestroy()
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        locationClient?.requestLocationUpdates(locationRequest!!, locationCallback!!, Looper.myLooper())
            ?: PlatformLocation.request(this, locationCallback!!)
    }

    private fun loadBadges() {
        binding.connectionTimeout.root.visibility = View.GONE
        binding.contentFrame.visibility = View.VISIBLE
        val call = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(TRUST_BADGES))
            .getStringData(UrlGenerator.getRetrofitRequestUrlForPost(TRUST_BADGES),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(listOf(Constants.MATRIID), TRUST_BADGES))
        RetrofitConnect.getInstance().AddToEnqueue(call, this, TRUST_BADGES)
    }

    private fun showBadges(model: TrustDataModel) {
        trustData = model
        binding.contentFrame.visibility = View.GONE
        binding.rootLayout.visibility = View.VISIBLE
        badge(binding.badge1, PROFILE, R.string.trust_profile_hint, model)
        option(binding.badge1.optionOneButton, getString(R.string.trust_take_selfie)) { onSelfieSelected() }

        badge(binding.badge2, getString(R.string.document_identity), R.string.trust_identity_hint, model)
        binding.badge2.agreeCheckBox.visibility = View.VISIBLE
        val identity = resources.getStringArray(R.array.trust_identity_documents)
        option(binding.badge2.optionOneButton, identity[0], SecondaryBadgeClickListener(this, model, 1))
        option(binding.badge2.optionTwoButton, identity[1], IdentityBadgeClickListener(this, model, 1))
        option(binding.badge2.optionThreeButton, identity[2], IdentityBadgeClickListener(this, model, 0))
        option(binding.badge2.applyButton, identity[3], TertiaryBadgeClickListener(this, model, 1))
        val link = SpannableString(getString(R.string.trust_know_more))
        link.setSpan(TrustLinkSpan(this), link.lastIndexOf(' ') + 1, link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.badge2.footerText.text = link
        binding.badge2.footerText.movementMethod = LinkMovementMethod.getInstance()
        binding.badge2.footerText.visibility = View.VISIBLE

        badge(binding.badge3, getString(R.string.document_education), R.string.trust_education_hint, model)
        val education = resources.getStringArray(R.array.trust_education_documents)
        option(binding.badge3.optionOneButton, education[0], SecondaryBadgeClickListener(this, model, 0))
        option(binding.badge3.optionThreeButton, education[1], QuaternaryBadgeClickListener(this, model, 1))
        option(binding.badge3.resetButton, education[2], SenaryBadgeClickListener(this, model, 1))
        option(binding.badge3.backButton, education[3], QuinaryBadgeClickListener(this, model, 1))

        badge(binding.badge4, getString(R.string.document_profession), R.string.trust_profession_hint, model)
        val profession = resources.getStringArray(R.array.trust_profession_documents)
        option(binding.badge4.optionTwoButton, profession[0], SenaryBadgeClickListener(this, model, 0))
        option(binding.badge4.optionThreeButton, profession[1], TertiaryBadgeClickListener(this, model, 0))
        option(binding.badge4.resetButton, profession[2], QuinaryBadgeClickListener(this, model, 0))
        option(binding.badge4.backButton, profession[3], QuaternaryBadgeClickListener(this, model, 0))
    }

    private fun badge(badge: FilterPanelBinding, type: String, hint: Int, model: TrustDataModel) {
        badge.titleText.text = type
        badge.hintText.setText(hint)
        badge.captionText.setText(when (model.BADGES.STATUS?.get(type)) {
            "2" -> R.string.trust_status_verified
            "1" -> R.string.trust_status_pending
            else -> R.string.trust_status_none
        })
    }

    private fun option(button: Button, label: String, listener: View.OnClickListener) {
        button.text = label
        button.visibility = View.VISIBLE
        button.setOnClickListener(listener)
    }

    /** The selfie is sent with the device's location when the member lets the app read it. */
    private fun onSelfieSelected() {
        val permissions = PermissionsHelper.getInstance()
        if (permissions.isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            showSelfieDialog("1")
        } else {
            permissions.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (permissions.isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    startLocationUpdates()
                    showSelfieDialog("1")
                } else {
                    showSelfieDialog("0")
                }
            }
        }
    }

    private fun showSelfieDialog(type: String) {
        val dialog = Dialog(this)
        CommonUtilities.getInstance().showCommonDialogView(this, R.layout.trust_link_dialog, dialog, true)
        dialog.findViewById<TextView>(R.id.trustDialogText).setText(R.string.trust_selfie_text)
        val button = dialog.findViewById<CustomButton>(R.id.trustDialogButton)
        button.setText(R.string.trust_take_selfie)
        button.setOnClickListener(CameraLaunchListener(type, this, dialog))
    }

    /** Opens the camera for the front side of the chosen document of the badge [trustType]. */
    fun onDocumentSelected(trustType: String, document: CharSequence, category: String?) {
        startActivityForResult(Intent(this, CameraActivity::class.java).putExtra("side", "Front").putExtra("type", "0")
            .putExtra("BadgeType", trustType).putExtra("document", document.toString()).putExtra("category", category)
            .putExtra("isFromWebApp", isFromWebApp), 1001)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            uploadPicture(data)
        }
    }

    /** Sends the picture the camera returned, with what it shows, to the backend. */
    private fun uploadPicture(data: Intent) {
        binding.contentFrame.visibility = View.VISIBLE
        val photo = Base64.encodeToString(File(data.getStringExtra("imagePath")!!).readBytes(), Base64.NO_WRAP)
        val values = listOf(Constants.MATRIID, data.getStringExtra("BadgeType"), data.getStringExtra("document"),
            data.getStringExtra("category"), data.getStringExtra("side"), data.getStringExtra("lat"),
            data.getStringExtra("long"), photo)
        val call = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(TRUST_UPLOAD))
            .getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(TRUST_UPLOAD),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(values, TRUST_UPLOAD))
        RetrofitConnect.getInstance().AddToEnqueue(call, this, TRUST_UPLOAD)
    }

    override fun onReceiveResult(apiKey: Int, response: Response<*>?) {
        if (isFinishing) return
        if (apiKey == TRUST_BADGES) {
            val model = RetrofitConnect.getInstance().dataConvertor(response, TrustDataModel::class.java)
            if (model != null && CommonUtilities.getInstance().isServiceResponseValidOrNot(model.RESPONSECODE, model.ERRORDESC)) {
                showBadges(model)
            } else {
                onReceiveError(apiKey, model?.ERRORDESC)
            }
        } else {
            val reply = RetrofitConnect.getInstance().dataConvertor(response, CommonParser::class.java)
            binding.contentFrame.visibility = View.GONE
            CommonUtilities.getInstance().displayToastMessage(reply?.ERRORDESC, this)
            if (reply != null && CommonUtilities.getInstance().isServiceResponseValidOrNot(reply.RESPONSECODE, reply.ERRORDESC)) {
                loadBadges()
            }
        }
    }

    override fun onReceiveError(apiKey: Int, requestName: String?) {
        if (isFinishing) return
        binding.contentFrame.visibility = View.GONE
        if (apiKey == TRUST_BADGES) {
            binding.connectionTimeout.root.visibility = View.VISIBLE
        } else {
            CommonUtilities.getInstance().displayToastMessage(getString(R.string.Common_NoConnection_Message), this)
        }
    }

    companion object {
        const val TRUST_BADGES = 2150
        const val TRUST_UPLOAD = 2151
        const val PROFILE = "Profile"
    }
}
