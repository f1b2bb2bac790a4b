package com.brinora.data.model;

import java.util.ArrayList;

/** One page of a mailbox list (received, sent, ...) with its profiles. */
public class CommunicationModel {
    public String RESPONSECODE;
    public String ERRORDESC;
    public String TOTALRESULTS;
    public String MUTUALEI;
    public ArrayList<PROFILEDETAIL> PROFILEDETAILS;

    public static class PROFILEDETAIL {
        public String MATRIID;
        public String MASKEDMATRIID;
        public String NAME;
        public String AGE;
        public String HEIGHT;
        public String CASTE;
        public String CITY;
        public String STATE;
        public String COUNTRY;
        public String OCCUPATION;
        public String EDUCATION;
        public String GRADUATION;
        public String POSTGRADUATION;
        public String SPECIALISATION;
        public String SUPERSPECIALISATION;
        public String EDUCATIONSTATUS;
        public String EMPLOYEMENTSTATUS;
        public String THUMBNAME;
        public String ONLINESTATUS;
        public String PROFILESTATUS;
        public String PROFILESHORTLISTED;
        public String PAIDSTATUS;
        public String ISMASK;
        public String PUBLISH;
        public COMMUNICATION COMMUNICATION;
    }

    public static class COMMUNICATION {
        public String OPPOSITE_MATRIID;
        public String MSGID;
        public String STATUS;
        public String MSG_TYPE;
    }
}
