/*
 * Two-way ListIterator over a SizedList with a cursor that sits between elements. The index field
 * is the position next() will read, and size is captured once in the constructor. Forward and
 * backward moves share that cursor, so each call to next() or previous() shifts where the other
 * starts.
 */
package app.metrics;

import app.media.AbstractListIterator;
import com.bumptech.glide.d_2;
import java.util.NoSuchElementException;

public final class IndexedListIterator extends AbstractListIterator {
    public int index;

    public final int size;
    public final SizedList list;

    public IndexedListIterator(SizedList list, int index) {
        super(1);

        var size = list.size();
        d_2.o(index, size);
        // Size is read only here, so elements added to or removed from the list later are not seen
        // by hasNext.
        this.size = size;
        this.index = index;
        this.list = list;
    }

    public final boolean hasMoreForward() {
        return this.index < this.size;
    }

    public final boolean hasMoreBackward() {
        return this.index > 0;
    }

    public final Object advance() {
        if (!hasMoreForward()) {
            throw new NoSuchElementException();
        }

        var index = this.index;
        // The old index is read before the cursor moves, so next() returns the element at the old
        // position.
        this.index = index + 1;
        return list.get(index);
    }

    public final Object retreat() {
        if (!hasMoreBackward()) {
            throw new NoSuchElementException();
        }

        // The cursor moves first and that element is returned: from index 2, previous() returns
        // element 1 and leaves nextIndex at 1.
        var index = this.index - 1;
        this.index = index;
        return list.get(index);
    }

    @Override
    public final boolean hasNext() {
        return hasMoreForward();
    }

    @Override
    public final boolean hasPrevious() {
        return hasMoreBackward();
    }

    @Override
    public final Object next() {
        return advance();
    }

    @Override
    public final int nextIndex() {
        return index;
    }

    @Override
    public final Object previous() {
        return retreat();
    }

    @Override
    public final int previousIndex() {
        // At the start of the list this gives -1.
        return index - 1;
    }
}
