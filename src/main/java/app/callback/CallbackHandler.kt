/*
 * Forwards three kinds of callback results to the caller held in target, casting target to the
 * type each callback expects. Picked image URIs drive ChooseProfilePictureNew's upload, and a
 * permission response decides whether HomeMenuFragment opens OurBranches. A location-settings
 * success starts location updates on TrustBadgeActivity. An instance can thus serve only one kind
 * of caller, since a target of another type makes the cast throw ClassCastException.
 */
package app.callback

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import com.brinora.data.model.CustomGallery
import com.brinora.utils.PermissionsHelper
import com.brinora.view.branchlocator.OurBranches
import com.brinora.view.managephoto.ChooseProfilePictureNew
import com.brinora.view.trustbagde.TrustBadgeActivity
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener
import app.home.menu.HomeMenuFragment
import java.util.HashMap

/** Callback shared by several callers; [target] is the caller that each method works on. */
class CallbackHandler(  val kind: Int,  val target: Any) :  ActivityResultCallback<Any?>, PermissionsHelper.PermissionCallback,
     OnSuccessListener<Any?> {


    /**
     * Picking three images gives three selected CustomGallery entries, each with a URI string as
     * its sdcardPath, a selected count of 3, and then an upload. An empty list means nothing was
     * picked, so the screen is closed.
     */
    override fun onActivityResult(handler: Any?) {
        val driver = target as ChooseProfilePictureNew
        val uris = handler as List<Uri>

        if (uris.isNotEmpty()) {
            var index = 0
            val selectedImages = mutableListOf<CustomGallery>()

            for (uri in uris) {
                index++
                val customGallery = CustomGallery().apply {
                    isSeleted = true
                    sdcardPath = uri.toString()
                }
                selectedImages.add(customGallery)
            }

            driver.setSelectedCount(index)

            if (driver.mProgressDialog.isShowing) {
                driver.mProgressDialog.dismiss()
            }

            driver.uploadImages(selectedImages)
            // When uploadButton is null, no click happens.
            driver.uploadButton?.performClick()

        } else {
            if (driver.mProgressDialog.isShowing) {
                driver.mProgressDialog.dismiss()
            }
            driver.finish()
        }
    }

    override fun onResponseReceived(handler: HashMap<String, PermissionsHelper.PermissionGrant>) {
        val driver = target as HomeMenuFragment

        // Without fine location, the grant map is passed on so that the settings prompt is shown
        // instead.
        if (PermissionsHelper.getInstance().isPermissionGranted(driver.context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            val locatorIntent = Intent(driver.context, OurBranches::class.java)
            driver.startActivity(locatorIntent)
        } else {
            PermissionsHelper.getInstance().showPermissionSettings(driver.context, handler)
        }

    }

    override fun onSuccess(handler: Any?) {
        val driver = target as TrustBadgeActivity
        val result = handler as LocationSettingsResponse?
        if (ContextCompat.checkSelfPermission(driver, Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
            driver.locationClient!!.requestLocationUpdates(driver.locationRequest!!, driver.locationCallback as LocationCallback, Looper.myLooper())
        }
    }
}
