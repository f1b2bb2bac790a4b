package com.brinora.ui.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brinora.utils.Constants;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the one-time code from the SMS that the SMS Retriever hands over, keeps it in
 * Constants.SMS_OTP and tells the listener.
 */
public class SMSOtpReceiver extends BroadcastReceiver {
    public interface OtpListener {
        void onOtpReceived();
    }

    public final OtpListener listener;

    public SMSOtpReceiver(OtpListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) || extras == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
        if (status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS && message != null) {
            Matcher code = Pattern.compile("\\b\\d{4,6}\\b").matcher(message);
            if (code.find()) {
                Constants.SMS_OTP = code.group();
                listener.onOtpReceived();
            }
        }
    }
}
