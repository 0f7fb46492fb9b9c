/*
 * Maps each constant to a fixed lowercase key string, set once by the constructor and read back
 * through getParamName. getEntries returns the constants in declaration order. Template counts and
 * input image sizes get one constant per size kind and per image slot.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TemplateAddSuccessParams {
    SIZE("size"),
    TEMPLATE_ID("template_id"),
    DATE_PRINT("date_print"),
    QRCODE_PRINT("qrcode_print"),
    URL("url"),
    ORG_TEMPLATE_ID("org_template_id"),
    MINI_TEMPLATE_COUNT("mini_template_count"),
    SQ_TEMPLATE_COUNT("sq_template_count"),
    WIDE_TEMPLATE_COUNT("wide_template_count"),
    DATE_POSITION("date_position"),
    QRCODE_POSITION("qrcode_position"),
    /**
     * Image 1 keys have no digit, while image 2 and 3 keys do, so these keys can't be built by
     * inserting the slot number into one pattern.
     */
    INPUT_IMAGE1_WIDTH("input_image_width"),
    INPUT_IMAGE1_HEIGHT("input_image_height"),
    INPUT_IMAGE1_SCALING_RATIO("input_image_scaling_ratio"),
    INPUT_IMAGE2_WIDTH("input_image2_width"),
    INPUT_IMAGE2_HEIGHT("input_image2_height"),
    INPUT_IMAGE2_SCALING_RATIO("input_image2_scaling_ratio"),
    INPUT_IMAGE3_WIDTH("input_image3_width"),
    INPUT_IMAGE3_HEIGHT("input_image3_height"),
    INPUT_IMAGE3_SCALING_RATIO("input_image3_scaling_ratio");
    private final String paramName;
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    TemplateAddSuccessParams(String paramName) {
        this.paramName = paramName;
    }
    public final String getParamName() {
        return this.paramName;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
