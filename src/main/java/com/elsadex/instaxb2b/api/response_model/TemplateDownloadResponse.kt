package com.elsadex.instaxb2b.api.response_model

import com.elsadex.instaxb2b.autocorrection.LabModel
import com.elsadex.instaxb2b.model.PositionCoordinatesModel

import xa.b_2

/**
 * Every field is nullable, so a reply missing any key still builds; callers must check status and
 * data before use.
 */
data class TemplateDownloadResponse(
        @b_2("data") var data: Data?,
        @b_2("message") var message: String?,
        @b_2("status") var status: Int?

) {
    /**
     * All settings arrive nullable; positions, frame type and QR choices are plain Int codes with
     * no range enforced in this class.
     */
    data class Data(
      @b_2("createdDateTime") var createdDateTime: String?,
      @b_2("dateFormat") var dateFormat: String?,
      @b_2("datePosition") var datePosition: Int?,
      @b_2("expirationDateTime") var expirationDateTime: String?,
      @b_2("frameType") var frameType: Int?,
      @b_2("isDateDisplay") var isDateDisplay: Boolean?,
      @b_2("qrPosition") var qrPosition: Int?,
      @b_2("qrSelection") var qrSelection: Int?,
      @b_2("redirectUrl") var redirectUrl: String?,
      @b_2("templateBlobUrl") var templateBlobUrl: String?,
      @b_2("templateId") var templateId: String?,
      @b_2("templateName") var templateName: String?,
      @b_2("qrVersion") var qrVersion: String?,
      @b_2("qrCoordinate") var qrCoordinate: PositionCoordinatesModel?,
      @b_2("dateCoordinate") var dateCoordinate: PositionCoordinatesModel?,
      @b_2("shortendTemplateId") var shortendTemplateId: String?,
      @b_2("autoCorrectionComponents") var autoCorrectionComponents: LabModel?
    )
}
