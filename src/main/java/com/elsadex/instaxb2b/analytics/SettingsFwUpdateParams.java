/*
 * Four parameter keys for the firmware update check: device id, current and latest version, and a
 * success print count, each read via getParamName.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SettingsFwUpdateParams { // Parameter of GA Event -> Settings FW Update Check
    DEVICE_ID("device_id"),
    CURRENT_VERSION("current_version"),
    LATEST_VERSION("latest_version"),
    /**
     * "total_print_success_count" is the same key text as in BtConnectionSuccessParams, so both
     * events share the name.
     */
    TOTAL_PRINT_SUCCESS_COUNT("total_print_success_count");

    private static final EnumEntries<SettingsFwUpdateParams> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String paramName;

    SettingsFwUpdateParams(String paramName) {
        this.paramName = paramName;
    }

    public static EnumEntries<SettingsFwUpdateParams> getEntries() {
        return $ENTRIES;
    }

    public final String getParamName() {
        return paramName;
    }
}
