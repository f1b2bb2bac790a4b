/*
 * Keeps page loads inside the web view while handing dial, mail and intent links to other apps.
 * Every link is claimed by shouldOverrideUrlLoading, which returns true. Ordinary URLs are
 * reloaded into the same view, while tel:, mailto: and intent: links become activity launches. A
 * launch that finds no app shows the not-installed toast. The progress dialog is closed once a
 * page finishes.
 */
package webpayment

import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brinora.R
import com.brinora.utils.CommonUtilities
import com.brinora.view.webview.WebViewActivity

class WebViewUrlClient(private  val activity: WebViewActivity,private val progressDialog: ProgressDialog): WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        // onPageFinished can fire once per load, so the dialog is dismissed only while it is still
        // showing.
        if (progressDialog.isShowing)
        progressDialog.dismiss()
    }
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (url.startsWith("tel:"))
            startOrTell(
                Intent(Intent.ACTION_DIAL,
                    Uri.parse(url)))
        else if (url.startsWith("mailto:")) {
            startOrTell(
                Intent(Intent.ACTION_SENDTO,
                    Uri.parse(url)))
        }
        else if (url.startsWith("intent:")) {
            try {
                // Fails for a malformed intent URI; the catch covers that as well as a missing
                // target app.
                val intent = Intent.parseUri(url,
                    Intent.URI_INTENT_SCHEME)
                // Clearing the component and selector leaves only implicit resolution, so the link
                // can reach only activities that accept the BROWSABLE category.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                activity.startActivity(intent)
            } catch (e: Exception) {
                CommonUtilities.getInstance().displayToastMessage(
                    activity.resources.getString(R.string.error_app_notInstalled),
                    activity.applicationContext)
            }
        } else view.loadUrl(url)
        // Always true, so the WebView never loads a URL itself.
        return true
    }

    /** Starts the dial or mail app; a device without one shows the not-installed message. */
    private fun startOrTell(intent: Intent) {
        // Only ActivityNotFoundException is caught here, while the intent: branch catches every
        // Exception.
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            CommonUtilities.getInstance().displayToastMessage(
                activity.resources.getString(R.string.error_app_notInstalled),
                activity.applicationContext)
        }
    }
}
