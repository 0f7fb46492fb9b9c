package com.elsadex.instaxb2b.api.response_model

import com.elsadex.instaxb2b.ui.print_summary.model.SummaryViewByTemplateModel

import java.util.ArrayList

import xa.b_2

/**
 * List counterpart of PrintTemplateDetailSummaryResponse; the list itself may be null.
 */
data class PrintTemplateSummaryResponse(
    @field:b_2("status")
    var status: Int?,
    @field:b_2("message")
    var message: String?,
    @field:b_2("data")
    var data: ArrayList<SummaryViewByTemplateModel>?
)
