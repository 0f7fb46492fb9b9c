/*
 * Maps a reply of nullable data string, message and status, each bound to its JSON key.
 */
package com.elsadex.instaxb2b.api.response_model

import com.google.gson.annotations.SerializedName

data class QrCodeTokenResponse(
    @field:SerializedName("data")
    var data: String?,
    @field:SerializedName("message")
    var message: String?,
    @field:SerializedName("status")
    var status: Int?
)
