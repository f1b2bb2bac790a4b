package com.brinora.data.model;

/** Error description that the payment gateway returns as JSON. */
public class Razorpayparser {
    public Error error;

    public static class Error {
        public String description;
    }
}
