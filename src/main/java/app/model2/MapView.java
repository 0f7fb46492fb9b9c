/*
 * Read-only collection over an ImmutableMap, backed by a separate list. Iteration and array
 * copying read the list, while size comes from the map.
 */
package app.model2;

import app.media.ImmutableMap;

import java.util.Iterator;

public final class MapView extends ImmutableCollection {
    public final transient ImmutableMap map;
    public final transient ImmutableList values;

    public MapView(ImmutableMap map, ImmutableAsList values) {
        this.map = map;
        this.values = values;
    }

    @Override
    public final int copyIntoArray(Object[] objArr) {
        return this.values.copyIntoArray(objArr);
    }

    @Override
    public final boolean contains(Object obj) {
        // Treats obj as a map key, so it counts only when the map holds a non-null value for it.
        return this.map.get(obj) != null;
    }

    @Override
    public final Iterator iterator() {
        return this.values.listIterator(0);
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
