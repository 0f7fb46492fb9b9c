/*
 * Template-create reply whose "data" is one plain string, null if the key is absent.
 */
package com.elsadex.instaxb2b.api.response_model

import com.google.gson.annotations.SerializedName

data class TemplateCreateResponse(
    @SerializedName("data")
    var data: String?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("status")
    var status: Int?,
)
