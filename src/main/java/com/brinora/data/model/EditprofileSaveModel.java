package com.brinora.data.model;

/** Reply to saving an edit-profile section. */
public class EditprofileSaveModel {
    public MEMBERINFO MEMBERINFO;
    public MEMBERPARTNERINFO MEMBERPARTNERINFO;
    public SHOWPOPUP SHOWPOPUP;

    public static class MEMBERINFO {
        public String TRUSTBADGES;
        public String MESSAGE_CONTENT;
        public String MESSAGE_BUTTON_CONTENT;
        public PRIMEERROR PRIMEERROR;
    }

    public static class PRIMEERROR {
        public String TYPE;
        public String CONTENT;
    }

    public static class MEMBERPARTNERINFO {
        public String RESPONSECODE;
        public String ERRORDESC;
    }

    public static class SHOWPOPUP {
        public String TOASTCONTENT;
    }
}
