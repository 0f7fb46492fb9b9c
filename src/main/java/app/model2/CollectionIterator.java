/*
 * Iterator with three modes, fixed by the constructor that runs. Mode 0 walks a
 * MultiMapCollection's delegate and checks it for replacement on every step. Mode 1 walks a map's
 * entries and returns each key paired with a list view of its values. Mode 2 walks entries but
 * returns only keys. In modes 1 and 2, remove() clears the last value collection and subtracts its
 * size from the multimap's totalSize. In mode 0, lastReturned holds the delegate snapshot, not an
 * element.
 */
package app.model2;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.RandomAccess;

public class CollectionIterator implements Iterator {

	public Object lastReturned;

	public final Iterator iterator;

	public final Object owner;

	// 0: wrapped collection, 1: map entries with wrapped values, 2: map keys
	public final int flag;

	/**
	 * Mode 2: lastReturned starts null, so remove() before any next() throws
	 * IllegalStateException.
	 */
	public CollectionIterator(MenuItemClickListener menuItemClickListener, Iterator iterator) {
		this.flag = 2;
		this.owner = menuItemClickListener;
		this.iterator = iterator;
	}

	/**
	 * Mode 0 over a ListIterator the caller supplies; the delegate stored here is the reference
	 * checkForComodification compares against.
	 */
	public CollectionIterator(MultiMapCollection multiMapCollection, ListIterator listIterator) {
		this.flag = 0;
		this.owner = multiMapCollection;
		Collection<Object> collection = multiMapCollection.delegate;
		this.lastReturned = collection;
		this.iterator = listIterator;
	}

	public CollectionIterator(MenuClickListener owner) {
		this.flag = 1;
		this.owner = owner;
		this.iterator = owner.map.entrySet().iterator();
	}

	public CollectionIterator(MultiMapCollection multiMapCollection) {
		this.flag = 0;
		this.owner = multiMapCollection;
		Collection<Object> collection = multiMapCollection.delegate;
		this.lastReturned = collection;
		// Lists get a listIterator and other collections a plain iterator; both are used only
		// through the Iterator interface.
		this.iterator = collection instanceof List ? ((List)collection).listIterator() : collection.iterator();
	}

	/**
	 * Refreshes the owner, then compares delegates by identity, not equality. If refresh swapped
	 * in a different collection object, it throws ConcurrentModificationException instead of
	 * walking the old one.
	 */
	final void checkForComodification() {
		MultiMapCollection multiMapCollection = (MultiMapCollection)this.owner;
		multiMapCollection.refresh();
		if (multiMapCollection.delegate != (Collection)this.lastReturned) {
			throw new ConcurrentModificationException();
		}
	}

	@Override
	public final boolean hasNext() {
		int flag = this.flag;
		Iterator iterator = this.iterator;
		switch(flag) {
			case 0:
				this.checkForComodification();
				return iterator.hasNext();
			case 1:
				return iterator.hasNext();
			default:
				return iterator.hasNext();
		}
	}

	@Override
	public final Object next() {
		int flag = this.flag;
		Iterator iterator = this.iterator;
		switch(flag) {
			case 0:
				this.checkForComodification();
				return iterator.next();
			case 1:
				Map.Entry entry = (Map.Entry)iterator.next();
				// The value collection is saved so a later remove() can clear it and subtract its
				// size.
				this.lastReturned = (Collection)entry.getValue();
				MenuClickListener menuClickListener = (MenuClickListener)this.owner;
				Object key = entry.getKey();
				InitialCoordinatesRunnable initialCoordinatesRunnable = menuClickListener.multimap;
				Collection collection = (Collection) entry.getValue();
				// getClass() throws NullPointerException if multimap is null, before any view is
				// built.
				initialCoordinatesRunnable.getClass();
				// Every value in this map must be a List; any other Collection fails this cast.
				List list = (List) collection;
				// RandomAccess lists get the RandomAccessWrapper variant; both views receive the
				// multimap, the key and the live list.
				MoveLongClickListener moveLongClickListener = (list instanceof RandomAccess ? new RandomAccessWrapper(initialCoordinatesRunnable, key, list, null) : new MoveLongClickListener(initialCoordinatesRunnable, key, list, null));
				return new Logger2(key, moveLongClickListener);
			default:
				Map.Entry entry2 = (Map.Entry)iterator.next();
				// The whole entry is kept rather than the key, because remove() needs its value
				// collection.
				this.lastReturned = entry2;
				return entry2.getKey();
		}
	}

	@Override
	public final void remove() {
		int flag = this.flag;
		boolean bl = true;
		Object owner = this.owner;
		Iterator iterator = this.iterator;
		switch(flag) {
			case 0:
				iterator.remove();
				MultiMapCollection multiMapCollection = (MultiMapCollection)owner;
				// Keeps the multimap's element count in step with the single element just removed
				// from the delegate.
				multiMapCollection.multimap.totalSize--;
				multiMapCollection.afterRemove();
				return;
			case 1:
				// A null lastReturned means next() has not run since construction or since the
				// last remove().
				if ((Collection)this.lastReturned == null) {
					bl = false;
				}
				if (!bl) {
					throw new IllegalStateException("no calls to next() since the last call to remove()");
				}
				iterator.remove();
				MenuClickListener menuClickListener = (MenuClickListener)owner;
				InitialCoordinatesRunnable initialCoordinatesRunnable = menuClickListener.multimap;
				Collection collection = (Collection) this.lastReturned;
				int n = collection.size();
				// Example: if the entry's list held 3 items and totalSize was 10, totalSize
				// becomes 7, then the list is emptied.
				initialCoordinatesRunnable.totalSize -= n;
				((Collection) this.lastReturned).clear();
				// Resetting to null makes a second remove() without an intervening next() throw.
				this.lastReturned = null;
				return;
			default:
				if (this.lastReturned == null) {
					bl = false;
				}
				if (!bl) {
					throw new IllegalStateException("no calls to next() since the last call to remove()");
				}
				// The value collection is read from the saved entry before the entry leaves the
				// map.
				Collection collection2 = (Collection) ((Map.Entry)this.lastReturned).getValue();
				iterator.remove();
				MenuItemClickListener menuItemClickListener = (MenuItemClickListener)owner;
				InitialCoordinatesRunnable initialCoordinatesRunnable2 = menuItemClickListener.multimap;
				int n2 = collection2.size();
				initialCoordinatesRunnable2.totalSize -= n2;
				collection2.clear();
				this.lastReturned = null;
		}
	}
}
