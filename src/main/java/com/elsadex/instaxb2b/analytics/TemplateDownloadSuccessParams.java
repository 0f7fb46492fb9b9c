/*
 * Holds a single constant whose fixed key string is read through getParamName. getEntries returns
 * a one-element list built from values() when the class loads.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TemplateDownloadSuccessParams {
    TEMPLATE_ID("template_id");
    private final String paramName;
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    TemplateDownloadSuccessParams(String paramName) {
        this.paramName = paramName;
    }
    public final String getParamName() {
        return this.paramName;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
