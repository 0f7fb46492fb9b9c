/*
 * Maps a reply of status, message and a list of per-date summary rows onto fields keyed by
 * SerializedName.
 */
package com.elsadex.instaxb2b.api.response_model

import com.elsadex.instaxb2b.ui.print_summary.model.SummaryViewByDateModel

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers check each one before use.
 */
data class PrintDateSummaryResponse(
    @field:SerializedName("status")
    var status: Int?,
    @field:SerializedName("message")
    var message: String?,
    @field:SerializedName("data")
    var data: ArrayList<SummaryViewByDateModel>?
)
