/*
 * Maps three timer settings to the strings "off", "short" and "long" through getValue. getEntries
 * returns them in that order, from a list built once when the class loads.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TimerSettingTypes {
    OFF("off"),
    SHORT("short"),
    LONG("long");
    private final String value;
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    TimerSettingTypes(String value) {
        this.value = value;
    }
    public final String getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
