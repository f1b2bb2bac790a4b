package com.brinora.ui.fragments;

/**
 * Choices made in the option picker that outlive it.
 */
public final class SearchFlags {
    /** Set once a doctor's education list has been answered. */
    public static boolean educationSelected;

    private SearchFlags() {
    }
}
