package com.brinora.utils;

/** An error handed to a screen's observer: a message text, or a string resource id. */
public class ErrorHandler {
    private final int errorCode;
    private final Object error;

    public ErrorHandler(int errorCode, Object error) {
        this.errorCode = errorCode;
        this.error = error;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Object getError() {
        return error;
    }
}
