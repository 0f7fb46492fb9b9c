package com.elsadex.instaxb2b.analytics;

import ne.a_2;

import app.metrics.y6_2;

/**
 * Same keys as TemplateDownloadFailureParams, but read through getValue rather than getParamName.
 */
public enum TemplateEditFailureParams {
    TEMPLATE_ID("template_id"),
    ERROR_CODE("error_code");
    private final String value;
    private static final a_2 ENTRIES = y6_2.c(values());
    TemplateEditFailureParams(String value) {
        this.value = value;
    }
    public final String getValue() {
        return this.value;
    }

    public static a_2 getEntries() {
        return ENTRIES;
    }
}
