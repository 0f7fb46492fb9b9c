/*
 * Pairs a long URL with a validity term for Gson to map to JSON.
 */
package com.elsadex.instaxb2b.api.request_model

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys are capitalized, and validity goes out as TermOfValidity; neither field can be
 * null.
 */
data class ShortLinkRequestModel(
    @SerializedName("LongUrl")
    var longUrl: String,
    @SerializedName("TermOfValidity")
    var validity: String
)
