package com.brinora.data.model;

/** Reply to a view-phone-number request. */
public class PhoneDetailModel {
    public String RESPONSECODE;
    public String ERRORDESC;
    public String OPPMEMERNAME;
    public PHONEDETAIL PHONEDETAIL;

    public static class PHONEDETAIL {
        public String CONTACTNUM;
        public String PARENTCONTACTNUM;
        public String PHNUMBERSLEFT;
        public String PHNUMBERSVIEWED;
    }
}
