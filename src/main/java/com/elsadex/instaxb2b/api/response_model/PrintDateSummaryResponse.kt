package com.elsadex.instaxb2b.api.response_model

import com.elsadex.instaxb2b.ui.print_summary.model.SummaryViewByDateModel

import java.util.ArrayList

import xa.b_2

/**
 * All fields are nullable, so a null data list differs from an empty one.
 */
data class PrintDateSummaryResponse(
    @field:b_2("status")
    var status: Int?,
    @field:b_2("message")
    var message: String?,
    @field:b_2("data")
    var data: ArrayList<SummaryViewByDateModel>?
)
