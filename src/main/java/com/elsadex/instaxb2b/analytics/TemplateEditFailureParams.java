/*
 * Pairs template id and error code keys, like the download failure keys, but the string is read
 * through getValue rather than getParamName. getEntries lists both in declaration order.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TemplateEditFailureParams {
    TEMPLATE_ID("template_id"),
    ERROR_CODE("error_code");
    private final String value;
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    TemplateEditFailureParams(String value) {
        this.value = value;
    }
    public final String getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
