package app.trust.camera

import android.view.View

import com.brinora.view.trustbagde.CameraActivity

/**
 * Posted by [CameraActivity]: mode 0 only reads a layout height, any other mode
 * hides the progress view and shows the capture controls again.
 */
class CameraActivityTask(val activity: CameraActivity, val mode: Int) : Runnable {

    /**
     * Any mode other than 0 is treated as the restore path, so new modes must be added before the
     * else branch.
     */
    override fun run() {
        when (mode) {

            0 -> {
                // The height is read and discarded; this branch changes no view state.
                activity.getBinding().defaultFlag.badge1.height
            }

            else ->{
                activity.getBinding().progressView.visibility = View.GONE
                activity.getBinding().defaultFlag.badge1.visibility = View.VISIBLE
                activity.getBinding().defaultFlag.imageView.alpha = 1f
                activity.getBinding().defaultFlag.imageView.visibility = View.VISIBLE
                activity.getBinding().defaultFlag.connectionTimeout.visibility = View.VISIBLE
                activity.getBinding().captureButton.visibility = View.VISIBLE
                // This runs last, after badge1 and the capture controls are made visible.
                activity.getBinding().defaultFlag.rootLayout.visibility = View.GONE
            }
        }
    }

}
