package segments;

/**
 * A byte string held in segments (okio's SegmentedByteString, whose fields are not public): elements are the
 * segments and numbers their directory of cumulative end offsets (then the segment positions).
 */
public final class SortedTable {
    public final byte[][] elements;
    public final int[] numbers;

    public SortedTable(byte[][] elements, int[] numbers) {
        this.elements = elements;
        this.numbers = numbers;
    }
}
