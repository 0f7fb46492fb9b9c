/*
 * Maps a reply of status, message and plain string data, each bound to its JSON key.
 */
package com.elsadex.instaxb2b.api.response_model

import com.google.gson.annotations.SerializedName

data class PrintDetailsResponse(
    @field:SerializedName("status")
    var status: Int?,
    @field:SerializedName("message")
    var message: String?,
    @field:SerializedName("data")
    var data: String?
)
