package com.brinora.data.model;

import listeners.RefineListItem;

/** The title row of a group in a grouped pick list; ticking it ticks the group. */
public class List_Header_Class implements RefineListItem {
    private final String header_name;
    private boolean checked;

    public List_Header_Class(String header_name) {
        this.header_name = header_name;
    }

    @Override
    public boolean isSection() {
        return true;
    }

    public String getHeader_name() {
        return header_name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
