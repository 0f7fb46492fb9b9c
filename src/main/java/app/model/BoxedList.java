/*
 * Wraps a copied ArrayList with an int id; equals and hashCode use only the list contents and the
 * always-false hidden flag, so instances with different ids compare equal.
 */
package app.model;

import java.util.ArrayList;

/**
 * Holds a copy of a list together with an id.
 */
public final class BoxedList {
    public final ArrayList items;
    public final int id;
    public final boolean hidden;

    public BoxedList(int identifier, ArrayList list) {
        // Copying keeps later changes to the caller's list out of items.
        items = new ArrayList(list);
        id = identifier;
        hidden = false;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof BoxedList)) return false;
        BoxedList that = (BoxedList) other;
        return items.equals(that.items) && hidden == that.hidden;
    }

    @Override
    public final int hashCode() {
        return items.hashCode() ^ Boolean.valueOf(hidden).hashCode();
    }

    @Override
    public final String toString() {
        return "{ " + items + " }";
    }
}
