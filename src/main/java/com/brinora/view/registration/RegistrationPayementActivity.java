package com.brinora.view.registration;

import android.os.Bundle;

import com.brinora.ui.activities.PaymentCardsActivity;

/**
 * Paying for a package at the end of registration: the payment options screen, its forms told
 * they were opened from registration. The flags say so to the forms and what they track.
 */
public class RegistrationPayementActivity extends PaymentCardsActivity {
    public static boolean isFromRegistration;
    public static boolean fromRegistration;
    public static boolean isPaymentDone;

    @Override
    public Bundle optionArguments(String option) {
        Bundle args = super.optionArguments(option);
        args.putString("CallFrom", "FromRegistration");
        return args;
    }
}
