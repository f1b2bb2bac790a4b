/*
 * Once the capture session is configured, stores it on the fragment, switches the preview builder
 * to continuous-picture auto-focus and starts a repeating preview request. The built request is
 * kept in previewRequest, which CaptureListener later reuses to restart the preview after a
 * capture.
 */
package app.trust.camera

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest

/**
 * A [CameraCaptureSession.StateCallback] implementation
 */
class SessionStateCallback(val camera:CameraFragment) : CameraCaptureSession.StateCallback() {
    override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
    }

    override fun onConfigured(cameraCaptureSession: CameraCaptureSession) { // The camera is closed
        if (camera.cameraDevice == null) return
        camera.captureSession = cameraCaptureSession
        try {
            // Auto focus should be continuous for camera preview.
            camera.previewRequestBuilder!!.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)

            // Finally, we start displaying the camera preview.
            camera.configureRequest(camera.previewRequestBuilder)
            // The request is built only after configureRequest, so whatever that call set on the
            // builder is included.
            camera.previewRequest = camera.previewRequestBuilder!!.build()
            camera.captureSession!!.setRepeatingRequest(camera.previewRequest!!, camera.captureCallback, camera.backgroundHandler)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }
}
