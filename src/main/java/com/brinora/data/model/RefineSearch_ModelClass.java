package com.brinora.data.model;

import java.util.ArrayList;

/** The values saved for one search field. */
public class RefineSearch_ModelClass {
    public final ArrayList<RefineSearch_StateClass> refineSearch_StateClasses = new ArrayList<>();
}
