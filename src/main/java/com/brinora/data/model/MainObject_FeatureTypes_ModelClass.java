package com.brinora.data.model;

/** A registration field's name (e.g. "RELIGION") with how the community shows it. */
public class MainObject_FeatureTypes_ModelClass {
    public String mainTitle;
    public FeatureTypes_ModelClass featureTypes_ModelClass;

    public String getMainTitle() {
        return mainTitle;
    }

    public FeatureTypes_ModelClass getFeatureTypes_ModelClass() {
        return featureTypes_ModelClass;
    }
}
