/*
 * One key, "auto_delete", returned by getParamName.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SettingsAutoDeleteParams { // Parameter of GA Event -> Settings Auto Delete
    /**
     * A single constant, so getEntries has one element, and any change to this string changes what
     * every use of AUTO_DELETE emits.
     */
    AUTO_DELETE("auto_delete");

    private static final EnumEntries<SettingsAutoDeleteParams> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String paramName;

    SettingsAutoDeleteParams(String paramName) {
        this.paramName = paramName;
    }

    public static EnumEntries<SettingsAutoDeleteParams> getEntries() {
        return $ENTRIES;
    }

    public final String getParamName() {
        return paramName;
    }
}
