/*
 * Turns a printer failure into user-facing text in two steps. A when expression chooses a string
 * resource id, and then the Context resolves that id into the text.
 */
package com.elsadex.instaxb2b.util

import android.content.Context
import com.elsadex.instaxb2b.R
import device.protocol.ResponseCode

/** The message shown for a printer error: from the printer's response code where one came, else from the status. */
object ErrorMessageHandling {
    fun getErrorString(context: Context, status: Int, instaxError: ResponseCode?): String {
        // Any code not listed, ResponseCode.OK included, ends in the else branch and gives
        // other_error.
        val id = when (instaxError) {
            // Several busy states share one message, and the four firmware codes below likewise
            // all give firmware_update_error.
            ResponseCode.PRINTER_BUSY, ResponseCode.CAMERA_BUSY, ResponseCode.NOW_PRINTING_ERROR -> R.string.printer_busy_error
            ResponseCode.SID_NOT_SUPPORTED -> R.string.not_supported_error
            ResponseCode.TIME_OUT_ERROR -> R.string.operation_timeout_error
            ResponseCode.LOW_POWER_ERROR -> R.string.low_power_error
            ResponseCode.BATTERY_NO_MOUNT_ERROR -> R.string.battery_mount_error
            ResponseCode.BATTERY_OVERHEAT_ERROR -> R.string.battery_overheat_error
            ResponseCode.FIRMWARE_NO_UPDATE_DATA_ERROR, ResponseCode.FIRMWARE_UPDATE_DATA_ERROR,
            ResponseCode.FIRMWARE_UPDATE_DATA_FAILURE_ERROR, ResponseCode.FIRMWARE_UPDATE_SDCARD_ERROR -> R.string.firmware_update_error
            ResponseCode.CAMERA_COVER_OPEN_ERROR -> R.string.camera_cover_open_error
            ResponseCode.CAMERA_NO_FILM_ERROR -> R.string.camera_no_film_error
            ResponseCode.CAMERA_NO_PAPER_ERROR -> R.string.camera_no_paper_error
            ResponseCode.CAMERA_IMAGE_ERROR -> R.string.camera_image_error
            ResponseCode.CAMERA_JAMMED_ERROR -> R.string.camera_jammed_error
            ResponseCode.CAMERA_PRINT_FAULT_ERROR -> R.string.camera_print_fail_error
            // The status is read only when no response code came: 1003 selects
            // connection_lost_error and any other value selects general_error.
            null -> if (status == 1003) R.string.connection_lost_error else R.string.general_error
            else -> R.string.other_error
        }
        return context.getString(id)
    }
}
