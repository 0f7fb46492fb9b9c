/*
 * Single key, "device_count", read through getParamName.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum BtSearchParams {  // Parameter of GA Event -> Bluetooth Search
    DEVICE_COUNT("device_count");

    /**
     * Shared list of the lone constant, made once when the class loads; repeated getEntries calls
     * return this same instance.
     */
    private static final EnumEntries<BtSearchParams> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String paramName;

    BtSearchParams(String paramName) {
        this.paramName = paramName;
    }

    public static EnumEntries<BtSearchParams> getEntries() {
        return $ENTRIES;
    }

    public final String getParamName() {
        return paramName;
    }
}
