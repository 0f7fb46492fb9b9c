/*
 * Reads a boolean flag through the caches held in y2_2, and looks the key up through a
 * ContentResolver only when it has no cached entry. a() first calls y2_2.b under the y2_2 class
 * lock and captures y2_2.k, then checks the map y2_2.g. A missing key triggers y2_2.a, and the
 * returned string is matched against y2_2.c and y2_2.d. The result is written back to y2_2.g only
 * if y2_2.k is still the captured object. Both maps are read and written only while holding that
 * same class lock.
 */
package app.gservices;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.internal.clearcut.f_2;
import com.google.android.gms.internal.clearcut.y2_2;

import java.util.HashMap;

public final class GservicesBooleanFlag implements f_2 {
    public final int kind;
    public final String key;
    public final boolean defaultValue;

    /**
     * When mode is 1, the given default is ignored and defaultValue is forced to false; any other
     * mode keeps the given default. The mode is stored as kind, which toString checks.
     */
    public GservicesBooleanFlag(String key, boolean defaultValue, int mode) {
        this.kind = mode;
        if (mode != 1) {
            this.key = key;
            this.defaultValue = defaultValue;
            return;
        }
        this.key = key;
        this.defaultValue = false;
    }

    @Override
    public final Object a() {
        ContentResolver resolver = com.google.android.gms.internal.clearcut.c_2.h.getContentResolver();
        Uri contentUri = y2_2.a;
        ContentResolver lookupResolver = resolver;
        // value starts at the default, so every path that finds no usable string returns
        // defaultValue.
        boolean value = defaultValue;
        Object snapshot;
        synchronized (y2_2.class) {
            y2_2.b(resolver);
            snapshot = y2_2.k;
        }
        String flagKey = key;
        HashMap booleanCache = y2_2.g;
        // A cached null entry keeps the default; a missing entry forces a lookup.
        Boolean snapshotVal = value;
        synchronized (y2_2.class) {
            boolean contains = booleanCache.containsKey(flagKey);
            if (contains) {
                Object cached = booleanCache.get(flagKey);
                if (cached != null) {
                    snapshotVal = (Boolean) cached;
                }
            } else {
                snapshotVal = null;
            }
        }
        if (snapshotVal != null) {
            value = snapshotVal.booleanValue();
        } else {
            // If raw is null, empty, or matches neither pattern, value stays at the default and
            // snapshotVal stays null. Null is then cached, so later calls find a null entry and
            // return the default without a lookup.
            String raw = y2_2.a(lookupResolver, flagKey);
            if (raw != null) {
                boolean flag = raw.equals("");
                if (flag) {
                } else {
                    flag = y2_2.c.matcher(raw).matches();
                    if (flag) {
                        snapshotVal = Boolean.TRUE;
                        value = true;
                    } else {
                        flag = y2_2.d.matcher(raw).matches();
                        if (flag) {
                            snapshotVal = Boolean.FALSE;
                            value = false;
                        } else {
                            // For example, key x with raw value maybe logs: attempt to read
                            // gservices key x (value "maybe") as boolean.
                            StringBuilder wBuilder = new StringBuilder();
                            wBuilder = wBuilder.append("attempt to read gservices key ")
                                    .append(flagKey).append(" (value \"")
                                    .append(raw).append("\") as boolean");
                            String wMsg = wBuilder.toString();
                            Log.w("Gservices", wMsg);
                        }
                    }
                }
            }
            Object lock = y2_2.class;
            synchronized (lock) {
                Object currentSnapshot = y2_2.k;
                // This is an identity comparison: if y2_2.k was replaced while the lookup ran
                // outside the lock, the result is still returned but is not cached.
                if (snapshot == currentSnapshot) {
                    booleanCache.put(flagKey, snapshotVal);
                    HashMap pendingCache = y2_2.f;
                    pendingCache.remove(flagKey);
                }
            }
        }
        return Boolean.valueOf(value);
    }

    /**
     * Kind 0 prints "{key}" followed by the default; for example, key abc with true gives
     * {abc}true. String.valueOf turns a null key into "null", and the capacity is the key length
     * plus 7. Every other kind falls back to Object.toString.
     */
    @Override
    public final String toString() {
        int length;
        String text;
        String key;
        switch (kind) {
            case 0:
                key = this.key;
                length = String.valueOf(key).length();
                StringBuilder builder = new StringBuilder(length + 7);
                builder = builder.append("{").append(key)
                        .append("}").append(defaultValue);
                text = builder.toString();
                return text;
        }
        return super.toString();
    }

}
