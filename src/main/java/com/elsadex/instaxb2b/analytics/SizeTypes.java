/*
 * Three size types mapped to the lowercase strings getValue returns.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SizeTypes {
    MINI("mini"),
    SQ("sq"),
    WIDE("wide");

    /**
     * Shared list built at class load; getEntries returns MINI, SQ, WIDE in that order.
     */
    private static final EnumEntries<SizeTypes> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    SizeTypes(String value) {
        this.value = value;
    }

    public static EnumEntries<SizeTypes> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
