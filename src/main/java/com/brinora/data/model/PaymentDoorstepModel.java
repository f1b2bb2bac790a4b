package com.brinora.data.model;

/** Reply to a doorstep payment request. */
public class PaymentDoorstepModel {
    public String RESPONSECODE;
    public String DISPLAYEPRMESSAGE;
}
