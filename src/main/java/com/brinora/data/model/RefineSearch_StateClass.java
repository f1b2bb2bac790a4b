package com.brinora.data.model;

/** A key and its label, as stored for a saved search field or a fixed feature value. */
public class RefineSearch_StateClass {
    public String key;
    public String value;

    public RefineSearch_StateClass(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
