package printer.response;

/** A BATTERY_INFO reply (layout in ResponseParser): level in percent, state 1..3 = enough power. */
public final class BatteryInfo {
    public final int level;
    public final int state;

    public BatteryInfo(int level, int state) {
        this.level = level;
        this.state = state;
    }
}
