package com.brinora.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.utils.BaseActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import listeners.ResponseListener;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The payment gateway: posts the payment form a payment screen built ("params", url-encoded, its
 * REQCODE the request: 2020 card, 2022 net banking) and shows whether the payment went through.
 * A paid member's status is the one the reply gives. A rotation or other configuration change keeps
 * the screen (manifest configChanges), so the payment is posted once and its result shown.
 */
public class Gateway extends BaseActivity implements ResponseListener {
    public final ApiServices apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20049));
    public final ArrayList<Call<?>> callList = new ArrayList<>();
    public String productId;
    public String optionSelected;
    public boolean paid;
    public TextView statusText;
    public TextView messageText;
    public Button actionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_gateway);
        statusText = findViewById(R.id.gatewayStatus);
        messageText = findViewById(R.id.gatewayMessage);
        actionButton = findViewById(R.id.gatewayAction);
        productId = getIntent().getStringExtra("product_id");
        optionSelected = getIntent().getStringExtra("option_selected");
        actionButton.setOnClickListener(view -> done());
        // A screen the system restores (its process ended) does not post the form again.
        if (savedInstanceState == null) {
            Map<String, String> form = formFields(getIntent().getStringExtra("params"));
            int requestCode = Integer.parseInt(form.get(WebServiceUrlParameters.REQUEST_CODE));
            statusText.setText(R.string.payment_processing);
            Call<String> call = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(requestCode), form);
            callList.add(call);
            RetrofitConnect.getInstance().AddToEnqueue(call, this, requestCode);
        }
    }

    /** The fields of a url-encoded form (Constants.convertMaptoString's output). */
    public static Map<String, String> formFields(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        try {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
        return fields;
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {
        JSONObject reply = CommonUtilities.getInstance().convertToJsonObject(String.valueOf(response.body()));
        paid = "1".equals(reply.optString("PAYMENTSTATUS"));
        if (paid) {
            Constants.SESSPAIDSTATUS = reply.optString("PAIDSTATUS");
        }
        showResult(paid ? R.string.payment_success : R.string.payment_not_completed, reply.optString("ERRORDESC"));
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        showResult(R.string.payment_not_completed, getString(R.string.payment_page_error_message));
    }

    public void showResult(int status, String message) {
        statusText.setText(status);
        messageText.setText(message);
        actionButton.setText(paid ? R.string.payment_continue : R.string.payment_try_again);
    }

    /** After a payment, home; otherwise back to the payment options to try again. */
    public void done() {
        if (paid) {
            startActivity(new Intent(this, HomeScreenActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        for (Call<?> call : callList) {
            call.cancel();
        }
        super.onDestroy();
    }
}
