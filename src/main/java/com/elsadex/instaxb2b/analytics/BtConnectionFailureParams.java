/*
 * Single parameter key, "error_code", returned by getParamName.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum BtConnectionFailureParams { // Parameter of GA Event -> Bluetooth Connection Failure
    /**
     * The same "error_code" text also appears in PrintFailureParams and TemplateAddFailureParams,
     * so several events share one key name even though the enums are separate types.
     */
    ERROR_CODE("error_code");

    private static final EnumEntries<BtConnectionFailureParams> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String paramName;

    BtConnectionFailureParams(String paramName) {
        this.paramName = paramName;
    }

    public static EnumEntries<BtConnectionFailureParams> getEntries() {
        return $ENTRIES;
    }

    public final String getParamName() {
        return paramName;
    }
}
