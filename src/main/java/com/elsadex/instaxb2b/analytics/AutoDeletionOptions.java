/*
 * Auto-delete choices, each carrying the short code getValue returns: "1d", "1w", "off" or "0d".
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum AutoDeletionOptions {
    ONE_DAY("1d"),
    ONE_WEEK("1w"),
    OFF("off"),
    /**
     * Declaration order sets ordinal and getEntries order, so DELETE_IMMEDIATELY ("0d") comes
     * last, after OFF; reordering the constants changes both.
     */
    DELETE_IMMEDIATELY("0d");

    private static final EnumEntries<AutoDeletionOptions> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    AutoDeletionOptions(String value) {
        this.value = value;
    }

    public static EnumEntries<AutoDeletionOptions> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
