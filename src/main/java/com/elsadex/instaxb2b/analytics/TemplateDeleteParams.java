package com.elsadex.instaxb2b.analytics;

import ne.a_2;

import app.metrics.y6_2;

/**
 * Keys for the template-delete event; these strings match the same-named keys in
 * TemplateAddSuccessParams.
 */
public enum TemplateDeleteParams {
    SIZE("size"),
    TEMPLATE_ID("template_id"),
    MINI_TEMPLATE_COUNT("mini_template_count"),
    SQ_TEMPLATE_COUNT("sq_template_count"),
    WIDE_TEMPLATE_COUNT("wide_template_count");
    private final String paramName;
    private static final a_2 ENTRIES = y6_2.c(values());
    TemplateDeleteParams(String paramName) {
        this.paramName = paramName;
    }
    public final String getParamName() {
        return this.paramName;
    }

    public static a_2 getEntries() {
        return ENTRIES;
    }
}
