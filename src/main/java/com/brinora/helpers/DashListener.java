package com.brinora.helpers;

/** Taps on dashboard cards, handled by the home screen. */
public interface DashListener {
    /** A card action: action says which, label names it. */
    void onAction(int action, String label);

    /** A discover card: landing is the landing page code, label the analytics label. */
    void openLanding(String landing, String label);

    /** A quick-action card: landing is the landing page code, from names the card kind. */
    void onLandingClick(String landing, String from);
}
