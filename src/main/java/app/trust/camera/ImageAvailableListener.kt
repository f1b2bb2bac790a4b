package app.trust.camera

import android.media.ImageReader

// Hands each new image to the fragment's background handler for saving.
class ImageAvailableListener(val camera: CameraFragment) : ImageReader.OnImageAvailableListener {
    override fun onImageAvailable(reader: ImageReader) {
        // Both backgroundHandler and file must be set before the reader delivers images, or the !!
        // throws here.
        camera.backgroundHandler!!.post(camera.SaveImageTask(reader.acquireNextImage(), camera.file!!))
    }
}
