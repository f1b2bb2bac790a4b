package com.brinora.data.model;

/** One tickable status option (key and label) of a partner preference row. */
public class StatusModel {
    public String key;
    public String val;
    public boolean selected;

    public String getKey() {
        return key;
    }

    public String getVal() {
        return val;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
