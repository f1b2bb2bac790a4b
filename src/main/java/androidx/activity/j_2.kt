/*
 * Runnable whose action code picks the type target is cast to and the work done on it. Branch 0
 * runs a pending runnable once. Branch 1 collapses the toolbar's expanded item. Branch 2 hands
 * target to AFLogger.a. Branch 3 moves the cursor to the end of the text. Branch 4 restores the
 * camera controls. Branch 5 starts ViewProfileActivity and finishes the TrustBadgeActivity. The
 * default branch builds a pre-draw metric once per AppStartTrace.
 */
package androidx.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.view.menu.h_2
import androidx.appcompat.widget.Toolbar
import com.appsflyer.AFLogger
import com.brinora.ui.activities.ViewProfileActivity
import com.brinora.utils.Constants
import com.brinora.view.trustbagde.CameraActivity
import com.brinora.view.trustbagde.TrustBadgeActivity
import com.google.firebase.perf.metrics.AppStartTrace
import P5.i_2
import Q5.n_2

// Runs one of several unrelated actions, selected by action, on target.
class j_2(@JvmField val action: Int, @JvmField val target: Any?) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                val executor = target as ComponentActivity.e_2
                val runnable = executor.b
                // The null check together with clearing b after the run means the stored runnable
                // runs at most once, even if this branch executes again.
                if (runnable != null) {
                    runnable.run()
                    executor.b = null
                }
            }

            1 -> {
                val toolbar = target as Toolbar
                val presenter = toolbar.M
                // Without a presenter there is no item, so the collapse call below is skipped.
                val item: h_2? = if (presenter != null) {
                    presenter.b
                } else {
                    null
                }
                item?.collapseActionView()
            }

            2 -> {
                AFLogger.a(target as Function1<*, *>?)
            }

            3 -> {
                val editText = target as EditText
                // Setting the selection at the text length puts the cursor after the last
                // character, and for empty text that is 0; the !! throws if getText() returns
                // null.
                editText.setSelection(editText.text!!.length)
                return
            }

            4 -> {
                val cameraActivity = target as CameraActivity
                // These steps undo the capturing state: the overlay and progress are hidden, the
                // controls and footer are shown, and the capture button returns to full opacity.
                cameraActivity.getBinding().overlayView.visibility = View.GONE
                cameraActivity.getBinding().controls.controlsLayout.visibility = View.VISIBLE
                cameraActivity.getBinding().controls.captureButton.alpha = 1.0f
                cameraActivity.getBinding().controls.captureButton.visibility = View.VISIBLE
                cameraActivity.getBinding().controls.actionButton.visibility = View.VISIBLE
                cameraActivity.getBinding().footerView.visibility = View.VISIBLE
                cameraActivity.getBinding().controls.progressView.visibility = View.GONE
            }

            5 -> {

                val trustBadgeActivity = target as TrustBadgeActivity
                val intent = Intent(
                    trustBadgeActivity,
                    ViewProfileActivity::class.java
                )
                // Concatenating with an empty string turns MATRIID into a String, whatever its
                // declared type.
                intent.putExtra("matriId", "" + Constants.MATRIID)
                intent.putExtra("UserName", "User_Name")
                intent.putExtra("from", "searchbyid")
                intent.putExtra("actionFor", "edit")
                trustBadgeActivity.startActivity(intent)
                Constants.isSelfProfile = true
                // Finishing removes this screen, so going back from the profile screen does not
                // return to it.
                trustBadgeActivity.finish()
                return
            }

            else -> {
                val appStartTrace = target as AppStartTrace
                // p works as a once-only guard: it is set before the metric is built, so later
                // runs skip the whole block.
                if (appStartTrace.p == null) {
                    appStartTrace.c.javaClass
                    appStartTrace.p = i_2()
                    val builder = n_2.W()
                    builder.u("_experiment_preDrawFoQ")
                    builder.s(appStartTrace.g().a)
                    builder.t(appStartTrace.g().b(appStartTrace.p))
                    val metric = builder.m()
                    val experimentBuilder = appStartTrace.e
                    experimentBuilder.q(metric)
                    appStartTrace.i(experimentBuilder)
                }
                return
            }
        }
    }
}
