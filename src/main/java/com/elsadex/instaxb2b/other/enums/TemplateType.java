/*
 * Maps each template action to the lowercase string returned by getType; for example, DUPLICATE
 * gives "duplicate". getEntries lists all six constants in declaration order.
 */
package com.elsadex.instaxb2b.other.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
*
* 템플릿 타입
*
*/
public enum TemplateType {
    CREATE("create"),
    SELECT("select"),
    EDIT("edit"),
    DUPLICATE("duplicate"),
    TRASH("trash"),
    VIEW("view");

    private final String type;

    TemplateType(String type) {
        this.type = type;
    }

    public final String getType(){
        return this.type;
    }

    public static final EnumEntries<TemplateType> getEntries() {
    return entries;
    }

private static final EnumEntries<TemplateType> entries = EnumEntriesKt.enumEntries(values());
}
