/*
 * Two connection modes, AUTO and MANUAL, each mapped to the lowercase text getValue returns.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum BtConnectionModeTypes {
    AUTO("auto"),
    MANUAL("manual");

    /**
     * Cached at class load, so getEntries returns one list instead of a fresh values() copy.
     */
    private static final EnumEntries<BtConnectionModeTypes> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    BtConnectionModeTypes(String s) {
        value = s;
    }

    public static EnumEntries<BtConnectionModeTypes> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
