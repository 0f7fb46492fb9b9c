package device.protocol;

/**
 * The position kinds of the printer's additional info (Coordinates). Only values() is called, and
 * nothing tells the constants, so none are listed.
 */
public enum PositionType {
}
