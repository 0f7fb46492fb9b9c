/*
 * A map-backed preferences container keyed by PreferenceKey that can be frozen, after which
 * setValue throws instead of changing the map. Reads go straight to the backing map. Writes first
 * check the frozen flag, then remove the key on a null value, store sets as unmodifiable views,
 * and store anything else as given. Equality and hash code depend only on the map contents, not on
 * the frozen flag.
 */
package app.datastore;

import com.google.firebase.messaging.f_2;

import datastore2.LambdaFactory;

import collections.ByteListUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MutablePreferences extends Preferences {

    public final Map preferencesMap;
    /**
     * AtomicBoolean gives every thread the current value; once true, each later setValue call
     * throws IllegalStateException.
     */
    public final AtomicBoolean frozen;

    public MutablePreferences(boolean frozen) {
        this(new LinkedHashMap(), frozen);
    }

    public MutablePreferences(Map preferencesMap, boolean frozen) {
        super();
        f_2.k(preferencesMap, "preferencesMap");
        this.preferencesMap = preferencesMap;
        this.frozen = new AtomicBoolean(frozen);
    }

    @Override
    public final Object get(PreferenceKey key) {
        f_2.k(key, "key");
        return preferencesMap.get(key);
    }

    public final void checkNotFrozen() {
        if (!!frozen.get()) {
            throw new IllegalStateException("Do mutate preferences once returned to DataStore.".toString());
        }
    }

    public final void setValue(PreferenceKey key, Object value) {
        f_2.k(key, "key");
        checkNotFrozen();
        Map map = preferencesMap;
        if (value == null) {
            checkNotFrozen();
            map.remove(key);
            return;
        }
        if (value instanceof Set) {
            // Sets are stored wrapped as unmodifiable, so the value later returned by get cannot
            // be changed through it.
            Set unmodifiableSet = Collections.unmodifiableSet(ByteListUtils.toSet((Iterable) value));
            f_2.j(unmodifiableSet, "unmodifiableSet(value.toSet())");
            map.put(key, unmodifiableSet);
            return;
        }
        map.put(key, value);
    }

    public final boolean equals(Object obj) {
        // Only another MutablePreferences can be equal, even if some other Preferences holds the
        // same entries.
        if (!(obj instanceof MutablePreferences)) {
            return false;
        }
        Map other = ((MutablePreferences) obj).preferencesMap;
        return f_2.e(preferencesMap, other);
    }

    @Override
    public final int hashCode() {
        return preferencesMap.hashCode();
    }

    public final String toString() {
        // Entries are joined with a comma and newline inside braces, each entry rendered by
        // ENTRY_FORMATTER.
        return ByteListUtils.joinToString(preferencesMap.entrySet(), ",\n", "{\n", "\n}", LambdaFactory.ENTRY_FORMATTER, 24);
    }
}
