/*
 * Pairs a template id key with an error code key, each a fixed string read through getParamName.
 * getEntries lists both constants in declaration order.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TemplateDownloadFailureParams {
    TEMPLATE_ID("template_id"),
    ERROR_CODE("error_code");
    private final String paramName;
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    TemplateDownloadFailureParams(String paramName) {
        this.paramName = paramName;
    }
    public final String getParamName() {
        return this.paramName;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
