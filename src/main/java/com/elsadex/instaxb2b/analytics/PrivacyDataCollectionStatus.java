/*
 * Yes/no answer mapped to lowercase text via getValue.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PrivacyDataCollectionStatus {
    YES("yes"),
    /**
     * The constant is spelled No, so name() returns "No" and valueOf needs "No", while getValue
     * returns "no".
     */
    No("no");

    private static final EnumEntries<PrivacyDataCollectionStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    PrivacyDataCollectionStatus(String value) {
        this.value = value;
    }

    public static EnumEntries<PrivacyDataCollectionStatus> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
