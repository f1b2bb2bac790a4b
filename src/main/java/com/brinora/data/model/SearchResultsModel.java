package com.brinora.data.model;

import java.util.ArrayList;

/** Search results: the profiles found and the preferred-match counts. */
public class SearchResultsModel {
    public String RESPONSECODE;
    public String ERRORDESC;
    /** How many profiles fit in all; PROFILES holds one page of them. */
    public String TOTALRESULTS;
    public ArrayList<PROFILE> PROFILES;

    public static class PROFILE {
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
        public String ONLINEFLAG;
        public String ONLINESTATUS;
        public String PROFILESTATUS;
        public String PROFILESHORTLISTED;
        public String PROFILEHIGHLIGHTER;
        public String PAIDSTATUS;
        public String PRIVILAGE;
        public String MSGINT;
        public String ISNRI;
        public String ISMASK;
        public String PHOTOSTATUS;
        public String PHOTOPROTECTED;
    }

    public static class PREFEREDCOUNT {
        public String LABEL;
        public String VALUE;
    }
}
