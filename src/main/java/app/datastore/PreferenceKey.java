package app.datastore;

import com.google.firebase.messaging.f_2;

/**
 * Keys compare and hash by name alone, so equal names address the same entry.
 */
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
        return f_2.e(this.name, otherName);
    }

    /**
     * A null name makes this throw NullPointerException.
     */
    public final int hashCode() {
        return this.name.hashCode();
    }

    public final String toString() {
        return this.name;
    }
}
