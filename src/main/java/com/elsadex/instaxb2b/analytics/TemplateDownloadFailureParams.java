package com.elsadex.instaxb2b.analytics;

import ne.a_2;

import app.metrics.y6_2;

public enum TemplateDownloadFailureParams {
    TEMPLATE_ID("template_id"),
    ERROR_CODE("error_code");
    private final String paramName;
    /**
     * Built once at class load from values(), in declaration order; getEntries always returns this
     * object.
     */
    private static final a_2 ENTRIES = y6_2.c(values());
    TemplateDownloadFailureParams(String paramName) {
        this.paramName = paramName;
    }
    public final String getParamName() {
        return this.paramName;
    }

    public static a_2 getEntries() {
        return ENTRIES;
    }
}
