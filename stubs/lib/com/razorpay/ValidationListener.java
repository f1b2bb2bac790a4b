package com.razorpay;

import java.util.Map;

/** Stand-in for Razorpay custom UI's listener (not served): whether a payment's fields are valid. */
public interface ValidationListener {
    void onValidationSuccess();

    void onValidationError(Map<String, String> error);
}
