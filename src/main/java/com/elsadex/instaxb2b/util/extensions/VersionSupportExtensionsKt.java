/*
 * Wraps Parcelable reads from Intent extras, Bundles and Parcels behind one call per source. On
 * API 33 (TIRAMISU) and later, each method calls the platform overload that takes the expected
 * class; on older releases it falls back to the untyped overload.
 */
package com.elsadex.instaxb2b.util.extensions;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class VersionSupportExtensionsKt {
    /**
     * As with the platform getters, the result is null when no extra is stored under the name.
     */
    public static final <T extends Parcelable> ArrayList<T> getParcelableArrayListExtraVs(Intent intent, String name, Class<T> clazz) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? intent.getParcelableArrayListExtra(name, clazz) : intent.getParcelableArrayListExtra(name);
    }

    public static final <T extends Parcelable> T getParcelableExtraVs(Intent intent, String name, Class<T> clazz) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? (T) intent.getParcelableExtra(name, clazz) : intent.getParcelableExtra(name);
    }

    public static final <T extends Parcelable> ArrayList<T> getParcelableArrayListVs(Bundle bundle, String name, Class<T> clazz) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? bundle.getParcelableArrayList(name, clazz) : bundle.getParcelableArrayList(name);
    }

    public static final <T extends Parcelable> T readParcelableVs(Parcel parcel, ClassLoader loader, Class<T> clazz) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? (T) parcel.readParcelable(loader, clazz) : parcel.readParcelable(loader);
    }

}
