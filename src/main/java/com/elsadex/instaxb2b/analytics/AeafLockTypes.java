/*
 * Maps an off/on lock setting to the lowercase string that getValue returns for logging.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum AeafLockTypes {
    OFF("off"),
    ON("on");

    /**
     * Built once at class load, so getEntries hands out one shared list instead of the new array
     * each values() call creates.
     */
    private static final EnumEntries<AeafLockTypes> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    AeafLockTypes(String value) {
        this.value = value;
    }

    public static EnumEntries<AeafLockTypes> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
