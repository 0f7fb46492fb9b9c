/*
 * Parses a short-link reply with capitalised JSON keys; code stays -1 when "Code" is absent.
 */
package com.elsadex.instaxb2b.api.response_model

import com.google.gson.annotations.SerializedName

data class ShortLinkResponseModel(
    @SerializedName("Code")
    var code: Int = -1,
    @SerializedName("ErrMsg")
    var errorMessage: String? = null,
    @SerializedName("ShortUrls")
    var shortUrls: ArrayList<ShortUrl>? = null,
)
