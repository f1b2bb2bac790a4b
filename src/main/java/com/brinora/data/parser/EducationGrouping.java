package com.brinora.data.parser;

import java.util.LinkedHashMap;

/** Options in named groups, in the backend's order: group title to (option key to label). */
public class EducationGrouping {
    public final LinkedHashMap<String, LinkedHashMap<String, String>> groups = new LinkedHashMap<>();
}
