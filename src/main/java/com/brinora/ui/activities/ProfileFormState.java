package com.brinora.ui.activities;

/** The positions chosen on a profile form's two wheels (ActivityIndexListener, ActivityRecordListener). */
public class ProfileFormState {
    public int selectedIndex;
    public int selectedRecord;
}
