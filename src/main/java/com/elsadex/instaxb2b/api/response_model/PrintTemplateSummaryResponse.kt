/*
 * Maps a reply carrying a list of per-template summaries; the field: target puts each
 * SerializedName on the backing field, which Gson reads and writes.
 */
package com.elsadex.instaxb2b.api.response_model

import com.elsadex.instaxb2b.ui.print_summary.model.SummaryViewByTemplateModel

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class PrintTemplateSummaryResponse(
    @field:SerializedName("status")
    var status: Int?,
    @field:SerializedName("message")
    var message: String?,
    @field:SerializedName("data")
    var data: ArrayList<SummaryViewByTemplateModel>?
)
