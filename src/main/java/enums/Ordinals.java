package enums;

/**
 * The values of an R8-unboxed enum: its constants stand as the ints 1..count.
 */
public abstract class Ordinals {
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
