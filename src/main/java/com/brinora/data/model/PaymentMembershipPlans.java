package com.brinora.data.model;

/** One membership plan; the benefits and their icons are "~"-separated lists. */
public class PaymentMembershipPlans {
    public String NAME;
    public String RATE;
    public String OFFERRATE;
    public String OFFERAVAILABLE;
    public String RECOMMENDTAG;
    public String PACKAGEBENEFITS;
    public String PACKAGEBENEFITSICON;
    public String PRODUCTID;
    public String VALIDMONTHS;

    public String getNAME() {
        return NAME;
    }

    public String getRATE() {
        return RATE;
    }

    public String getOFFERRATE() {
        return OFFERRATE;
    }

    public String getOFFERAVAILABLE() {
        return OFFERAVAILABLE;
    }

    public String getRECOMMENDTAG() {
        return RECOMMENDTAG;
    }

    public String getPackagebenefits() {
        return PACKAGEBENEFITS;
    }

    public String getPackagebenefitsicon() {
        return PACKAGEBENEFITSICON;
    }
}
