package com.elsadex.instaxb2b.analytics;

import ne.a_2;

import app.metrics.y6_2;

/**
 * These are values, not keys: getValue gives lowercase "yes" or "no", never a boolean.
 */
public enum TemplateEnabledStatus {
    YES("yes"),
    NO("no");
    private final String value;
    private static final a_2 ENTRIES = y6_2.c(values());
    TemplateEnabledStatus(String value) {
        this.value = value;
    }
    public final String getValue() {
        return this.value;
    }

    public static a_2 getEntries() {
        return ENTRIES;
    }
}
