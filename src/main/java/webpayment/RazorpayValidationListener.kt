/*
 * Connects the payment SDK's validation and result callbacks to the web view screen. When
 * validation passes, the stored order JSON is submitted with a PaymentResultHandler. That handler
 * either finishes the activity with a result or calls handlePaymentFailure. Validation errors and
 * thrown exceptions all end in handlePaymentFailure.
 */
package webpayment

import android.app.Activity
import android.content.Intent
import com.brinora.data.model.Razorpayparser
import com.brinora.view.webview.WebViewActivity
import com.razorpay.PaymentResultListener
import com.razorpay.ValidationListener
import org.json.JSONObject
import com.google.gson.Gson

class RazorpayValidationListener(private val activity: WebViewActivity,private val orderJson: JSONObject) : ValidationListener {
    class PaymentResultHandler(private val activity: WebViewActivity) : PaymentResultListener {
        override fun onPaymentError(code: Int, description: String) {
            try {
                val intent = Intent()
                // Only code 5 is treated as carrying a JSON error body; every other code becomes a
                // plain failure.
                if (code == 5) {
                    // A description that is not valid JSON, or that has no error object, throws
                    // and lands in the catch below.
                    val popup = Gson().fromJson(description, Razorpayparser::class.java)
                    // This path also returns RESULT_OK, so the caller tells it from a success by
                    // the error text in razor_pay.
                    intent.putExtra("razor_pay",  popup.error.description)
                    activity.apply {
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                } else
                    activity.handlePaymentFailure()
            } catch (e: Exception) {
                activity.handlePaymentFailure()
            }
        }


        override fun onPaymentSuccess(razorpayPaymentId: String) {
            val intent = Intent().apply {
                putExtra("razorpayPaymentId", razorpayPaymentId)
                // An empty razor_pay extra marks success, in contrast to the code-5 error path.
                putExtra("razor_pay", "")
            }
            activity.apply {
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onValidationSuccess() {
        try {
            // A null razorpay makes the !! throw, which the catch turns into handlePaymentFailure.
            activity.razorpay!!.submit(orderJson, PaymentResultHandler(activity))
        } catch (e: Exception) {
            activity.handlePaymentFailure()
        }
    }

    override fun onValidationError(error: MutableMap<String, String>) {
        activity.handlePaymentFailure()
    }
}
