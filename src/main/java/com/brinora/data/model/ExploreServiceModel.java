package com.brinora.data.model;

/** Explore cards of the dashboard. */
public class ExploreServiceModel {

    /** WEBVIEW tells how URL opens: "0" in the browser, otherwise in the app ("3" also asks for location). */
    public static class Explore {
        public String TITLE;
        public String ICON;
        public String URL;
        public String WEBVIEW;

        public String getTitle() {
            return TITLE;
        }

        public String getUrl() {
            return URL;
        }
    }
}
