@file:JvmName("VersionSupportExtensionCalls")

package com.elsadex.instaxb2b.util.extensions

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

// The callers use these as Kotlin extensions; VersionSupportExtensionsKt.java holds the getters in
// their compiled (static) form, so these hand over to it.

fun <T : Parcelable> Intent.getParcelableExtraVs(name: String, clazz: Class<T>): T? =
    VersionSupportExtensionsKt.getParcelableExtraVs(this, name, clazz)

fun <T : Parcelable> Bundle.getParcelableArrayListVs(name: String, clazz: Class<T>): ArrayList<T>? =
    VersionSupportExtensionsKt.getParcelableArrayListVs(this, name, clazz)

