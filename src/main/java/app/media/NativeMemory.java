package app.media;

import com.sun.jna.Memory;
import com.sun.jna.Pointer;

/**
 * Copies Java byte arrays into native memory for the JNA structures (written from its callers).
 */
public final class NativeMemory {
    private NativeMemory() {
    }

    /** A native copy of data, or null for null or empty data. */
    public static Pointer toPointer(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        Memory memory = new Memory(data.length);
        memory.write(0, data, 0, data.length);
        return memory;
    }
}
