/*
 * Abstract holder for a slot array plus public count and index fields.
 */
package coroutines.internal;

public abstract class ChunkBuffer
{
	public int count;
	public kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot[] slots;
	public int index;
}
