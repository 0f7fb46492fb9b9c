/*
 * Three information kinds with byte codes 0x00 to 0x02, equal to their ordinals.
 */
package device.protocol;

public enum InfoKind {
    VOLTAGE_INFO((byte) 0x00),
    COLOR_INFO((byte) 0x01),
    SW_INFO((byte) 0x02);

    public final byte code;

    InfoKind(byte code) {
        this.code = code;
    }
}
