/*
 * Two keys, "last_reset_date_time" and "copies", returned by getParamName.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SettingsPrintCountParams { // Parameter of GA Event -> Reset Print Count
    LAST_RESET_DATE_TIME("last_reset_date_time"),
    /**
     * "copies" also appears in PrintSuccessParams and StoragePrintSuccessParams; the text matches,
     * though each enum is its own type.
     */
    COPIES("copies");

    private static final EnumEntries<SettingsPrintCountParams> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String paramName;

    SettingsPrintCountParams(String paramName) {
        this.paramName = paramName;
    }

    public static EnumEntries<SettingsPrintCountParams> getEntries() {
        return $ENTRIES;
    }

    public final String getParamName() {
        return paramName;
    }
}
