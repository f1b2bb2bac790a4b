package com.brinora.ui.fragments;

import android.content.Intent;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.RegisterPPActivity;
import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brinora.R;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.ui.receivers.SMSOtpReceiver;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.google.android.gms.auth.api.phone.SmsRetriever;

import org.json.JSONObject;

import java.util.ArrayList;

import app.viewprofile.VerifyMobileClickListener;
import listeners.ResponseListener;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Verifies the member's mobile number with a one-time code: shows the number (request 8), sends
 * the code (3), checks it (10). The number can be changed first (the registration update, 517).
 * A member still registering goes on to the partner preferences; a logged-in one to home.
 */
public class VerifyMobile_FragmentActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener, SMSOtpReceiver.OtpListener {
    private static final int MOBILE_STATUS = 8;
    private static final int SEND_CODE = 3;
    private static final int VERIFY = 10;
    private static final int CHANGE_NUMBER = 517;

    public TextView mobileText, messageText;
    public EditText codeInput, mobileNumberInput;
    public Button sendButton, verifyButton;
    public String mobile = "";
    private String pendingMobile = "";
    public SMSOtpReceiver otpReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_mobile);
        mobileText = findViewById(R.id.verify_mobile_number);
        messageText = findViewById(R.id.verify_mobile_message);
        codeInput = findViewById(R.id.verify_mobile_code);
        sendButton = findViewById(R.id.verify_mobile_send);
        verifyButton = findViewById(R.id.verify_mobile_verify);
        sendButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        findViewById(R.id.verify_mobile_change).setOnClickListener(this);
        listenForCode();
        ArrayList<String> values = new ArrayList<>();
        values.add(Constants.memberID);
        send(values, MOBILE_STATUS);
    }

    /** The SMS Retriever hands the code's SMS to the receiver, which fills it in. */
    private void listenForCode() {
        otpReceiver = new SMSOtpReceiver(this);
        IntentFilter filter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(otpReceiver, filter, SmsRetriever.SEND_PERMISSION, null, RECEIVER_EXPORTED);
        } else {
            registerReceiver(otpReceiver, filter, SmsRetriever.SEND_PERMISSION, null);
        }
        try {
            SmsRetriever.getClient(this).startSmsRetriever();
        } catch (RuntimeException e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(otpReceiver);
        super.onDestroy();
    }

    private void send(ArrayList<String> values, int code) {
        CommonUtilities.getInstance().showProgressDialog(this, getString(R.string.Please_wait));
        Call<String> call = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(code))
                .getStringData(UrlGenerator.getRetrofitRequestUrlForPost(code), WebServiceUrlParameters.getInstance().getRetroFitParameters(values, code));
        RetrofitConnect.getInstance().AddToEnqueue(call, this, code);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.verify_mobile_send) {
            sendCode();
        } else if (id == R.id.verify_mobile_verify) {
            if (codeInput.getText().toString().trim().isEmpty()) {
                messageText.setText(R.string.verify_mobile_code_required);
            } else {
                ArrayList<String> values = new ArrayList<>();
                values.add(Constants.memberID);
                values.add(codeInput.getText().toString().trim());
                send(values, VERIFY);
            }
        } else if (id == R.id.verify_mobile_change) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.verify_mobile_change);
            mobileNumberInput = dialog.findViewById(R.id.verify_mobile_new_number);
            dialog.findViewById(R.id.verify_mobile_new_number_save).setOnClickListener(new VerifyMobileClickListener(this, dialog));
            dialog.show();
        }
    }

    private void sendCode() {
        ArrayList<String> values = new ArrayList<>();
        values.add(mobile);
        values.add(Constants.regCountryCode);
        send(values, SEND_CODE);
    }

    /** Keeps the number typed in the change dialog as the member's mobile. */
    public void submitMobileNumber() {
        try {
            pendingMobile = mobileNumberInput.getText().toString().trim();
            JSONObject details = new JSONObject();
            details.put("MemberId", Constants.memberID);
            details.put("Contact_Mobile", pendingMobile);
            ArrayList<String> values = new ArrayList<>();
            values.add(details.toString());
            values.add(Constants.regCommunityKey);
            send(values, CHANGE_NUMBER);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public void onOtpReceived() {
        codeInput.setText(Constants.SMS_OTP);
        verifyButton.performClick();
    }

    @Override
    public void onReceiveResult(int code, Response response) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        JSONObject reply = CommonUtilities.getInstance().convertToJsonObject(String.valueOf(response.body()));
        if (!"200".equals(reply.optString("RESPONSECODE"))) {
            messageText.setText(reply.optString("ERRORDESC"));
            return;
        }
        if (code == MOBILE_STATUS) {
            mobile = reply.optString("MOBILE");
            mobileText.setText(mobile);
        } else if (code == CHANGE_NUMBER) {
            mobile = pendingMobile;
            mobileText.setText(mobile);
            sendCode();
        } else if (code == SEND_CODE) {
            messageText.setText(reply.optString("ERRORDESC"));
        } else if (code == VERIFY) {
            CommonUtilities.getInstance().displayToastMessage(reply.optString("ERRORDESC"), this);
            if (Constants.MATRIID.isEmpty()) {
                startActivity(new Intent(this, RegisterPPActivity.class));
            } else {
                startActivity(new Intent(this, HomeScreenActivity.class));
            }
            finish();
        }
    }

    @Override
    public void onReceiveError(int code, String error) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        messageText.setText(R.string.http_error);
    }
}
