/*
 * Gathers a template's settings into one object for Gson to map to JSON: its name, frame type,
 * date and QR options, image checksum, redirect URL and auto-correction data. The date and the QR
 * code each carry two placement fields, an integer position code and a PositionCoordinatesModel
 * coordinate that Gson nests as a sub-object.
 */
package com.elsadex.instaxb2b.api.request_model

import com.elsadex.instaxb2b.autocorrection.LabModel
import com.elsadex.instaxb2b.model.PositionCoordinatesModel
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable; qrVersion is a string while the other QR fields are integers, and
 * autoCorrectionComponents nests a LabModel.
 */
data class TemplateCreateRequestModel(
    @SerializedName("dateFormat")
    var dateFormat: String?,

    @SerializedName("datePosition")
    var datePosition: Int?,

    @SerializedName("frameType")
    var frameType: Int?,

    @SerializedName("imageChecksum")
    var imageChecksum: String?,

    @SerializedName("isDateDisplay")
    var isDateDisplay: Boolean?,

    @SerializedName("qrPosition")
    var qrPosition: Int?,

    @SerializedName("qrSelection")
    var qrSelection: Int?,

    @SerializedName("redirectUrl")
    var redirectUrl: String?,

    @SerializedName("templateName")
    var templateName: String?,

    @SerializedName("qrVersion")
    var qrVersion:String?,

    @SerializedName("qrCoordinate")
    var qrCoordinate: PositionCoordinatesModel?,

    @SerializedName("dateCoordinate")
    var dateCoordinate: PositionCoordinatesModel?,

    @SerializedName("autoCorrectionComponents")
    var autoCorrectionComponents: LabModel?
)
