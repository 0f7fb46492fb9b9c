package com.elsadex.instaxb2b.analytics;

import ne.a_2;

import app.metrics.y6_2;

/**
 * A single key, the same "template_id" string that the failure enum uses.
 */
public enum TemplateDownloadSuccessParams {
    TEMPLATE_ID("template_id");
    private final String paramName;
    private static final a_2 ENTRIES = y6_2.c(values());
    TemplateDownloadSuccessParams(String paramName) {
        this.paramName = paramName;
    }
    public final String getParamName() {
        return this.paramName;
    }

    public static a_2 getEntries() {
        return ENTRIES;
    }
}
