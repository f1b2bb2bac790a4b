package com.brinora.utils;

import androidx.collection.ArrayMap;

import java.util.HashMap;
import java.util.List;

/**
 * Names a request's values. Callers build a list of values in a fixed order for a request code;
 * this gives each position its form field name, so the backend reads fields by name. Every
 * request also carries REQCODE, the request code itself: several requests share one path (the
 * option lists at api/500 and api/2076), and a request without values (most edit-profile option
 * lists) is told apart by its code alone. A value past the named positions is sent as P<n>, its
 * 1-based position; a null value is sent empty. Once a member is signed in, every request also
 * carries MATRIID, the member the backend answers for (the edit-profile saves name nobody else).
 */
public class WebServiceUrlParameters {
    public static final String REQUEST_CODE = "REQCODE";
    public static final String SESSION_MEMBER = "MATRIID";

    private static WebServiceUrlParameters instance;
    private final HashMap<Integer, String[]> names = new HashMap<>();

    public static synchronized WebServiceUrlParameters getInstance() {
        if (instance == null) {
            instance = new WebServiceUrlParameters();
        }
        return instance;
    }

    private WebServiceUrlParameters() {
        // logging in
        name("ID,PASSWORD,IDTYPE,APPLICATIONID,APPVERSION", 1);
        name("ID,SALT,COMMUNITYID,APPLICATIONID,CLIENTIP,APPVERSION,IDTYPE", 2);
        name("MOBILE,COUNTRYCODE", 3);
        name("MOBILE,OTP", 4);
        name("ID", 6, 8, 515);
        name("ID,OTP,PASSWORD,SALT", 7);
        name("ID,OTP", 10);
        // option lists: TYPE is the list, the rest narrow it
        name("TYPE", 501, 546, 2102, 2124, 2125, 2129, 2137, 2142);
        name("TYPE,COMMUNITYID", 2087, 20059, 20060, 20127, 20128, 20129, 20130, 20132, 20140);
        name("TYPE,COMMUNITYID,MEMBERID,GENDER", 518, 2092, 2139, 20001, 20002, 20131);
        name("TYPE,COMMUNITYID,FLAG,PARENT", 549);
        name("TYPE,COMMUNITYID,CASTE", 510);
        name("TYPE,COMMUNITYID,COUNTRY", 511);
        name("TYPE,COMMUNITYID,COUNTRY,STATE", 512);
        name("TYPE,COMMUNITYID,COUNTRY,STATE,CITY", 521);
        name("TYPE,COMMUNITYID,SIMCOUNTRY", 514);
        name("TYPE,RELIGION,COMMUNITYID", 529);
        name("TYPE,CASTE,COMMUNITYID", 533);
        name("TYPE,DENOMINATION,COMMUNITYID", 535);
        name("TYPE,COMMUNITYID,MEMBERID,CASTE", 536);
        name("TYPE,COMMUNITYID,MEMBERID,EMPLOYEDIN", 542);
        name("TYPE,COMMUNITYID,MODE,RELIGION,CASTE", 2028, 2029);
        name("TYPE,PARENT", 2140);
        name("TYPE,COMMUNITYID,EDUCATION", 20138);
        name("TYPE,COMMUNITYID,RELIGION,RELIGIONOTHER,CASTE,CASTEOTHER,SUBCASTE,SUBCASTEOTHER,DENOMINATION,DENOMINATIONOTHER", 20041);
        name("EMPLOYEDIN", 2093);
        name("MOTHERTONGUE,RELIGION", 2094, 2096, 2097, 2098, 2099, 2100, 2101, 2128, 20133, 20135, 20136);
        name("SEARCH,CATEGORY,GENDER", 20141, 20143);
        // search: the member searching, then the refine values (keys joined by ~; "" or 0: any)
        name("ID,AGEFROM,AGETO,HEIGHTFROM,HEIGHTTO,MARITALSTATUS,RELIGION,CASTE,MOTHERTONGUE,COUNTRY,STATE,CITY,TYPE,SUBCASTE,"
                + "DENOMINATION,GOTHRAM,EDUCATION,STAR", 53, 20075, 20082);
        // registration and profile
        name("DETAILS,COMMUNITYID,STEP,DEVICE,REFERRER,INSTALLSOURCE,SOURCE,SUBSOURCE", 517);
        name("ID,DETAILS,CHART,COMMUNITYID,HELPID,NEXTHELPID", 20053);
        name("ID,COUNTRYCODE", 5);
        name("ID,OPPID", 300, 301);
        name("ID,OPPID,GENDER,PUBLISH", 304);
        name("ID,DETAILS", 513);
        name("DETAILS,OLDDETAILS,EXTRA,P4,CALCULATORS", 20003, 20004, 20005, 20009, 20010, 20011, 20012, 20013, 20014, 20015, 20016);
        name("DETAILS,OLDNAME,OLDLANGUAGES", 2081);
        name("OLDVALUE,VALUE", 2069, 20006, 20007);
        // members, mailbox, photos, feedback
        name("ID,GENDER,PAGE,ACTION,TYPES,ORDERBY", 19);
        name("ID,GENDER,PAGE,ACTION,MSGTYPE,TYPES,STATUS,ORDERBY", 2026);
        name("ID,COMMUNITYID,BOX,MESSAGES", 20);
        name("ID,OPPID,MSGID", 902, 903);
        name("ID,OPPID", 21);
        name("ID,OPPID,MESSAGE", 22);
        name("ID,OPPID,ACTION", 23);
        name("ID,OPPID,MSGID,STATUS,PUBLISH,OPPPUBLISH,SOURCE,MESSAGE", 305);
        name("ID,OPPID,REASON,COMMENT", 20115);
        name("ID,PHOTONO,REQUESTTYPE,APPTYPE", 26);
        name("ID,ORDER", 24);
        name("ID", 25);
        name("ID,PHOTO", 27);
        name("ID,FEEDBACK", 9);
        name("LATITUDE,LONGITUDE", 2160);
        name("ID,RATED,SHOWN", 2017);
        name("ID,PAGE", 204);
        name("ID,VALUE", 200, 201, 202, 203);
        // trust badge: the badges, a document's picture
        name("ID", 2150);
        name("ID,BADGETYPE,DOCUMENT,CATEGORY,SIDE,LATITUDE,LONGITUDE,PHOTO", 2151);
        // payment
        name("ID,COUNTRYCODE,PAYMENTPACK,PRODUCTID", 2016);
        name("ID,PAYMENTID,ORDERID,CANCELLED,REASON", 2023);
        name("ID", 2024);
        name("ID,COUNTRYCODE,PRODUCTID,DEFAULTFLAG,OPTIONSELECTED,CATEGORY,SOURCE,P8,P9,TRACKMODULE,PAYMODE", 2018);
        name("ID,ORDERID,COUNTRYCODE,OPTIONSELECTED,AMOUNT,CARDNUMBER,PRODUCTID,CARDNAME,CARDMONTH,CARDYEAR,CVV,"
                + "ADDONPACKS,HIGHERPACK,TRACKMODULE,PAYMODE,BUTTONTEXT,P17,P18,P19,CURRENCY,TOTALAMOUNT,P22,P23,RECURRING", 2020);
        name("ID,PRODUCTID,COUNTRYCODE,ADDONPACKS,CONTACTMODE,CONTACTMODE2,BUTTONTEXT,SOURCE,P9,P10,CURRENCY,RATE", 2021);
        name("ID,ORDERID,COUNTRYCODE,OPTIONSELECTED,AMOUNT,BANKCODE,PRODUCTID,ADDONPACKS,HIGHERPACK,TRACKMODULE,"
                + "PAYMODE,BUTTONTEXT,P13,P14,P15,CURRENCY,TOTALAMOUNT", 2022);
        name("ID,CARDNUMBER,COUNTRYCODE,PRODUCTID,OPTIONPRODUCTID", 20087);
        name("REQUEST", 20022);
    }

    private void name(String fields, int... codes) {
        for (int code : codes) {
            names.put(code, fields.split(","));
        }
    }

    /** The form fields for a request: the values under their names, and REQCODE. */
    public ArrayMap<String, String> getRetroFitParameters(List<?> values, int requestCode) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put(REQUEST_CODE, String.valueOf(requestCode));
        if (!Constants.MATRIID.isEmpty()) {
            params.put(SESSION_MEMBER, Constants.MATRIID);
        }
        if (values == null) {
            return params;
        }
        String[] fields = names.containsKey(requestCode) ? names.get(requestCode) : new String[0];
        for (int i = 0; i < values.size(); i++) {
            Object value = values.get(i);
            params.put(i < fields.length ? fields[i] : "P" + (i + 1), value == null ? "" : value.toString());
        }
        return params;
    }
}
