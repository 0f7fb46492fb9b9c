/*
 * Maps each of five constants to a fixed key string read through getParamName. getEntries returns
 * the constants in declaration order, from a list built once from values() when the class loads.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TemplateDeleteParams {
    SIZE("size"),
    TEMPLATE_ID("template_id"),
    MINI_TEMPLATE_COUNT("mini_template_count"),
    SQ_TEMPLATE_COUNT("sq_template_count"),
    WIDE_TEMPLATE_COUNT("wide_template_count");
    private final String paramName;
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    TemplateDeleteParams(String paramName) {
        this.paramName = paramName;
    }
    public final String getParamName() {
        return this.paramName;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
