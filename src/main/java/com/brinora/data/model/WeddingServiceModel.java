package com.brinora.data.model;

/** Wedding service cards of the dashboard. */
public class WeddingServiceModel {

    public static class Services {
        public String NAME;
        public String URL;
        public String IMAGE672X240;
    }
}
