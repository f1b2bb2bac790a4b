package com.brinora.utils;

import retrofit2.Response;

/** A backend reply handed to a screen's observer, with the request code it answers. */
public class CommonResult {
    public final int reqType;
    public final Response<?> response;

    public CommonResult(int reqType, Response<?> response) {
        this.reqType = reqType;
        this.response = response;
    }
}
