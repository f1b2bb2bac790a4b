/*
 * Receives the list of UPI-capable apps from Razorpay and passes it to the page in the host's web
 * view. Each app becomes an object with AppName and AppPkgName. These objects are collected under
 * "UPIAppsList" and passed to the page's sendUPIAppsList function.
 */
package app.callbacks;

import com.brinora.ui.activities.PaymentWebActivity;
import com.razorpay.ApplicationDetails;
import com.razorpay.RzpUpiSupportedAppsCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Razorpay UPI supported-apps callback in PaymentWebActivity —
 * receives the list of UPI-capable apps on the device and forwards
 * {"UPIAppsList":[{AppName, AppPkgName},...]} to the WebView JS
 * function {@code sendUPIAppsList(...)}.
 */
public final class PaymentWebUpiAppsCallback implements RzpUpiSupportedAppsCallback {
    public final PaymentWebActivity host;
    public PaymentWebUpiAppsCallback(PaymentWebActivity host) { this.host = host; }

    @Override
    public final void onReceiveUpiSupportedApps(List<ApplicationDetails> data) {
        try {
            JSONObject jSON =new JSONObject();
            JSONArray jSONarray = new JSONArray();
           // An empty list still produces {"UPIAppsList":[]}, so the page function is called
           // either way.
           for (ApplicationDetails apps : data){
               JSONObject appsDetails =new JSONObject();
               appsDetails.put("AppName", apps.getAppName());
               appsDetails.put("AppPkgName", apps.getPackageName());
               jSONarray.put(appsDetails);
           }
            jSON.put("UPIAppsList",jSONarray);
            jSON.toString();
            // Concatenating the JSONObject calls its toString(), so the JSON text is inlined as
            // the argument, e.g.
            // sendUPIAppsList({"UPIAppsList":[{"AppName":"X","AppPkgName":"y"}]}).
            host.webView.loadUrl("javascript:sendUPIAppsList("+ jSON +")");

        } catch (JSONException e) {
            // Only JSONException is caught here; on that path the page function is not called.
            e.printStackTrace();
        }
    }
}
