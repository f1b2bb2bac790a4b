package com.brinora.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

import listeners.StrictFilterListener;

/** The strict-filter screen: H is set once a filter switch has been changed, so there is something to apply. */
public class StrictFilterActivity extends AppCompatActivity implements StrictFilterListener {
    public boolean H;
}
