/*
 * Pairs ON and OFF with the lowercase strings getValue returns.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum AutoPowerOffTypes {
    /**
     * Unlike the other on/off enums in this package, ON is declared first, so ON has ordinal 0 and
     * leads getEntries.
     */
    ON("on"),
    OFF("off");

    private static final EnumEntries<AutoPowerOffTypes> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    AutoPowerOffTypes(String s) {
        value = s;
    }

    public static EnumEntries<AutoPowerOffTypes> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
