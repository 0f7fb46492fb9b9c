package state;

/**
 * R8 turned the SDK's small state enums into ints (ordinal + 1, 0 meaning null); this gives such a
 * state int back its printable name and its wire value (the ordinal).
 */
public final class StateNames {
    private StateNames() {
    }

    public static String nameOf(int state) {
        return "STATE_" + state;
    }

    public static int toValue(int state) {
        if (state == 0) {
            throw null;
        }
        return state - 1;
    }
}
