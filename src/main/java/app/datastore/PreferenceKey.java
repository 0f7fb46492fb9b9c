/*
 * Identifies a preference by its name string. Two keys are equal exactly when their names are
 * equal, and both the hash code and the string form are the name itself, so keys work as map keys
 * in MutablePreferences.
 */
package app.datastore;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceKey {

    public final String name;

    public PreferenceKey(String name) {
        this.name = name;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof PreferenceKey)) {
            return false;
        }
        String otherName = ((PreferenceKey) obj).name;
        return Intrinsics.areEqual(this.name, otherName);
    }

    public final int hashCode() {
        return this.name.hashCode();
    }

    public final String toString() {
        return this.name;
    }
}
