/*
 * Maps named API error conditions to fixed integer codes, readable through getValue() and listed
 * in declaration order through getEntries().
 */
package com.elsadex.instaxb2b.api.util;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ApiErrorCodes {
    /**
     * Codes need not be unique: SERVER_NO_DATA_FOUND and TEMPLATE_ID_NOT_EXIST both carry 1002, so
     * a code alone cannot tell them apart.
     */
    OK(0), SERVER_NO_DATA_FOUND(1002), UNKNOWN(-111), TOKEN_EXPIRED(401), BLOB_EXPIRED(403), NETWORK_CONNECTION_FAILED(1013), TEMPLATE_ALREADY_DELETED(32004), TEMPLATE_DOWNLOAD_TOKEN_EXPIRED(7004), TEMPLATE_TOKEN_INVALID(7005), TEMPLATE_NOT_EXIST(42003), TEMPLATE_ID_NOT_EXIST(1002), TOKEN_NOT_REGISTERED(404), FAIL_TO_CONNECT(1010);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    ApiErrorCodes(int value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
