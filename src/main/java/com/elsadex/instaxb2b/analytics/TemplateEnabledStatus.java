/*
 * Maps a yes/no status to the lowercase strings "yes" and "no" through getValue. getEntries
 * returns both constants, YES first.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TemplateEnabledStatus {
    YES("yes"),
    NO("no");
    private final String value;
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    TemplateEnabledStatus(String value) {
        this.value = value;
    }
    public final String getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
