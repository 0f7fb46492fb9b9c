package com.elsadex.instaxb2b.api.response_model

import com.elsadex.instaxb2b.ui.print_summary.model.SummaryViewByTemplateModel

import xa.b_2

/**
 * Carries one template summary; PrintTemplateSummaryResponse carries a list of them.
 */
data class PrintTemplateDetailSummaryResponse(
    @field:b_2("status")
    var status: Int?,
    @field:b_2("message")
    var message: String?,
    @field:b_2("data")
    var data: SummaryViewByTemplateModel?,
)
