package util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.ranges.IntRange;

/**
 * Byte helpers of the printer protocol: the frame checksum sums every byte of a frame, and a valid
 * frame sums to 0xFF in its low byte. Also list/array conversions used while reassembling frames.
 */
public final class ChecksumUtil {
    private ChecksumUtil() {
    }

    public static int sum(byte[] bytes) {
        int sum = 0;
        for (byte b : bytes) {
            sum += b;
        }
        return sum;
    }

    public static int checksum(byte[] bytes) {
        return sum(bytes);
    }

    public static List<Byte> toByteList(byte[] bytes) {
        ArrayList<Byte> list = new ArrayList<>(bytes.length);
        for (byte b : bytes) {
            list.add(b);
        }
        return list;
    }

    /** The bytes at the indices of range (both ends included). */
    public static List<Byte> slice(byte[] bytes, IntRange range) {
        ArrayList<Byte> list = new ArrayList<>();
        for (int i = range.getFirst(); i <= range.getLast(); i++) {
            list.add(bytes[i]);
        }
        return list;
    }

    public static byte[] toByteArray(Collection<Byte> list) {
        byte[] bytes = new byte[list.size()];
        int i = 0;
        for (Byte b : list) {
            bytes[i++] = b;
        }
        return bytes;
    }
}
