/*
 * Holds a date range and a list of template IDs for Gson to map to JSON.
 */
package com.elsadex.instaxb2b.api.request_model

import com.google.gson.annotations.SerializedName

/**
 * Both dates are plain strings, so their format is not checked here.
 */
data class DateSummaryDetailsRequestModel(

    @SerializedName("startDate")
        var startDate: String?,
    @SerializedName("endDate")
        var endDate: String?,
    @SerializedName("templateIdList")
        var templateIdList: List<String>?
)
