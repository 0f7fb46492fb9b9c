/*
 * Four permission kinds, each holding the lowercase parameter name that getParamName returns.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum AppPermissionParams { // Parameter of GA Event -> App Permission
    BLUETOOTH("bluetooth"),
    NOTIFICATION("notification"),
    PHOTOS("photos"),
    CAMERA("camera");

    /**
     * Cached once at class load in declaration order, so getEntries avoids the fresh array each
     * values() call creates.
     */
    private static final EnumEntries<AppPermissionParams> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String paramName;

    AppPermissionParams(String paramName) {
        this.paramName = paramName;
    }

    public static EnumEntries<AppPermissionParams> getEntries() {
        return $ENTRIES;
    }

    public final String getParamName() {
        return paramName;
    }
}
