/*
 * Seven parameter keys for a successful storage print, each returned by getParamName.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum StoragePrintSuccessParams { // Parameter of GA event -> Storage Print Success
    DEVICE_ID("device_id"),
    COPIES("copies"),
    DATE_TIME("date_time"),
    SIZE("size"),
    DATE_PRINT("date_print"),
    TEMPLATE("template"),
    /**
     * The seven keys are identical in text and order to the first seven of PrintSuccessParams;
     * only the image correction keys are missing here.
     */
    TEMPLATE_ID("template_id");

    private static final EnumEntries<StoragePrintSuccessParams> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String paramName;

    StoragePrintSuccessParams(String paramName) {
        this.paramName = paramName;
    }

    public static EnumEntries<StoragePrintSuccessParams> getEntries() {
        return $ENTRIES;
    }

    public final String getParamName() {
        return paramName;
    }
}
