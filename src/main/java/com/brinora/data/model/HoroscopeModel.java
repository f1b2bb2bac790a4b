package com.brinora.data.model;

/** Reply to a horoscope request or generation: the member's horoscope, when there is one. */
public class HoroscopeModel {
    public String RESPONSECODE;
    public String ERRORDESC;
    public HOROSCOPE HOROSCOPE;

    /** Birth date (yyyy-MM-dd), time, place and chart style (keys, then their names), and the sun sign worked out. */
    public static class HOROSCOPE {
        public String DateofBirth;
        public String TimeofBirth;
        public String CountrySel;
        public String StateSel;
        public String CitySel;
        public String chartSel;
        public String COUNTRY;
        public String STATE;
        public String CITY;
        public String CHART;
        public String SIGN;
    }
}
