package app.trust.camera

import android.view.View

import com.brinora.view.trustbagde.CameraActivity

/**
 * Posted by [CameraActivity]: mode 0 only reads a layout height, any other mode
 * hides the overlay and progress views and shows the capture controls again.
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
                activity.getBinding().controls.controlsLayout.height
            }

            else ->{
                activity.getBinding().overlayView.visibility = View.GONE
                activity.getBinding().controls.controlsLayout.visibility = View.VISIBLE
                activity.getBinding().controls.captureButton.alpha = 1f
                activity.getBinding().controls.captureButton.visibility = View.VISIBLE
                activity.getBinding().controls.actionButton.visibility = View.VISIBLE
                activity.getBinding().footerView.visibility = View.VISIBLE
                // This runs last, after the capture controls are made visible.
                activity.getBinding().controls.progressView.visibility = View.GONE
            }
        }
    }

}
