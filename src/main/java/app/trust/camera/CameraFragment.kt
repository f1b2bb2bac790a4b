package app.trust.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.Image
import android.media.ImageReader
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.Surface
import android.view.TextureView
import androidx.fragment.app.Fragment
import com.brinora.view.trustbagde.CameraActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The camera of [CameraActivity] (camera2): previews on the screen's texture view and takes a
 * still picture into [file] through an ImageReader; camera work runs on a background thread.
 * The selfie uses the front camera, documents the back one.
 */
class CameraFragment : Fragment() {
    var cameraDevice: CameraDevice? = null
    var captureSession: CameraCaptureSession? = null
    var previewRequestBuilder: CaptureRequest.Builder? = null
    var previewRequest: CaptureRequest? = null
    var backgroundHandler: Handler? = null
    var imageReader: ImageReader? = null
    var file: File? = null
    var state = 0
    val captureCallback = CaptureListener(this)
    private var backgroundThread: HandlerThread? = null
    private var flashSupported = false
    private var opening: CountDownLatch? = null

    private val screen get() = requireActivity() as CameraActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        file = File(requireContext().cacheDir, "trust_badge.jpg")
    }

    override fun onResume() {
        super.onResume()
        backgroundThread = HandlerThread("CameraBackground").also { it.start() }
        backgroundHandler = Handler(backgroundThread!!.looper)
        val textureView = screen.getBinding().panelInclude.textureView
        if (textureView.isAvailable) {
            openCamera(textureView.surfaceTexture!!, textureView.width, textureView.height)
        } else {
            textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                    openCamera(texture, width, height)
                }

                override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}

                override fun onSurfaceTextureDestroyed(texture: SurfaceTexture) = true

                override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
            }
        }
    }

    override fun onPause() {
        opening?.await(2500, TimeUnit.MILLISECONDS)
        captureSession?.close()
        captureSession = null
        cameraDevice?.close()
        cameraDevice = null
        imageReader?.close()
        imageReader = null
        backgroundThread?.quitSafely()
        backgroundThread = null
        backgroundHandler = null
        super.onPause()
    }

    @SuppressLint("MissingPermission")
    private fun openCamera(texture: SurfaceTexture, width: Int, height: Int) {
        val manager = requireContext().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            val facing = if ("Profile" == screen.intent.getStringExtra("BadgeType")) CameraCharacteristics.LENS_FACING_FRONT
            else CameraCharacteristics.LENS_FACING_BACK
            val ids = manager.cameraIdList
            val id = ids.firstOrNull { manager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == facing }
                ?: ids.firstOrNull() ?: return
            val characteristics = manager.getCameraCharacteristics(id)
            val size = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)?.getOutputSizes(ImageFormat.JPEG)
                ?.maxByOrNull { it.width.toLong() * it.height } ?: Size(width, height)
            flashSupported = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            imageReader = ImageReader.newInstance(size.width, size.height, ImageFormat.JPEG, 2).apply {
                setOnImageAvailableListener(ImageAvailableListener(this@CameraFragment), backgroundHandler)
            }
            screen.getBinding().panelInclude.textureView.setAspectRatio(size.height, size.width)
            texture.setDefaultBufferSize(size.width, size.height)
            val opened = CountDownLatch(1).also { opening = it }
            manager.openCamera(id, object : CameraDevice.StateCallback() {
                override fun onOpened(camera: CameraDevice) {
                    cameraDevice = camera
                    createPreviewSession(Surface(texture))
                    opened.countDown()
                }

                override fun onDisconnected(camera: CameraDevice) {
                    camera.close()
                    cameraDevice = null
                    opened.countDown()
                }

                override fun onError(camera: CameraDevice, error: Int) {
                    camera.close()
                    cameraDevice = null
                    opened.countDown()
                }
            }, backgroundHandler)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
            opening?.countDown()
        }
    }

    @Suppress("DEPRECATION")
    private fun createPreviewSession(surface: Surface) {
        try {
            previewRequestBuilder = cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply { addTarget(surface) }
            cameraDevice!!.createCaptureSession(listOf(surface, imageReader!!.surface), SessionStateCallback(this), backgroundHandler)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    /** Auto flash where the camera has a flash. */
    fun configureRequest(builder: CaptureRequest.Builder?) {
        if (flashSupported) {
            builder?.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH)
        }
    }

    /** Takes a still picture on the camera thread, after the session it waits for is set up. */
    fun takePicture() {
        val handler = backgroundHandler ?: return screen.onPictureFailed()
        handler.post {
            val device = cameraDevice
            val session = captureSession
            val reader = imageReader
            if (device == null || session == null || reader == null) {
                activity?.runOnUiThread { (activity as CameraActivity?)?.onPictureFailed() }
                return@post
            }
            try {
                state = 1
                val builder = device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
                builder.addTarget(reader.surface)
                builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
                configureRequest(builder)
                session.capture(builder.build(), captureCallback, backgroundHandler)
            } catch (e: CameraAccessException) {
                e.printStackTrace()
                activity?.runOnUiThread { (activity as CameraActivity?)?.onPictureFailed() }
            }
        }
    }

    /** Writes the JPEG of [image] to [file], then hands the file to the screen. */
    inner class SaveImageTask(private val image: Image, private val file: File) : Runnable {
        override fun run() {
            val buffer = image.planes[0].buffer
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            val saved = try {
                FileOutputStream(file).use { it.write(bytes) }
                true
            } catch (e: IOException) {
                e.printStackTrace()
                false
            } finally {
                image.close()
            }
            val screen = activity as CameraActivity? ?: return
            screen.runOnUiThread { if (saved) screen.onPictureSaved(file) else screen.onPictureFailed() }
        }
    }
}
