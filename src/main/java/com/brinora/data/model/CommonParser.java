package com.brinora.data.model;

/** Plain status reply of the backend; CTABUTTON1/2 are optional button labels. */
public class CommonParser {
    public String RESPONSECODE;
    public String ERRORDESC;
    public String CTABUTTON1;
    public String CTABUTTON2;
}
