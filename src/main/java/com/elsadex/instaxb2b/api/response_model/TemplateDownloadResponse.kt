/*
 * Holds a JSON reply that Gson fills by matching each SerializedName key: an outer wrapper with a
 * status code and message, and a nested Data record with a template's settings. These settings
 * cover date and QR placement, the blob URL, the identifiers and the auto-correction components.
 */
package com.elsadex.instaxb2b.api.response_model

import com.elsadex.instaxb2b.autocorrection.LabModel
import com.elsadex.instaxb2b.model.PositionCoordinatesModel

import com.google.gson.annotations.SerializedName

data class TemplateDownloadResponse(
        @SerializedName("data") var data: Data?,
        @SerializedName("message") var message: String?,
        @SerializedName("status") var status: Int?

) {
    /**
     * Every property is nullable and mutable, so a key missing from the JSON is left null instead
     * of failing the parse. qrCoordinate and dateCoordinate both reuse PositionCoordinatesModel,
     * and autoCorrectionComponents nests a LabModel object.
     */
    data class Data(
      @SerializedName("createdDateTime") var createdDateTime: String?,
      @SerializedName("dateFormat") var dateFormat: String?,
      @SerializedName("datePosition") var datePosition: Int?,
      @SerializedName("expirationDateTime") var expirationDateTime: String?,
      @SerializedName("frameType") var frameType: Int?,
      @SerializedName("isDateDisplay") var isDateDisplay: Boolean?,
      @SerializedName("qrPosition") var qrPosition: Int?,
      @SerializedName("qrSelection") var qrSelection: Int?,
      @SerializedName("redirectUrl") var redirectUrl: String?,
      @SerializedName("templateBlobUrl") var templateBlobUrl: String?,
      @SerializedName("templateId") var templateId: String?,
      @SerializedName("templateName") var templateName: String?,
      @SerializedName("qrVersion") var qrVersion: String?,
      @SerializedName("qrCoordinate") var qrCoordinate: PositionCoordinatesModel?,
      @SerializedName("dateCoordinate") var dateCoordinate: PositionCoordinatesModel?,
      @SerializedName("shortendTemplateId") var shortendTemplateId: String?,
      @SerializedName("autoCorrectionComponents") var autoCorrectionComponents: LabModel?
    )
}
