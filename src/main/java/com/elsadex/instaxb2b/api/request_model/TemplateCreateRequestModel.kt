package com.elsadex.instaxb2b.api.request_model

import com.elsadex.instaxb2b.autocorrection.LabModel
import com.elsadex.instaxb2b.model.PositionCoordinatesModel
import xa.b_2

/**
 * Every field is nullable, so a partly filled template can still be built. datePosition,
 * qrPosition and qrSelection are bare Int codes; exact coordinates travel separately as
 * PositionCoordinatesModel.
 */
data class TemplateCreateRequestModel(
    @b_2("dateFormat")
    var dateFormat: String?,

    @b_2("datePosition")
    var datePosition: Int?,

    @b_2("frameType")
    var frameType: Int?,

    @b_2("imageChecksum")
    var imageChecksum: String?,

    @b_2("isDateDisplay")
    var isDateDisplay: Boolean?,

    @b_2("qrPosition")
    var qrPosition: Int?,

    @b_2("qrSelection")
    var qrSelection: Int?,

    @b_2("redirectUrl")
    var redirectUrl: String?,

    @b_2("templateName")
    var templateName: String?,

    @b_2("qrVersion")
    var qrVersion:String?,

    @b_2("qrCoordinate")
    var qrCoordinate: PositionCoordinatesModel?,

    @b_2("dateCoordinate")
    var dateCoordinate: PositionCoordinatesModel?,

    @b_2("autoCorrectionComponents")
    var autoCorrectionComponents: LabModel?
)
