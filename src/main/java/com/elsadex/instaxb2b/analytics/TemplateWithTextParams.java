/*
 * Holds one constant mapped to the text_color key, read through getParamName. getEntries returns a
 * list with that single constant, built from values() at class load.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TemplateWithTextParams {
    TEXT_COLOR("text_color");
    private final String paramName;
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    TemplateWithTextParams(String paramName) {
        this.paramName = paramName;
    }
    public final String getParamName() {
        return this.paramName;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
