package com.brinora.data.model;

import java.util.Map;

/** Reply to the report-reasons request: the reasons a member may report another for, key to label. */
public class ReportAbuseModel {
    public String RESPONSECODE;
    public String ERRORDESC;
    public Map<String, String> REASONS;
}
