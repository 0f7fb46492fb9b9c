/*
 * Ten parameter keys describing a camera shot: flash, camera type, timer, lock, date print,
 * template and four image correction fields. getParamName returns the snake_case key for each.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CameraShootParams { // Parameter of GA Event -> Camera shoot
    FLASH_SETTING("flash_setting"),
    CAMERA_TYPE("camera_type"),
    TIMER_SETTING("timer_setting"),
    AEAF_LOCK("aeaf_lock"),
    DATE_PRINT("date_print"),
    TEMPLATE("template"),
    IMAGE_CORRECTION_AUTO("image_correction_auto"),
    /**
     * The three manual correction keys are shortened: BRIGHTNESS, CONTRAST and SATURATION emit
     * "image_correction_brt", "image_correction_con" and "image_correction_sat", the same strings
     * PrintSuccessParams uses.
     */
    IMAGE_CORRECTION_BRIGHTNESS("image_correction_brt"),
    IMAGE_CORRECTION_CONTRAST("image_correction_con"),
    IMAGE_CORRECTION_SATURATION("image_correction_sat");

    private static final EnumEntries<CameraShootParams> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String paramName;

    CameraShootParams(String paramName) {
        this.paramName = paramName;
    }

    public static EnumEntries<CameraShootParams> getEntries() {
        return $ENTRIES;
    }

    public final String getParamName() {
        return paramName;
    }
}
