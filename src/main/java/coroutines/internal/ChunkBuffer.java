package coroutines.internal;

/**
 * Holds Segment slots together with a count and an index, with no logic of its own.
 */
public abstract class ChunkBuffer
{
	public int count;
	public Segment[] slots;
	public int index;
}
