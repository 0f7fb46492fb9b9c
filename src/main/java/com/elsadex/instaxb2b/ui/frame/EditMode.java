/*
 * Six edit modes, with a Kotlin EnumEntries list built once from values() in declaration order,
 * FRAME_EDIT first and NONE last.
 */
package com.elsadex.instaxb2b.ui.frame;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EditMode {
    FRAME_EDIT,
    QR_EDIT,
    DATE_EDIT,
    PREVIEW,
    TEXT_EDIT,
    NONE;

    private static final EnumEntries $ENTRIES;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
