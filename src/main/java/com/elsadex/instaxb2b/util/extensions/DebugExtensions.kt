/*
 * Debug helpers: log writes any value at error level under the QuickLog tag and returns it
 * unchanged, so it can sit inside a call chain; toJson serializes any value with Gson.
 */
package com.elsadex.instaxb2b.util.extensions

import android.util.Log
import com.google.gson.Gson

fun <T> T.log(key: String = ""): T {
    Log.e("QuickLog", "$key: $this")
    return this
}

fun <T> T.toJson(): String {
    return Gson().toJson(this)
}
