/*
 * Camera choices, each mapped to the lowercase text getValue returns.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CameraTypes {
    FRONT("front"),
    REAR("rear"),
    /**
     * INREFLECTION logs as "front_mirror", so its name() and getValue differ; search logged data
     * by the string, not the constant name.
     */
    INREFLECTION("front_mirror");

    private static final EnumEntries<CameraTypes> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    CameraTypes(String value) {
        this.value = value;
    }

    public static EnumEntries<CameraTypes> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
