/*
 * Lists three named chip vendors plus UNKNOWN; the constants carry no data.
 */
package device.protocol;

public enum ChipVendor {
    ST_MICRO,
    RENESAS,
    iCATCH_K33,
    UNKNOWN;
}
