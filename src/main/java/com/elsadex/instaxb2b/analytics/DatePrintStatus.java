/*
 * Off/on switch mapped to lowercase text via getValue.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum DatePrintStatus {// Values of date_print parameter
    OFF("off"),
    /**
     * Its strings "off" and "on" are the same as those in the other two-state enums here, so a
     * logged value alone does not show which enum produced it.
     */
    ON("on");

    private static final EnumEntries<DatePrintStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    DatePrintStatus(String value) {
        this.value = value;
    }

    public static EnumEntries<DatePrintStatus> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
