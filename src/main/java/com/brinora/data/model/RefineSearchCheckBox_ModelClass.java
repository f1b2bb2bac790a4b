package com.brinora.data.model;

/** One option of a pick list: its key (position), its label (value) and whether it is ticked. */
public class RefineSearchCheckBox_ModelClass {
    public String position;
    public String value;
    public boolean selected;
    /** Whether the option is shown; a list may hide its sub-options. */
    public boolean visibility;

    public RefineSearchCheckBox_ModelClass() {
    }

    public RefineSearchCheckBox_ModelClass(String position, String value, boolean selected) {
        this.position = position;
        this.value = value;
        this.selected = selected;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    /** A new option with the key, label and ticked state of the given one. */
    public RefineSearchCheckBox_ModelClass addAllValues(RefineSearchCheckBox_ModelClass item) {
        return new RefineSearchCheckBox_ModelClass(item.position, item.value, item.selected);
    }

    /** A new, unticked option with the key and label of the given one. */
    public RefineSearchCheckBox_ModelClass addValues(RefineSearchCheckBox_ModelClass item) {
        return new RefineSearchCheckBox_ModelClass(item.position, item.value, false);
    }
}
