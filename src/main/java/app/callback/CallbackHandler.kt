package app.callback

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.brinora.data.model.CustomGallery
import com.brinora.utils.PermissionsHelper
import com.brinora.view.branchlocator.OurBranches
import com.brinora.view.managephoto.ChooseProfilePictureNew
import com.brinora.view.trustbagde.TrustBadgeActivity
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.tasks.Task
import app.home.menu.HomeMenuFragment
import W3.i_2
import W3.k_2
import org.json.JSONException
import java.util.HashMap

/** Callback shared by several callers; [kind] selects the branch where one interface serves more than one. */
class CallbackHandler(  val kind: Int,  val target: Any) :  d.b_2, PermissionsHelper.PermissionCallback,
     W3.f_2, a3.b_2.a_2, W3.a_2 {


    /**
     * Each returned Uri becomes one selected CustomGallery entry; index ends equal to the list
     * size.
     */
    override fun a(handler: Any?) {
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

            // The progress dialog is dismissed before upload starts so it does not stay over the
            // result.
            if (driver.mProgressDialog.isShowing) {
                driver.mProgressDialog.dismiss()
            }

            driver.uploadImages(selectedImages)
            driver.uploadButton?.performClick()

        } else {
            if (driver.mProgressDialog.isShowing) {
                driver.mProgressDialog.dismiss()
            }
            driver.finish()
        }
    }

    override fun execute(): Any? {

        val featureDriver = target as Z2.c_2
        return featureDriver.d()


    }

    override fun f(handler: Task<*>): Any? {
        // Kind 4 forwards the task outcome to i_2 and returns null; every other kind goes to the
        // S5.d_2 branch and returns whether the task succeeded.
        when(kind) {
                4 -> {
                    val driver = target as i_2
                    if (handler.isSuccessful()) {
                        driver.b(handler.getResult())
                    } else if (handler.getException() != null) {
                        driver.a(handler.getException())
                    }
                    return null
                }

                else -> {
                    val driver = target as S5.d_2
                    var success = false

                    if (handler.isSuccessful()) {
                        val helper = driver.c
                        // Reset under the helper's lock so the stored value is not replaced while
                        // another thread reads it.
                        synchronized(helper) {
                            helper.c = k_2.e(null)
                        }
                        helper.b.a()
                        // The activated data is forwarded only when the task has a result and a
                        // listener is set.
                        if (handler.getResult() != null) {
                            val activateHandler = (handler.getResult() as com.google.firebase.remoteconfig.internal.b_2).d
                            if (driver.a != null) {
                                // failures while passing the activated data on are ignored
                                try {
                                    driver.a!!.b(
                                        S5.d_2.d(
                                            activateHandler
                                        )
                                    )
                                } catch (e: JSONException) {
                                } catch (e: T4.a_2) {
                                }
                            }
                        }

                        // Success is reported even when forwarding failed with one of the caught
                        // exceptions.
                        success = true
                    }

                    return success
                }
        }
    }

    override fun onResponseReceived(handler: HashMap<String, String>) {
        val driver = target as HomeMenuFragment

        // Without fine location permission the user is sent to the permission settings instead of
        // the branch list.
        if (PermissionsHelper.getInstance().isPermissionGranted(driver.context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            val locatorIntent = Intent(driver.context, OurBranches::class.java)
            driver.startActivity(locatorIntent)
        } else {
            PermissionsHelper.getInstance().showPermissionSettings(driver.context, handler)
        }

    }

    override fun onSuccess(handler: Any?) {
        val driver = target as TrustBadgeActivity
        val result = handler as M3.d_2?
        if (D.b_2.a(driver, Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
            // Updates are delivered on the calling thread's looper, so this must run on a thread
            // that has one.
            driver.locationClient!!.e(driver.locationRequest!!, driver.locationCallback as LocationCallback, Looper.myLooper())
        }
    }
}
