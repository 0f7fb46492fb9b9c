/*
 * Read-only entry-set view of an ImmutableMap whose size is the stored count. Iteration and array
 * copying share one ImmutableEntryList, built lazily and cached in cachedList. Membership is
 * answered by looking the entry's key up in the map.
 */
package app.model2;

import app.media.ImmutableMap;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet extends ImmutableCollection {
	public final transient ImmutableMap map;
	public final transient Object[] entries;
	public final transient int count;

	public ImmutableEntrySet(ImmutableMap map, Object[] entries, int count)
	{
		this.map = map;
		this.entries = entries;
		this.count = count;
	}

	@Override
	public final int copyIntoArray(Object[] dst)
	{
		ImmutableList list = cachedList;
		// Built on first use and reused afterwards by iterator() as well.
		if (list == null) {
			list = new ImmutableEntryList(this);
			cachedList = list;
		}
		return list.copyIntoArray(dst);
	}

	@Override
	public final boolean contains(Object object)
	{
		boolean result = false;

		if (object instanceof Map.Entry) {
			Map.Entry entry = (Map.Entry) object;
			Object key = entry.getKey();
			Object value = entry.getValue();
			// An entry with a null value is never contained. For a map {a=1}, the entry a=1
			// matches, a=2 does not, and non-entries always give false.
			if (value != null && value.equals(this.map.get(key))) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public final Iterator iterator()
	{
		ImmutableList list = cachedList;
		if (list == null) {
			list = new ImmutableEntryList(this);
			cachedList = list;
		}
		return list.listIterator(0);
	}

	@Override
	public final int size()
	{
		return this.count;
	}
}
