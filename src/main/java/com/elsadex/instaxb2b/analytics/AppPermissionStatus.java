/*
 * Two outcomes of a permission request, each paired with the lowercase string getValue returns.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum AppPermissionStatus { // Parameter of GA Event -> App Permission
    GRANTED("granted"),
    DENIED("denied");

    private static final EnumEntries<AppPermissionStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    /**
     * The strings are fixed here; valueOf matches constant names only, so valueOf("granted")
     * throws IllegalArgumentException.
     */
    AppPermissionStatus(String value) {
        this.value = value;
    }

    public static EnumEntries<AppPermissionStatus> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
