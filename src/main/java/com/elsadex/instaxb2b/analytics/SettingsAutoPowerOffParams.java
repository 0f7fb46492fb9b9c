/*
 * One key, "auto_power_off", returned by getParamName.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SettingsAutoPowerOffParams { // Parameter of GA Event -> Settings Auto Power Off
    /**
     * This is the only constant; its key is the lowercase form of its name, but name() still
     * returns "AUTO_POWER_OFF".
     */
    AUTO_POWER_OFF("auto_power_off");

    private static final EnumEntries<SettingsAutoPowerOffParams> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Final and set once in the constructor, so the key cannot change at run time.
     */
    private final String paramName;

    SettingsAutoPowerOffParams(String paramName) {
        this.paramName = paramName;
    }

    public static EnumEntries<SettingsAutoPowerOffParams> getEntries() {
        return $ENTRIES;
    }

    public final String getParamName() {
        return paramName;
    }
}
