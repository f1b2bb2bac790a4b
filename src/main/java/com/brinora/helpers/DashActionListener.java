package com.brinora.helpers;

/** The button of an input card on the dashboard: the typed value and the card's type. */
public interface DashActionListener {
    void onActionClick(String value, String type);
}
