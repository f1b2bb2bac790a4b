package com.brinora.data.model;

/** The logged-in member's own profile summary (session cookie info, banners, counts). */
public class ProfileInfoModel {
    public String RESPONSECODE;
    public String HOTLINE;
    public String DASHBOARDMACTHESCOUNT;
    public String ASSISTEDBANNER;
    public String ASSISTEDEXPLORERURL;
    public String CHATBOTAPIURL;
    public String CHATBOTLOGOURL;
    public int PCSVALUE;
    public COOKIEINFO COOKIEINFO;
    public PROFILECOMPLETENESS PROFILECOMPLETENESS;
    public PAYMENTBANNERRESULT PAYMENTBANNERRESULT;

    public static class COOKIEINFO {
        public String MATRIID;
        public String NAME;
        public String MEMBERSHIPNAME;
        public String VALIDDAYSLEFT;
        public String FREEDAYSLEFT;
        public String PAYMENTREDIRECTION;
        public String SPECIALPRIV;
        public String ISDVM;
        public String WVMP_MASK;
        public String WSMP_MASK;
        public String MESSAGEREADREC;
        public String MESSAGEUNREADREC;
        public String NUMBERSLEFT;
        public String TOTALPHONENOS;
        public String PHOTOCOUNT;
        public String PHOTOTHUMBURL;
        public String PHOTOSTATUS;
        public String PHOTOPENDINGVAL;
        public String PPSTATUS;
        public String PROFILEBADGESTATUS;
        public String TRUSTBADGELEVEL;
        public String RELIGION;
        public String MOTHERTONGUE;
        public String GOTHRAM;
        public String RESIDING_STATE;
        public String SHOWINAPPUPDATE;
        /** The screen that asks for a rating ("home"), or "0". */
        public String RATEUSPOPUPSCREEN;
    }

    public static class PROFILECOMPLETENESS {
        public String ABOUTFAMILY;
        public String ABOUTPARTNER;
        public String TRUSTBADGES;
    }

    public static class PAYMENTBANNERRESULT {
        public String SHOWUPGRADENOW;
        public String UPGRADECONTENT;
        public PAYMENTBANNER PAYMENTBANNER;
    }

    public static class PAYMENTBANNER {
        public String LANDING;
        public String OFFERDESCRIPTION;
    }
}
