package com.brinora.data.model;

/** One picked image: its location and whether it is selected. */
public class CustomGallery {
    public String sdcardPath;
    public boolean isSeleted;
}
