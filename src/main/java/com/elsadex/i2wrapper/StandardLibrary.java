/*
 * Binds the C library's setenv to a static Java method through JNA direct mapping.
 */
package com.elsadex.i2wrapper;

import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;

abstract class StandardLibrary {
    static {
        Native.register(StandardLibrary.class, NativeLibrary.getInstance("c"));
    }

    public static native void setenv(String envname, String envval, int overwrite);
}
