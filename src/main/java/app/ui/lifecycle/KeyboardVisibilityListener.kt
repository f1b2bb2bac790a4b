/*
 * Watches layout passes to tell whether the soft keyboard is open, and reports the result to the
 * web page in WebAppsActivity. Each pass measures the visible window frame and stores the bottom
 * inset in HomeScreenActivity.keyboardInset. The page's KeyboardVisibility function is called with
 * a JSON object only when the visible state flips.
 */
package app.ui.lifecycle

import android.app.Activity
import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.capture.FragmentHost
import com.brinora.data.model.TrustDataModel
import com.brinora.ui.activities.HomeScreenActivity
import com.brinora.ui.activities.WebAppsActivity
import org.json.JSONException
import org.json.JSONObject

class KeyboardVisibilityListener(
    @JvmField val activity: Activity,
    @JvmField val host: FragmentHost
) : ViewTreeObserver.OnGlobalLayoutListener {

    // Tracks previous visibility state to avoid duplicate callbacks
    @JvmField
    var keyboardVisible = false

    override fun onGlobalLayout() {
        val visibleFrameRect = Rect()
        val contentRoot = (activity.findViewById<ViewGroup>(android.R.id.content)).rootView
        contentRoot.getWindowVisibleDisplayFrame(visibleFrameRect)

        val screenLocation = IntArray(2)
        activity.findViewById<ViewGroup>(android.R.id.content).getLocationOnScreen(screenLocation)

        val screenHeight = contentRoot.rootView.height
        val windowHeight = visibleFrameRect.height()
        // This is the height hidden from the window, for example a 2000 screen minus a 1200
        // visible frame gives 800.
        val keyboardHeight = screenHeight - windowHeight

        // The content's top offset is subtracted first; for example 800 - 60 = 740, which is above
        // 300 (15% of 2000), so the keyboard counts as visible.
        val isVisible = keyboardHeight - screenLocation[1] > screenHeight * 0.15
        HomeScreenActivity.keyboardInset = screenHeight - visibleFrameRect.bottom
        visibleFrameRect.height()

        // Only notify if state actually changed
        if (isVisible != keyboardVisible) {
            keyboardVisible = isVisible
            // host.owner must be a WebAppsActivity, or this cast throws.
            val webAppsActivity = host.owner as WebAppsActivity
            val model: TrustDataModel? = WebAppsActivity.trustDataModel
            val json = JSONObject()
            try {
                json.put("isVisible", isVisible)
                json.put("height", HomeScreenActivity.keyboardInset)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            webAppsActivity.webView.loadUrl("javascript:KeyboardVisibility($json)")
            json.toString()
        }
    }
}
