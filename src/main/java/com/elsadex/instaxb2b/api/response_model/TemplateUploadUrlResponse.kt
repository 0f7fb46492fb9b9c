/*
 * Maps a JSON reply of status, message and a nested Data record that carries an image upload URL
 * with a template ID and its shortened form, all nullable.
 */
package com.elsadex.instaxb2b.api.response_model

import com.google.gson.annotations.SerializedName

data class TemplateUploadUrlResponse(
        @SerializedName("data") var data: Data?,
        @SerializedName("message") var message: String?,
        @SerializedName("status") var status: Int?

) {
    data class Data(
            @SerializedName("imageUploadUrl") var imageUploadUrl: String?,
            @SerializedName("templateId") var templateId: String?,
            @SerializedName("shortendTemplateId") var shortendTemplateId: String?
    )
}
