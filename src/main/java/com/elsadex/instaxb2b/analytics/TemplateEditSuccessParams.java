package com.elsadex.instaxb2b.analytics;

import ne.a_2;

import app.metrics.y6_2;

/**
 * A subset of the add-success keys with the same strings, read through getValue.
 */
public enum TemplateEditSuccessParams {
    TEMPLATE_ID("template_id"),
    DATE_PRINT("date_print"),
    QRCODE_PRINT("qrcode_print"),
    URL("url");
    private final String value;
    private static final a_2 ENTRIES = y6_2.c(values());
    TemplateEditSuccessParams(String value) {
        this.value = value;
    }
    public final String getValue() {
        return this.value;
    }

    public static a_2 getEntries() {
        return ENTRIES;
    }
}
