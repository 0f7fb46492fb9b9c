/*
 * Six process outcomes with no attached codes, so only their names and ordinals tell them apart.
 */
package device.protocol;

public enum ProcessStatus {
    NORMAL_TERMINATION,
    CAMERA_BACK_DOOR_OPEN,
    NO_FILM_ERROR,
    PRINTER_PROCESSING,
    ERROR_FLAG,
    OTHER_PRILIMINARY;
}
