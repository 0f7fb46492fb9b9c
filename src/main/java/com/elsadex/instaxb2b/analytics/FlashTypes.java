/*
 * Three flash modes mapped to the lowercase strings getValue returns.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum FlashTypes {
    OFF("off"),
    ON("on"),
    AUTO("auto");

    /**
     * Built from values() once; getEntries returns OFF, ON, AUTO in that order every time.
     */
    private static final EnumEntries<FlashTypes> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    FlashTypes(String s) {
        value = s;
    }

    public static EnumEntries<FlashTypes> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
