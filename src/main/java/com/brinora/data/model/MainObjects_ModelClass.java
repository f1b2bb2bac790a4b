package com.brinora.data.model;

/** One saved search field (mainObjectsLabel, e.g. "CASTE") with its values. */
public class MainObjects_ModelClass {
    public String mainObjectsLabel;
    public RefineSearch_ModelClass mainObjects_ModelClass;

    public RefineSearch_ModelClass getMainObjects_ModelClass() {
        return mainObjects_ModelClass;
    }
}
