/*
 * Writes and scans a Parcel as a run of keyed blocks, each starting with an int size placeholder
 * and an int key. writeKey opens a block and, when the next key arrives, goes back to fill in the
 * previous block's size from the position saved in offsets. containsKey walks forward block by
 * block, using each size header to skip the body, until it meets or passes the wanted key. copy
 * returns a nested writer over the same Parcel that starts at its current position and passes on
 * the same three caches.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import i0.b_2;

public final class ParcelBlockWriter extends BaseParcelWriter {
    /**
     * Maps each key to the Parcel position of its size placeholder so that writeKey can come back
     * and fill it in.
     */
    public final SparseIntArray offsets = new SparseIntArray();
    public final Parcel parcel;
    public final int dataStart;
    public final int dataEnd;
    public final String prefix;
    public int position;
    /**
     * -1 means no block has been opened yet; currentValue holds the key of the block that
     * containsKey read last.
     */
    public int currentKey = -1;
    public int currentValue = -1;

    public ParcelBlockWriter(Parcel parcel) {
        // Covers the Parcel from its current position to its data size, with an empty prefix and
        // new caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new b_2(), new b_2(), new b_2());
    }

    public ParcelBlockWriter(Parcel parcel, int start, int end, String prefix, b_2 readCache, b_2 writeCache,
            b_2 parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        this.parcel = parcel;
        this.dataStart = start;
        this.dataEnd = end;
        this.position = start;
        this.prefix = prefix;
    }

    @Override
    public final ParcelBlockWriter copy() {
        Parcel p = this.parcel;
        int start = p.dataPosition();
        // Before any block is read, the copy ends where this writer does; otherwise it ends at
        // position, the end of the block just read, so it spans that block's body after the 8-byte
        // header.
        int end = this.position == this.dataStart ? this.dataEnd : this.position;
        StringBuilder sb = new StringBuilder();
        // Each level of nesting adds two more spaces of indent to the prefix.
        String prefix = sb.append(this.prefix).append("  ").toString();
        return new ParcelBlockWriter(p, start, end, prefix, this.readCache, this.writeCache, this.parcelizerCache);
    }

    @Override
    public final boolean containsKey(int key) {
        // Walks the field blocks in order until the key is found or passed
        while (this.position < this.dataEnd) {
            if (this.currentValue == key) {
                return true;
            }
            String numStr1 = String.valueOf(this.currentValue);
            String numStr2 = String.valueOf(key);
            // Keys are compared as decimal strings: with currentValue 9 and key 10, "9" sorts
            // after "10", so the search stops and returns false.
            if (numStr1.compareTo(numStr2) > 0) {
                return false;
            }
            int pos = this.position;
            Parcel p = this.parcel;
            // Seeks to the next block, reads its size and key, then moves position past the whole
            // block; the size includes the header.
            p.setDataPosition(pos);
            int dataSize = p.readInt();
            this.currentValue = p.readInt();
            this.position += dataSize;
        }
        // Once the end is reached, only the key read last can match.
        return this.currentValue == key;
    }

    @Override
    public final void writeKey(int key) {
        // Fills in the size of the previous block before a new one starts
        if (this.currentKey >= 0) {
            int start = offsets.get(currentKey);
            int end = parcel.dataPosition();
            parcel.setDataPosition(start);
            // The size is counted from the placeholder, so it includes the 8 header bytes; a block
            // with a one-int body stores 12.
            parcel.writeInt(end - start);
            parcel.setDataPosition(end);
        }
        currentKey = key;
        // The placeholder position is recorded before the placeholder is written, so it points at
        // the size slot.
        offsets.put(key, parcel.dataPosition());
        parcel.writeInt(0); // block size placeholder
        parcel.writeInt(currentKey);
    }
}
