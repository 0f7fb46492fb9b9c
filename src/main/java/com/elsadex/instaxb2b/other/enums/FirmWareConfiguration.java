/*
 * Lists each supported firmware target with a version string and a relative path string, both read
 * through getters. For example, BOD gives version "0104" and path "fw/BOD/0104". getEntries
 * exposes the five constants in declaration order.
 */
package com.elsadex.instaxb2b.other.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum FirmWareConfiguration {

    BO22("0100", "fw/BO22/0100"),
    BO23("0100", "fw/BO23/0100"),
    BOD("0104", "fw/BOD/0104"),
    BO17("0100", "fw/BO17/0100"),
    BO33("0100", "fw/BO33/0100");


    private final String version;
    private final String path;

    FirmWareConfiguration(String version, String path) {
        this.version = version;
        this.path = path;
    }

    public final String getPath(){
        return this.path;
    }

    public final String getVersion(){
        return this.version;
    }

    public static final EnumEntries<FirmWareConfiguration> getEntries() {
    return entries;
}
/**
 * Initialized after the constants exist, because constants come first in an enum, so values()
 * already holds all five.
 */
private static final EnumEntries<FirmWareConfiguration> entries = EnumEntriesKt.enumEntries(values());
}
