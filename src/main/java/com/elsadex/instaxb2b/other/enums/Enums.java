/*
 * Namespace for app constants, currently only NavigationMode with HOME and SETTINGS. The private
 * constructor makes INSTANCE the only Enums object, and the class holds no other state.
 */
package com.elsadex.instaxb2b.other.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 *
 * 상수화
 *
 */
public final class Enums {

    public static final Enums INSTANCE = new Enums();

    private Enums() { }

    public enum NavigationMode{
        HOME, SETTINGS;
        private static final EnumEntries<NavigationMode> entries = EnumEntriesKt.enumEntries(values());

        public static final EnumEntries<NavigationMode> getEntries() {
            return entries;
        }
    }

}
