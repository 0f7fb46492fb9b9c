/*
 * Off/on state with the lowercase string getValue returns.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum QrCodeEnabledStatus {
    OFF("off"),
    ON("on");

    /**
     * One shared list, built when the class loads; getEntries returns it with OFF first and ON
     * second.
     */
    private static final EnumEntries<QrCodeEnabledStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    QrCodeEnabledStatus(String value) {
        this.value = value;
    }

    public static EnumEntries<QrCodeEnabledStatus> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
