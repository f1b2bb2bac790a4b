/*
 * Runnable whose action code picks how target is cast and used, so the runtime type of target must
 * match the code or run() throws ClassCastException.
 */
package androidx.activity

import android.view.View
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFg1cSDK
import com.brinora.view.trustbagde.CameraActivity

// Runs one of several unrelated actions, selected by action, on target.
class d_2(@JvmField val action: Int, @JvmField val target: Any?) :
    Runnable {

    override fun run() {
        when (this.action) {
            0 -> ComponentActivity.o(this.target as ComponentActivity?)
            1 -> AFLogger.c(this.target as Array<AFg1cSDK>?)
            else -> {
                // Every action other than 0 and 1 ends up here, for example 2 or -1.
                val cameraActivity = this.target as CameraActivity
                cameraActivity.getBinding().itemList.g0(0)
                cameraActivity.getBinding().overlayView.visibility = View.VISIBLE
            }
        }
    }
}
