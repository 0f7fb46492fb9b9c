/*
 * Maps a JSON reply of status, message and a data list of TemplateSharedModel entries; any of the
 * three is null when its key is absent.
 */
package com.elsadex.instaxb2b.api.response_model

import com.elsadex.instaxb2b.ui.print_summary.model.TemplateSharedModel

import com.google.gson.annotations.SerializedName

data class TemplateSharedStatusResponse(
        @SerializedName("data") var data: ArrayList<TemplateSharedModel>?,
        @SerializedName("message") var message: String?,
        @SerializedName("status") var status: Int?
)
