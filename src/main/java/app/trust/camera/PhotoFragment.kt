/*
 * Fragment implementing the surface and still-picture callbacks of the older Camera API, but every
 * override has an empty body, so surface changes and taken pictures cause nothing here. The
 * companion holds defaultState as 0.
 */
package app.trust.camera

import android.hardware.Camera
import android.view.SurfaceHolder

import androidx.fragment.app.Fragment

class PhotoFragment : Fragment(), SurfaceHolder.Callback, Camera.PictureCallback {

    override fun onPictureTaken(bytes: ByteArray, camera: Camera) {

    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    override fun surfaceCreated(holder: SurfaceHolder) {

    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {

    }
    companion object {
        const val defaultState = 0
    }
}
