/*
 * Parameter keys for the app start event; getParamName returns the snake_case key, and getEntries
 * lists the four constants in declaration order.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum AppStartParams { // Parameter of GA Event -> App start
    START_TYPE("start_type"),
    START_TYPE_DETAIL("start_type_detail"),
    EVENT_TYPE("event_type"),
    /**
     * Each key equals the lowercased constant name, but name() still returns the uppercase form,
     * so getParamName is the accessor that yields the key.
     */
    NETWORK_PRINT_ANNIVERSARY_REMINDER("network_print_anniversary_reminder");

    private static final EnumEntries<AppStartParams> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String paramName;

    AppStartParams(String paramName) {
        this.paramName = paramName;
    }

    public static EnumEntries<AppStartParams> getEntries() {
        return $ENTRIES;
    }

    public final String getParamName() {
        return paramName;
    }
}
