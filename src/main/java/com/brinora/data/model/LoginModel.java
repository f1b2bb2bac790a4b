package com.brinora.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reply to a log-in. ACCOUNTTYPE "Multiple" means the id belongs to several accounts, listed in
 * ACCOUNTDETAILS; it is handed to the account chooser in a Bundle, hence Parcelable.
 */
public class LoginModel implements Parcelable {
    public String RESPONSECODE;
    public String ERRORDESC;
    public String MATRIID;
    public String COMMUNITYID;
    public String GENDER;
    public String PAIDSTATUS;
    public String ACCOUNTTYPE;
    public String DVMAPPUPDATE;
    public String APPFORCEUPGRADE;
    public String PAYMENTDASHBANNER;
    public String SOCKETTIMEOUT;
    /** The web app's page address (CommonServiceCodes.callWebAppPage adds page=...). */
    public String WEBVIEWURL;
    public ACCOUNTDETAILS ACCOUNTDETAILS;

    public static class ACCOUNTDETAILS {
        public ArrayList<ACCOUNTDETAIL> ACCOUNTDETAIL;
    }

    public static class ACCOUNTDETAIL {
        public String MATRIID;
        public String PASSWORD;
        public String SALT;
        public String COMMUNITYID;
        public String DOMAINNAME;
    }

    public LoginModel() {
    }

    protected LoginModel(Parcel in) {
        RESPONSECODE = in.readString();
        ERRORDESC = in.readString();
        MATRIID = in.readString();
        COMMUNITYID = in.readString();
        ACCOUNTTYPE = in.readString();
        DVMAPPUPDATE = in.readString();
        APPFORCEUPGRADE = in.readString();
        PAYMENTDASHBANNER = in.readString();
        SOCKETTIMEOUT = in.readString();
        GENDER = in.readString();
        PAIDSTATUS = in.readString();
        WEBVIEWURL = in.readString();
        int count = in.readInt();
        if (count >= 0) {
            ACCOUNTDETAILS = new ACCOUNTDETAILS();
            ACCOUNTDETAILS.ACCOUNTDETAIL = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ACCOUNTDETAIL detail = new ACCOUNTDETAIL();
                detail.MATRIID = in.readString();
                detail.PASSWORD = in.readString();
                detail.SALT = in.readString();
                detail.COMMUNITYID = in.readString();
                detail.DOMAINNAME = in.readString();
                ACCOUNTDETAILS.ACCOUNTDETAIL.add(detail);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(RESPONSECODE);
        dest.writeString(ERRORDESC);
        dest.writeString(MATRIID);
        dest.writeString(COMMUNITYID);
        dest.writeString(ACCOUNTTYPE);
        dest.writeString(DVMAPPUPDATE);
        dest.writeString(APPFORCEUPGRADE);
        dest.writeString(PAYMENTDASHBANNER);
        dest.writeString(SOCKETTIMEOUT);
        dest.writeString(GENDER);
        dest.writeString(PAIDSTATUS);
        dest.writeString(WEBVIEWURL);
        if (ACCOUNTDETAILS == null || ACCOUNTDETAILS.ACCOUNTDETAIL == null) {
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(ACCOUNTDETAILS.ACCOUNTDETAIL.size());
        for (ACCOUNTDETAIL detail : ACCOUNTDETAILS.ACCOUNTDETAIL) {
            dest.writeString(detail.MATRIID);
            dest.writeString(detail.PASSWORD);
            dest.writeString(detail.SALT);
            dest.writeString(detail.COMMUNITYID);
            dest.writeString(detail.DOMAINNAME);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoginModel> CREATOR = new Creator<LoginModel>() {
        @Override
        public LoginModel createFromParcel(Parcel in) {
            return new LoginModel(in);
        }

        @Override
        public LoginModel[] newArray(int size) {
            return new LoginModel[size];
        }
    };
}
