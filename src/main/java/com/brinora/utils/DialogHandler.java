package com.brinora.utils;

/** Tells a screen's observer to show (true) or close (false) its dialog, with a message. */
public class DialogHandler {
    public final boolean showHide;
    public final String message;

    public DialogHandler(boolean showHide, String message) {
        this.showHide = showHide;
        this.message = message;
    }
}
