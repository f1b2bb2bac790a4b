package com.brinora.data.model;

import org.json.JSONObject;

/**
 * A package group: its currency and, for twin packages, the two domains; for combo packages, the
 * main domain and the domains it may be copied to (code to name).
 */
public class PaymentPackagesType {
    public String CURRENCY;
    public String TWINCBSDOMAIN;
    public String TWINBMDOMAIN;
    public String COMBOCBSDOMAIN;
    public JSONObject COMBOCBSCOPIEDDOMAIN;

    public String getCURRENCY() {
        return CURRENCY;
    }

    public String getTWINCBSDOMAIN() {
        return TWINCBSDOMAIN;
    }

    public String getTWINBMDOMAIN() {
        return TWINBMDOMAIN;
    }

    public String getCOMBOCBSDOMAIN() {
        return COMBOCBSDOMAIN;
    }

    public JSONObject getCOMBOCBSCOPIEDDOMAIN() {
        return COMBOCBSCOPIEDDOMAIN;
    }
}
