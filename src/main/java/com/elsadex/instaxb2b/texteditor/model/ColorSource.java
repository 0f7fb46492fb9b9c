/*
 * Enum of three colour sources that can travel in a Parcel by constant name: writeToParcel writes
 * name() and the Creator reads it back with valueOf.
 */
package com.elsadex.instaxb2b.texteditor.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ColorSource implements Parcelable {
    COLOR_LIST,
    HSBA_COLOR,
    IMAGE_DROPPER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Parcelable.Creator<ColorSource> CREATOR = new Creator();

    /**
     * Holds the constants in declaration order.
     */
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Stored by name, so the name written must exist in the enum that reads it; reordering
        // constants does not matter, renaming does.
        out.writeString(name());
    }

    public static final class Creator implements Parcelable.Creator<ColorSource> {
        @Override // android.os.Parcelable.Creator
        public final ColorSource createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // valueOf throws IllegalArgumentException for a name that is not one of the three
            // constants, and NullPointerException if the string read is null.
            return ColorSource.valueOf(parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final ColorSource[] newArray(int size) {
            return new ColorSource[size];
        }
    }
}
