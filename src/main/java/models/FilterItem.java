package models;

/** One row of the strict filter list: a group title row (header) or a filter with its value. */
public class FilterItem {
    public boolean header;
    public String title;
    public String subtitle;
    public String body;
    public String value;
    /** "1" when the filter may be made strict (its switch may be turned on). */
    public String strict;
}
