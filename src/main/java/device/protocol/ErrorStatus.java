/*
 * Pairs each device error status with a ResponseCode; NO_ERROR maps to OK, RESERVED_ERROR maps to
 * UNKNOWN, and no two statuses share a response code.
 */
package device.protocol;

public enum ErrorStatus {
    NO_ERROR(-1, ResponseCode.OK),
    BATTERY_NG_ERROR(0, ResponseCode.LOW_POWER_ERROR),
    NO_BATTERY_ERROR(1, ResponseCode.BATTERY_NO_MOUNT_ERROR),
    BATTERY_TEMP_ERROR(2, ResponseCode.BATTERY_OVERHEAT_ERROR),
    BATTERY_CHARGE_FAULT_ERROR(3, ResponseCode.BATTERY_CHARGE_FAULT_ERROR),
    FILM_JAMMED_ERROR(4, ResponseCode.CAMERA_JAMMED_ERROR),
    PRINTER_MECHA_ERROR(5, ResponseCode.CAMERA_PRINT_FAULT_ERROR),
    DOOR_OPEN_ERROR(6, ResponseCode.CAMERA_COVER_OPEN_ERROR),
    SW_ABNORMALITY_ERROR(29, ResponseCode.SW_ABNORMALITY_ERROR),
    HW_ABNORMALITY_ERROR(30, ResponseCode.HW_ABNORMALITY_ERROR),
    MECHA_ABNORMALITY_ERROR(31, ResponseCode.MECHA_ABNORMALITY_ERROR),
    RESERVED_ERROR(-2, ResponseCode.UNKNOWN);

    /**
     * Response code for this status; for example, DOOR_OPEN_ERROR yields CAMERA_COVER_OPEN_ERROR,
     * whose code is 0xB0.
     */
    public final ResponseCode responseCode;

    ErrorStatus(int code, ResponseCode responseCode) {
        this.responseCode = responseCode;
    }
}
