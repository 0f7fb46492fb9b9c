/*
 * Holds the one key, "cause", returned by getParamName.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum BtDisconnectParams { // Parameter of GA Event -> Bluetooth Disconnect
    CAUSE("cause");

    /**
     * With a single constant, getEntries returns a one-element list built once at class load.
     */
    private static final EnumEntries<BtDisconnectParams> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String paramName;

    BtDisconnectParams(String paramName) {
        this.paramName = paramName;
    }

    public static EnumEntries<BtDisconnectParams> getEntries() {
        return $ENTRIES;
    }

    public final String getParamName() {
        return paramName;
    }
}
