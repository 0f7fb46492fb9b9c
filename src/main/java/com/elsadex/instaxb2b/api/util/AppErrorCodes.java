/*
 * Maps named app-side error conditions to integer codes; each constant keeps its code in value,
 * and $ENTRIES lists the constants in declaration order.
 */
package com.elsadex.instaxb2b.api.util;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum AppErrorCodes {
    /**
     * UNKNOWN uses -111 as in ApiErrorCodes, and APP_NO_INTERNET_ERROR shares 1013 with
     * NETWORK_CONNECTION_FAILED there, so a bare code does not show which enum it came from.
     */
    SERVER_COMMUNICATION_ERROR(1012), CONNECTION_TIMEOUT(1030), UNKNOWN(-111), APP_NO_INTERNET_ERROR(1013), SHORT_LINK_CREATION_FAILED(1018), FIREBASE_ERROR(1223), QR_CODE_BITMAP_CREATION_FAILED(2110), QR_CODE_UID_CREATION_FAILED(2111), FILE_DOWNLOAD_FAILED(1015), TEMPLATE_ALREADY_EXISTS(1023), TEMPLATE_EXIST_IN_TRASH(1024), TEMPLATE_LIMIT_REACHED(1025);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    AppErrorCodes(int value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
