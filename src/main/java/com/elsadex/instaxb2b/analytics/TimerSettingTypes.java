package com.elsadex.instaxb2b.analytics;

import ne.a_2;

import app.metrics.y6_2;

/**
 * These are values, not keys: getValue returns "off", "short" or "long", and no duration is
 * stored.
 */
public enum TimerSettingTypes {
    OFF("off"),
    SHORT("short"),
    LONG("long");
    private final String value;
    private static final a_2 ENTRIES = y6_2.c(values());
    TimerSettingTypes(String value) {
        this.value = value;
    }
    public final String getValue() {
        return this.value;
    }

    public static a_2 getEntries() {
        return ENTRIES;
    }
}
