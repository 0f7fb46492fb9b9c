/*
 * On/off state of the auto filter, each constant holding the lowercase string getValue returns.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum AutoFilterEnabledStatus {
    OFF("off"),
    ON("on");

    /**
     * One shared, read-only list made at class load; getEntries returns it rather than a new array
     * per call.
     */
    private static final EnumEntries<AutoFilterEnabledStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    AutoFilterEnabledStatus(String value) {
        this.value = value;
    }

    public static EnumEntries<AutoFilterEnabledStatus> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
