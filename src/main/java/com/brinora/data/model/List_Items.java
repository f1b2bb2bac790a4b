package com.brinora.data.model;

import listeners.RefineListItem;

/** An option row of a grouped pick list (see List_Header_Class for the group rows). */
public class List_Items implements RefineListItem {
    public String key;
    public String value;
    public boolean isChecked;

    @Override
    public boolean isSection() {
        return false;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /** A new row with the key, label and ticked state of the given one. */
    public List_Items addAllItemsForEducation(List_Items item) {
        List_Items copy = new List_Items();
        copy.key = item.key;
        copy.value = item.value;
        copy.isChecked = item.isChecked;
        return copy;
    }

    /** A new, unticked row with the key and label of the given one. */
    public List_Items addAllItems(List_Items item) {
        List_Items copy = new List_Items();
        copy.key = item.key;
        copy.value = item.value;
        return copy;
    }
}
