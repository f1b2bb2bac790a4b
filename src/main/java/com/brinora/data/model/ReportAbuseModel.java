package com.brinora.data.model;

/** Reply to a report-abuse request; its screen reads the fields it needs. */
public class ReportAbuseModel {
}
