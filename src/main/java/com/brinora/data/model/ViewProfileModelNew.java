package com.brinora.data.model;

import java.util.ArrayList;
import java.util.Map;

/** Another member's full profile as shown on the view-profile screen. */
public class ViewProfileModelNew {
    public String RESPONSECODE;
    public String ERRORDESC;
    public String ISNRI;
    public int ISPRIME;
    public String STRICTFLAG;
    public String MATCHPREFERENCECOUNT;
    public MEMBERINFO MEMBERINFO;
    public MEMBERPARTNERINFO MEMBERPARTNERINFO;
    public MEMBERFAMILYINFO MEMBERFAMILYINFO;
    public MEMBERLIFESTYLEINFO MEMBERLIFESTYLEINFO;
    public MEMBERPHOTOINFO MEMBERPHOTOINFO;
    public LASTCONVERSATION LASTCONVERSATION;
    public SIMILARMATCHES SIMILARMATCHES;

    /** A profile value for display: never null. */
    public static String fetchValue(String value) {
        return value == null ? "" : value;
    }

    public static class MEMBERINFO {
        public OPPOSITEMATRIID OPPOSITEMATRIID;
        public STATUS STATUS;
        public BASICDETAILS BASICDETAILS;
        public CONTACTDETAILS CONTACTDETAILS;
        public HABITS HABITS;
        public PROFESSIONALINFO PROFESSIONALINFO;
        public RELIGIOUSINFO RELIGIOUSINFO;
        public RESIDENCE RESIDENCE;
    }

    public static class MEMBERPARTNERINFO {
        public BASICDETAILS BASICDETAILS;
        public HABITS HABITS;
        public PROFESSIONALINFO PROFESSIONALINFO;
        public RELIGIOUSINFO RELIGIOUSINFO;
        public RESIDENCE RESIDENCE;
    }

    public static class OPPOSITEMATRIID {
        public String MATRIID;
        public String MASKEDMATRIID;
        public String ISMASK;
    }

    public static class STATUS {
        public String PAID_STATUS;
        public String SPECIAL_PRIV;
        public String RMCODECOUNTRY;
        public String RMDIDNUMBER;
        public String HOROSCOPE_AVAILABLE;
        public String HOROSCOPE_FEATURE;
        public String PHOTO_SET_STATUS;
        public String PROTECT_PHOTO_SET_STATUS;
        public String PRIVACY_PHOTO_STATUS;
        public String PHOTOGRANTREQSENT;
        public String PARENTCONTACT;
        public String ONLINEFLAG;
        public String LAST_LOGIN;
        public String BLOCKIGNORE;
        public String SHORTLISTED_STATUS;
    }

    public static class BASICDETAILS {
        public String NAME;
        public String AGE;
        public String GENDER;
        public String MOTHERTONGUE;
        public String ABOUT_MYSELF;
        public String PARTNER_DESCRIPTION;
        public String HEIGHT;
    }

    public static class CONTACTDETAILS {
        public String MOBILE;
        public String PHONE_VERIFIED;
        public String PHONE_PROTECTED;
        public String PRIVACY_PHONE_STATUS;
        public String PHONEGRANTREQSENT;
        /** The relationship manager's contact: "1" its title, "2" the number. */
        public Map<String, String> TAG_RMCONTACT;
    }

    public static class HABITS {
        public String EATING;
        public String SMOKING;
        public String DRINKING;
    }

    public static class PROFESSIONALINFO {
        public String EDUCATION;
        public String OCCUPATION;
        public String ANNUALINCOME;
    }

    public static class RELIGIOUSINFO {
        public String RELIGION;
        public String CASTE;
        public String STAR;
    }

    public static class RESIDENCE {
        public String COUNTRY;
        public String COUNTRYID;
        public String RESIDING_STATE;
        public String RESIDING_CITY;
    }

    public static class MEMBERFAMILYINFO {
        public String ABOUT_FAMILY;
        public String FAMILY_TYPE;
        public String FAMILY_STATUS;
    }

    public static class MEMBERLIFESTYLEINFO {
        public String HOBBIES;
    }

    public static class MEMBERPHOTOINFO {
        public String RESPONSECODE;
        public String TOTALCOUNT;
        public String PHOTOPATH;
        public String THUMBSMALL;
        public String THUMBMEDIUM;
        public String THUMBBIG;
        public UNDERVALIDATION UNDERVALIDATION;
    }

    public static class UNDERVALIDATION {
        public String PHOTOPATH_450;
        public String CROP450;
    }

    public static class LASTCONVERSATION {
        public String RESPONSECODE;
        public String COMMUNICATIONCOUNT;
        public LASTCOMMUNICATION LASTCOMMUNICATION;
    }

    public static class LASTCOMMUNICATION {
        public String NOCOMMNHISTORY;
        public String MSGID;
        public String MSG_TYPE;
        public String MSG_DET;
        public String MSGSENTREC;
        public String REQSENTREC;
        public String STATUS;
        public String INT_READ_STATUS;
        public String DATE_SENT;
        public String DATE_RECEIVED;
        public String DATE_REPLIED;
        public String DATE_DECLINED;
        public String DECLINE_REASON;
        public String REQUESTID;
        public String REQUESTDATE;
    }

    public static class SIMILARMATCHES {
        public ArrayList<SIMILARPROFILE> SIMILARPROFILES;
    }

    public static class SIMILARPROFILE {
        public String MATRIID;
        public String MASKEDMATRIID;
        public String NAME;
        public String AGE;
        public String HEIGHT;
        public String NORMAL_PHOTO;
    }
}
