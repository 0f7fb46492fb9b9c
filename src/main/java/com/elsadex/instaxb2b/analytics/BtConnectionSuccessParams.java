/*
 * Six parameter keys for a successful connection, returned by getParamName: mode, device id,
 * firmware version, color and two print counters.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum BtConnectionSuccessParams { // Parameter of GA Event -> Bluetooth Connection Success
    CONNECT_MODE("connect_mode"),
    DEVICE_ID("device_id"),
    FW_VERSION("fw_version"),
    DEVICE_COLOR("device_color"),
    /**
     * The key is "total_print_attempts_count" with a plural "attempts", unlike the singular in the
     * constant name; match logged data against the string, not the name.
     */
    TOTAL_PRINT_ATTEMPT_COUNT("total_print_attempts_count"),
    TOTAL_PRINT_SUCCESS_COUNT("total_print_success_count");

    private static final EnumEntries<BtConnectionSuccessParams> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String paramName;

    BtConnectionSuccessParams(String paramName) {
        this.paramName = paramName;
    }

    public static EnumEntries<BtConnectionSuccessParams> getEntries() {
        return $ENTRIES;
    }

    public final String getParamName() {
        return paramName;
    }
}
