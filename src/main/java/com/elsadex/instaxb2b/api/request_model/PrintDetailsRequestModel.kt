/*
 * Describes one print record (template, printer, count and time) as an object for Gson to map to
 * JSON.
 */
package com.elsadex.instaxb2b.api.request_model

import com.google.gson.annotations.SerializedName

/**
 * printDate is written under the JSON key printedDateTime and is the only field here that cannot
 * be null.
 */
data class PrintDetailsRequestModel(
    @SerializedName("templateId")
        var templateId: String?,
    @SerializedName("printerId")
        var printerId: String?,
    @SerializedName("printCount")
        var printCount: Int?,
    @SerializedName("printedDateTime")
        var printDate: String
)
