/*
 * Immutable key of two Coordinate values and a Tag, usable in hash collections because equals and
 * hashCode both cover all three fields and accept nulls.
 */
package app.model;

import grid.Coordinate;
import grid.Tag;

import java.util.Objects;

/**
 * An immutable key of two coordinates and a tag.
 */
public final class TripleKey {
    public final Coordinate first;
    public final Coordinate second;
    public final Tag third;

    public TripleKey(Coordinate begin, Coordinate end, Tag tie) {
        first = begin;
        second = end;
        third = tie;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof TripleKey)) return false;
        TripleKey that = (TripleKey) other;
        return Objects.equals(first, that.first)
                && Objects.equals(second, that.second)
                && Objects.equals(third, that.third);
    }

    @Override
    public final int hashCode() {
        // XOR ignores the order of the parts, so a key with first and second swapped gets the same
        // hash; equals still tells such keys apart unless the two coordinates are equal.
        return Objects.hashCode(first) ^ Objects.hashCode(second) ^ Objects.hashCode(third);
    }

    @Override
    public final String toString() {
        return "[ " + first + " , " + second + " : " + ((third == null) ? "null" : third.value) + " ]";
    }
};
