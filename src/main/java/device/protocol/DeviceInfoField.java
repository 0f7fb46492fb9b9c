/*
 * Numbers the device-information fields with one-byte codes running from 0x00 to 0x0A in
 * declaration order, so each code equals the constant's ordinal.
 */
package device.protocol;

public enum DeviceInfoField {
    MANUFACTURER_NAME((byte) 0x00),
    MODEL_NUMBER((byte) 0x01),
    SERIAL_NUMBER((byte) 0x02),
    HW_REVISION((byte) 0x03),
    FW_REVISION((byte) 0x04),
    SW_REVISION((byte) 0x05),
    SYSTEM_ID((byte) 0x06),
    REGULATORY_DATA((byte) 0x07),
    PNP_ID((byte) 0x08),
    BT_FW_VERSION((byte) 0x09),
    BT_OTA_FW_VERSION((byte) 0x0A);

    public final byte code;

    DeviceInfoField(byte code) {
        this.code = code;
    }
}
