/*
 * Maps a reply whose data is a single template summary object, unlike
 * PrintTemplateSummaryResponse, which carries a list.
 */
package com.elsadex.instaxb2b.api.response_model

import com.elsadex.instaxb2b.ui.print_summary.model.SummaryViewByTemplateModel

import com.google.gson.annotations.SerializedName

data class PrintTemplateDetailSummaryResponse(
    @field:SerializedName("status")
    var status: Int?,
    @field:SerializedName("message")
    var message: String?,
    @field:SerializedName("data")
    var data: SummaryViewByTemplateModel?,
)
