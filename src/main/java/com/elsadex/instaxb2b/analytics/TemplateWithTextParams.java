package com.elsadex.instaxb2b.analytics;

import ne.a_2;

import app.metrics.y6_2;

/**
 * One key, read through getParamName; the enum holds only the key string, no color value.
 */
public enum TemplateWithTextParams {
    TEXT_COLOR("text_color");
    private final String paramName;
    private static final a_2 ENTRIES = y6_2.c(values());
    TemplateWithTextParams(String paramName) {
        this.paramName = paramName;
    }
    public final String getParamName() {
        return this.paramName;
    }

    public static a_2 getEntries() {
        return ENTRIES;
    }
}
