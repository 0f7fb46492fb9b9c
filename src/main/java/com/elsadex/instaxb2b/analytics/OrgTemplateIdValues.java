/*
 * Holds one constant, NONE, whose getValue returns "none"; it is the only entry in getEntries.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum OrgTemplateIdValues {
    NONE("none");

    private static final EnumEntries<OrgTemplateIdValues> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    /**
     * The string is set once at construction and never changes, since the field is final.
     */
    OrgTemplateIdValues(String value) {
        this.value = value;
    }

    public static EnumEntries<OrgTemplateIdValues> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
