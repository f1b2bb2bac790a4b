package com.brinora.data.model;

/** The member's editable profile as loaded for the edit screens. */
public class EditprofileModel {
    public String RESPONSECODE;
    public String ERRORDESC;
    public String PAID_STATUS;
    public MEMBERINFO MEMBERINFO;
    public ADDITIONALINFO ADDITIONALINFO;

    public static class MEMBERINFO {
        public KEYVALUE RELIGION;
        public CASTE CASTE;
        public CASTEDIVISION CASTE_DIVISION;
        public KEYVALUE DIVISION;
        public KEYVALUE SUBCASTE;
        public KEYVALUE DENOMINATION;
        public SECT SECT;
        public MANDATORYFIELD GOTHRA;
        public MANDATORYFIELD GOTHRAM;
        public String NAME, GENDER, DOB, WEIGHT, ABOUTME, ABOUTFAMILY, PARTNERDESCRIPTION, PLACEOFBIRTH, FATHEROCCUPATION,
                MOTHEROCCUPATION, FAMILYORIGIN, GOTHRAMTEXT, EDUCATIONDETAIL, OCCUPATIONDETAIL, COLLEGE, HOBBIESOTHERS, MUSICOTHERS,
                SPORTSOTHERS, FOODOTHERS;
        public KEYVALUE PROFILECREATEDBY, HEIGHT, PHYSICALSTATUS, MARITALSTATUS, NOOFCHILDREN, CHILDRENLIVINGSTATUS, BODYTYPE,
                COMPLEXION, MOTHERTONGUE, COUNTRY, STATE, CITY, RESIDENTSTATUS, CITIZENSHIP, FAMILYVALUE, FAMILYTYPE, FAMILYSTATUS,
                BROTHERS, BROTHERSMARRIED, SISTERS, SISTERSMARRIED, EATINGHABITS, DRINKINGHABITS, SMOKINGHABITS, STAR, RAASI,
                GOTHRAMID, DOSHAM, SUTHAJATAKAM, RELIGIOUSVALUES, ETHNICITY, EDUCATION, EMPLOYEDIN, OCCUPATION, CURRENCY,
                ANNUALINCOME, HOBBIES, MUSIC, SPORTS, FOOD;
        public PARTNERINFO PARTNERINFO;
    }

    /** The member's partner preferences (sections 2063 to 2067); several keys are joined by ~. */
    public static class PARTNERINFO {
        public KEYVALUE LOOKINGSTATUS, AGEFROM, AGETO, HEIGHTFROM, HEIGHTTO, HAVECHILDREN, PHYSICALSTATUS, MOTHERTONGUE, RELIGION,
                DENOMINATION, CASTE, SUBCASTE, GOTHRAM, DOSHAM, STAR, EDUCATION, OCCUPATION, EMPLOYEDIN, INCOMEFROM, INCOMETO,
                COUNTRY, INDIASTATE, USASTATE, CITY, CITIZENSHIP, EATINGHABITS, DRINKINGHABITS, SMOKINGHABITS;
    }

    public static class KEYVALUE {
        public String KEY;
        public String VALUE;
    }

    public static class CASTE {
        public String KEY;
        public String VALUE;
    }

    public static class CASTEDIVISION {
        public String KEY;
    }

    public static class SECT {
        public String KEY;
        public String DISPTYPE;
    }

    public static class MANDATORYFIELD {
        public String MANDATORY;
    }

    public static class ADDITIONALINFO {
        public CRITICAL_PI CRITICAL_PI;
    }

    /** Edit status ("0"/"1") of the fields a paid member may change only once. */
    public static class CRITICAL_PI {
        public String AGE;
        public String MARITALSTATUS;
        public String MOTHERTONGUE;
        public String RELIGION;
        public String CASTE;
        public String SUBCASTE;
        public String DENOMINATION;
    }
}
