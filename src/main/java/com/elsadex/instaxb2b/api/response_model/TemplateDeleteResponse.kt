/*
 * Gson reads a template-delete reply; the nested Data reports whether deletion happened and lists,
 * as strings, the templates not valid for delete.
 */
package com.elsadex.instaxb2b.api.response_model

import com.google.gson.annotations.SerializedName

data class TemplateDeleteResponse(
    @SerializedName("data")
    var data: Data?, @SerializedName("message") var message: String?, @SerializedName("status") var status: Int?
) {
    data class Data(
        @SerializedName("isTemplateDeleted") var isTemplateDeleted: Boolean,
        @SerializedName("templatesNotValidForDelete") var templatesNotValidForDelete: ArrayList<String>
    )
}
