package camera;

/**
 * For the SDK's enums that R8 turned into ints (ordinal + 1, 0 meaning null): the ordinal of such a
 * value, as switch statements use it, and the comparison of two of them.
 */
public final class CameraStateUtils {
    private CameraStateUtils() {
    }

    public static int ordinal(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    public static int toValue(int value) {
        return ordinal(value);
    }

    public static int compare(int a, int b) {
        return Integer.compare(ordinal(a), ordinal(b));
    }
}
