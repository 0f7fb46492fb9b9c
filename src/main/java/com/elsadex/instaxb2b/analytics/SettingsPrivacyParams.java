/*
 * One key, "data_collection", read via getParamName.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SettingsPrivacyParams { // Parameter of GA Event -> Settings Privacy
    DATA_COLLECTION("data_collection");

    /**
     * Built once at class load from values(); getEntries returns this single-element list on each
     * call rather than a new array.
     */
    private static final EnumEntries<SettingsPrivacyParams> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String paramName;

    SettingsPrivacyParams(String paramName) {
        this.paramName = paramName;
    }

    public static EnumEntries<SettingsPrivacyParams> getEntries() {
        return $ENTRIES;
    }

    public final String getParamName() {
        return paramName;
    }
}
