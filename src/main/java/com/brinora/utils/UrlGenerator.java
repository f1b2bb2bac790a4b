package com.brinora.utils;

import com.brinora.CommunityApplication;
import com.brinora.R;

/**
 * Where the app's requests go. Every service lives on one backend, whose address is the setting
 * R.string.backend_url (a server on this machine), overridden by the system property
 * "brinora.backend" when set (tests and the start script point it at the port the backend got).
 * A request for service n is posted to the path api/n of that address.
 */
public class UrlGenerator {
    public static final String BACKEND_PROPERTY = "brinora.backend";

    public static String getRetrofitBaseUrl(int service) {
        String url = System.getProperty(BACKEND_PROPERTY);
        if (url == null || url.isEmpty()) {
            url = CommunityApplication.getInstance().getString(R.string.backend_url);
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /** A page of the app's site, which the backend serves: a path resolves against its address. */
    public static String pageUrl(String page) {
        return java.net.URI.create(getRetrofitBaseUrl(0)).resolve(page).toString();
    }

    public static String getRetrofitRequestUrlForPost(int service) {
        return "api/" + service;
    }
}
