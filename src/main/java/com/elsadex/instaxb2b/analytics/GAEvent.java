/*
 * Event names for analytics logging: each of the 36 constants holds the snake_case name that
 * getEventName returns. The names cover app start and permissions, Bluetooth, camera and storage
 * printing, print history, templates, settings and image editing.
 */
package com.elsadex.instaxb2b.analytics;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum GAEvent { // Names for events used to log analytical data
    APP_START("app_start"),
    /**
     * The event string is "app_permissions", plural, while the constant is singular; logged data
     * carries the string.
     */
    APP_PERMISSION("app_permissions"),
    APP_SETTINGS("app_settings"),
    BT_SEARCH("bt_search"),
    BT_CONNECT_SUCCESS("bt_connect_success"),
    BT_CONNECT_FAILURE("bt_connect_failure"),
    BT_DISCONNECT("bt_disconnect"),
    CAMERA_SHOOT("camera_shoot"),
    /**
     * Camera and storage each have four print outcomes (preview cancel, success, failure, cancel);
     * print history has success, failure and cancel but no preview cancel.
     */
    CAMERA_PRINT_PREVIEW_CANCEL("camera_print_preview_cancel"),
    CAMERA_PRINT_SUCCESS("camera_print_success"),
    CAMERA_PRINT_FAILURE("camera_print_failure"),
    CAMERA_PRINT_CANCEL("camera_print_cancel"),
    STORAGE_PRINT_PREVIEW_CANCEL("storage_print_preview_cancel"),
    STORAGE_PRINT_SUCCESS("storage_print_success"),
    STORAGE_PRINT_FAILURE("storage_print_failure"),
    STORAGE_PRINT_CANCEL("storage_print_cancel"),
    PRINT_HISTORY_PRINT_SUCCESS("print_history_print_success"),
    PRINT_HISTORY_PRINT_FAILURE("print_history_print_failure"),
    PRINT_HISTORY_PRINT_CANCEL("print_history_print_cancel"),
    PRINT_HISTORY_DELETE("print_history_delete"),
    TEMPLATE_ADD_SUCCESS("template_add_success"),
    TEMPLATE_ADD_FAILURE("template_add_failure"),
    TEMPLATE_DELETE("template_delete"),
    SETTINGS_AUTO_POWER_OFF("settings_auto_power_off"),
    SETTINGS_PRIVACY("settings_privacy"),
    SETTINGS_MANUAL("settings_manual"),
    SETTINGS_FAQ("settings_faq"),
    SETTINGS_FW_UPDATE_CHECK("settings_fw_update_check"),
    SETTINGS_AUTO_DELETE("settings_auto_delete"),
    /**
     * Declaration order is not grouped by area: the template edit and download names come after
     * the settings names, so ordinal and getEntries follow this listed order rather than topic.
     */
    TEMPLATE_EDIT_SUCCESS("template_edit_success"),
    TEMPLATE_EDIT_FAILURE("template_edit_failure"),
    SETTINGS_PRINT_COUNTER_RESET("settings_print_counter_reset"),
    TEMPLATE_DOWNLOAD_SUCCESS("template_download_success"),
    TEMPLATE_DOWNLOAD_FAILURE("template_download_failure"),
    TEMPLATE_DOWNLOAD_EXPIRED("template_download_expired"),
    IMAGE_EDIT_WITH_TEXT("image_edit_with_text");

    /**
     * Built once from values() at class load; getEntries returns this shared list in declaration
     * order.
     */
    private static final EnumEntries<GAEvent> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String eventName;

    GAEvent(String eventName) {
        this.eventName = eventName;
    }

    public static EnumEntries<GAEvent> getEntries() {
        return $ENTRIES;
    }

    public final String getEventName() {
        return this.eventName;
    }

}
