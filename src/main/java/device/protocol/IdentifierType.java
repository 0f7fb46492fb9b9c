/*
 * Codes 0 to 3 name identifier kinds; UNKNOWN holds -1, outside that range.
 */
package device.protocol;

public enum IdentifierType {
    SERIAL_NO_OR_SSID(0),
    LIGHT_PEN_S_OR_N(1),
    BRIGHTNESS_DATA(2),
    BT_ADDRESS_OR_MAC_ADDRESS(3),
    UNKNOWN(-1);

    public final int code;

    IdentifierType(int code) {
        this.code = code;
    }
}
