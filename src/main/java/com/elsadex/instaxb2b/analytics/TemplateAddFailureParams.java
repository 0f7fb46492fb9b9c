/*
 * Four keys for a failed template add: size, image width, image height and error code, read via
 * getParamName.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TemplateAddFailureParams { // Parameter of GA Event -> Template Add Failure
    SIZE("size"),
    IMAGE_WIDTH("image_width"),
    IMAGE_HEIGHT("image_height"),
    /**
     * "error_code" matches the key in PrintFailureParams and BtConnectionFailureParams.
     */
    ERROR_CODE("error_code");

    /**
     * Created once at class load, so getEntries returns one shared list.
     */
    private static final EnumEntries<TemplateAddFailureParams> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String paramName;

    TemplateAddFailureParams(String paramName) {
        this.paramName = paramName;
    }

    public static EnumEntries<TemplateAddFailureParams> getEntries() {
        return $ENTRIES;
    }

    public final String getParamName() {
        return paramName;
    }
}
