package com.brinora.data.model;

import java.util.ArrayList;

/**
 * One row of the partner preference form: which field (dbField) it edits, its label and value,
 * the option request it opens (reqType) and, for tick rows, its status options.
 */
public class MemberPartnerInfoModel {
    public String feature;
    public String dbField;
    public String dispType;
    public String secName;
    public String label;
    public String key;
    public String value;
    public String reqType;
    public ArrayList<StatusModel> statusList;

    public String getFeature() {
        return feature;
    }

    public String getDbField() {
        return dbField;
    }

    public String getDispType() {
        return dispType;
    }

    public String getSecName() {
        return secName;
    }

    public String getLabel() {
        return label;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getReqType() {
        return reqType;
    }

    public ArrayList<StatusModel> getStatusList() {
        return statusList;
    }
}
