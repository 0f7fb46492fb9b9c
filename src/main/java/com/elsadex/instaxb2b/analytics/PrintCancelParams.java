/*
 * One parameter key, "device_id", read through getParamName.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PrintCancelParams { // Parameter of GA Event -> Print Cancel
    /**
     * "device_id" is the same text used by PrintFailureParams, PrintSuccessParams,
     * StoragePrintSuccessParams, SettingsFwUpdateParams and BtConnectionSuccessParams, so the key
     * is shared across events.
     */
    DEVICE_ID("device_id");

    private static final EnumEntries<PrintCancelParams> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String paramName;

    PrintCancelParams(String paramName) {
        this.paramName = paramName;
    }

    public static EnumEntries<PrintCancelParams> getEntries() {
        return $ENTRIES;
    }

    public final String getParamName() {
        return paramName;
    }
}
