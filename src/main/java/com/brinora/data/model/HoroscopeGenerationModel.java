package com.brinora.data.model;

import java.util.ArrayList;

/** Reply to a horoscope generation request: the chart's listing of names. */
public class HoroscopeGenerationModel {
    public String RESPONSECODE;
    public VALUE VALUE;

    public static class VALUE {
        public CHART CHART;
    }

    public static class CHART {
        public ArrayList<String> LISTING;
    }
}
