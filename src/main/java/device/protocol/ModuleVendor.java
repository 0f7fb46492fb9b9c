/*
 * Two named module vendors plus UNKNOWN; the constants hold no data.
 */
package device.protocol;

public enum ModuleVendor {
    FUTABA,
    TOHOKU,
    UNKNOWN;
}
