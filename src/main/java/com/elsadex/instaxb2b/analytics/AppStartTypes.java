/*
 * Five app start types, each bound to the lowercase value getValue returns.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum AppStartTypes { // Values of App start event parameter
    HOME("home"),
    URL("url"),
    SHARE("share"),
    NOTIFICATION("notification"),
    OTHER("other");

    /**
     * Built once from values() at class load; every getEntries call returns this same list,
     * ordered HOME, URL, SHARE, NOTIFICATION, OTHER.
     */
    private static final EnumEntries<AppStartTypes> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    AppStartTypes(String value) {
        this.value = value;
    }

    public static EnumEntries<AppStartTypes> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
