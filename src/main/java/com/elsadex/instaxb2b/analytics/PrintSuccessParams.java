/*
 * Eleven parameter keys for a successful print; getParamName returns each snake_case key.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PrintSuccessParams { // Parameter of GA Event -> Print Success
    DEVICE_ID("device_id"),
    COPIES("copies"),
    DATE_TIME("date_time"),
    SIZE("size"),
    DATE_PRINT("date_print"),
    TEMPLATE("template"),
    TEMPLATE_ID("template_id"),
    /**
     * StoragePrintSuccessParams lacks the four image correction keys, and its seven keys match the
     * first seven here. BRIGHTNESS, CONTRAST and SATURATION log under the short forms
     * "image_correction_brt", "image_correction_con" and "image_correction_sat".
     */
    IMAGE_CORRECTION_AUTO("image_correction_auto"),
    IMAGE_CORRECTION_BRIGHTNESS("image_correction_brt"),
    IMAGE_CORRECTION_CONTRAST("image_correction_con"),
    IMAGE_CORRECTION_SATURATION("image_correction_sat");

    private static final EnumEntries<PrintSuccessParams> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String paramName;

    PrintSuccessParams(String paramName) {
        this.paramName = paramName;
    }

    public static EnumEntries<PrintSuccessParams> getEntries() {
        return $ENTRIES;
    }

    public final String getParamName() {
        return paramName;
    }
}
