/*
 * Maps four constants to fixed key strings read through getValue, not getParamName. getEntries
 * returns them in declaration order, from a list built once at class load.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TemplateEditSuccessParams {
    TEMPLATE_ID("template_id"),
    DATE_PRINT("date_print"),
    QRCODE_PRINT("qrcode_print"),
    URL("url");
    private final String value;
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    TemplateEditSuccessParams(String value) {
        this.value = value;
    }
    public final String getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
