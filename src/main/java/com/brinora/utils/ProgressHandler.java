package com.brinora.utils;

/** Tells a screen's observer to show (true) or hide (false) its progress dialog. */
public class ProgressHandler {
    public final boolean showHide;

    public ProgressHandler(boolean showHide) {
        this.showHide = showHide;
    }
}
