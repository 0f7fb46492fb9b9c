/*
 * Two disconnect types, each with the lowercase string getValue returns.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * Constant names and strings match after lowercasing, but name() gives the uppercase form, so only
 * getValue yields the lowercase string.
 */
public enum BtDisConnectTypes {
    APP_DISCONNECT("app_disconnect"),
    CONNECTION_LOST("connection_lost");

    private static final EnumEntries<BtDisConnectTypes> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    BtDisConnectTypes(String value) {
        this.value = value;
    }

    public static EnumEntries<BtDisConnectTypes> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
