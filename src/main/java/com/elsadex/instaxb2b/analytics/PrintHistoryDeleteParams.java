/*
 * One parameter key, "image_count", read via getParamName.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PrintHistoryDeleteParams { // Parameter of GA Event -> Print History Delete
    /**
     * With a single constant, getEntries returns a one-element list, and valueOf accepts only
     * "IMAGE_COUNT", not the key text.
     */
    IMAGE_COUNT("image_count");

    private static final EnumEntries<PrintHistoryDeleteParams> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String paramName;

    PrintHistoryDeleteParams(String paramName) {
        this.paramName = paramName;
    }

    public static EnumEntries<PrintHistoryDeleteParams> getEntries() {
        return $ENTRIES;
    }

    public final String getParamName() {
        return paramName;
    }
}
