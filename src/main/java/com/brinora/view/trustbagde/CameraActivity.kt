package com.brinora.view.trustbagde

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.CameraActivityBinding
import app.trust.camera.CameraActivityTask
import app.trust.camera.CameraFragment
import com.brinora.R
import com.brinora.utils.PermissionsHelper
import java.io.File

/**
 * Takes the picture of a trust-badge document (or the selfie) with the device's camera, run by
 * [CameraFragment] on this screen's preview, and returns it to the caller: the caller's extras and
 * "imagePath", the saved picture. Without the camera permission the app's settings prompt shows.
 */
class CameraActivity : AppCompatActivity() {
    private lateinit var binding: CameraActivityBinding

    fun getBinding(): CameraActivityBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.camera_activity)
        setSupportActionBar(binding.toolbarInclude.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbarInclude.title.text = intent.getStringExtra("document")
        binding.footerView.text = getString(R.string.camera_hint, intent.getStringExtra("side")?.lowercase(), intent.getStringExtra("document"))
        binding.controls.captureButton.setOnClickListener { takePicture() }
        binding.controls.actionButton.setOnClickListener { finish() }
        val permissions = PermissionsHelper.getInstance()
        if (permissions.isPermissionGranted(this, Manifest.permission.CAMERA)) {
            startCamera()
        } else {
            permissions.requestPermissions(this, arrayOf(Manifest.permission.CAMERA)) { grants ->
                if (permissions.isPermissionGranted(this, Manifest.permission.CAMERA)) startCamera()
                else permissions.showPermissionSettings(this, grants)
            }
        }
    }

    private fun startCamera() {
        if (supportFragmentManager.findFragmentByTag(CAMERA) != null) return
        supportFragmentManager.beginTransaction().add(CameraFragment(), CAMERA).commit()
    }

    private fun takePicture() {
        val camera = supportFragmentManager.findFragmentByTag(CAMERA) as CameraFragment? ?: return
        binding.overlayView.visibility = View.VISIBLE
        binding.controls.captureButton.alpha = 0.5f
        binding.controls.actionButton.visibility = View.GONE
        binding.controls.progressView.visibility = View.VISIBLE
        camera.takePicture()
    }

    /** The picture could not be taken: the capture controls come back. */
    fun onPictureFailed() {
        binding.root.post(CameraActivityTask(this, 1))
    }

    fun onPictureSaved(file: File) {
        setResult(RESULT_OK, Intent().putExtras(intent).putExtra("imagePath", file.path))
        finish()
    }

    companion object {
        const val CAMERA = "camera"
    }
}
