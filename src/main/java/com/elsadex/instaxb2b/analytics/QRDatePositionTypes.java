/*
 * Two position modes, custom and preset, each with the lowercase string its accessor returns.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum QRDatePositionTypes {
    CUSTOM("custom"),
    PRESET("preset");

    private static final EnumEntries<QRDatePositionTypes> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String paramName;

    QRDatePositionTypes(String paramName) {
        this.paramName = paramName;
    }

    public static EnumEntries<QRDatePositionTypes> getEntries() {
        return $ENTRIES;
    }

    /**
     * The accessor here is getParamName, not getValue as in the other two-state enums, so callers
     * must use that name.
     */
    public final String getParamName() {
        return paramName;
    }
}
