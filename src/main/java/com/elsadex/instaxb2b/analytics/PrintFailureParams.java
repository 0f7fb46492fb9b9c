/*
 * Two parameter keys, device id and error code, returned by getParamName.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PrintFailureParams { // Parameter of GA Event -> Print Failure
    DEVICE_ID("device_id"),
    ERROR_CODE("error_code");

    /**
     * Declaration order fixes getEntries to DEVICE_ID, then ERROR_CODE; the list is built once
     * when the class loads.
     */
    private static final EnumEntries<PrintFailureParams> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String paramName;

    PrintFailureParams(String paramName) {
        this.paramName = paramName;
    }

    public static EnumEntries<PrintFailureParams> getEntries() {
        return $ENTRIES;
    }

    public final String getParamName() {
        return paramName;
    }
}
