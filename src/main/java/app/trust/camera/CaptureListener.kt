/*
 * Once a capture completes, cancels the auto-focus trigger on the fragment's preview builder,
 * sends that request once, sets the fragment state to 0 and restarts the repeating preview request
 * that SessionStateCallback built. It reads and writes the fragment's session, handler, builder
 * and requests, so it does nothing when the fragment is detached or any of those is still null.
 */
package app.trust.camera

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult

class CaptureListener(val camera: CameraFragment) : CameraCaptureSession.CaptureCallback() {
    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
        val completed = camera.captureCallback
        if (camera.isAdded) {
            try {
                camera.let { me ->
                    me.previewRequestBuilder?.let {
                        if (me.backgroundHandler != null && me.previewRequest != null && me.captureSession != null) {

                            // Reset the auto-focus trigger
                            it[CaptureRequest.CONTROL_AF_TRIGGER] = CameraMetadata.CONTROL_AF_TRIGGER_CANCEL
                            camera.configureRequest(camera.previewRequestBuilder)

                            // After this, the camera will go back to the normal state of preview.
                            me.captureSession!!.capture(me.previewRequestBuilder!!.build(), completed, me.backgroundHandler)
                            // State is set to 0 after the single capture is queued but before the
                            // repeating request takes over again.
                            camera.state = 0
                            me.captureSession!!.setRepeatingRequest(
                                    me.previewRequest!!,
                                    completed,
                                    me.backgroundHandler)
                        }
                    }
                }
            } catch (e: NullPointerException) {
                // Exceptions are printed and swallowed; nothing is retried.
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
