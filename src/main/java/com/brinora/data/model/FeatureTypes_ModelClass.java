package com.brinora.data.model;

import java.util.ArrayList;

/**
 * How a community shows one registration field: feature "1" = offered, mandatory "1" = required,
 * display type "1" picker, "2" fixed value (from the listed values), "3" free text.
 */
public class FeatureTypes_ModelClass {
    public String feature;
    public String mandatory;
    public String displayType;
    public String label;
    public String dbField;
    public final ArrayList<RefineSearch_StateClass> refineSearchStateClasses = new ArrayList<>();

    public String getFeature() {
        return feature;
    }

    public String getMandatory() {
        return mandatory;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getLabel() {
        return label;
    }

    public String getDbField() {
        return dbField;
    }

    public ArrayList<RefineSearch_StateClass> getRefineSearchStateClasses() {
        return refineSearchStateClasses;
    }
}
