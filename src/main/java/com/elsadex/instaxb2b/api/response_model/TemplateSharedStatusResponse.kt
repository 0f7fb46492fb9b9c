package com.elsadex.instaxb2b.api.response_model

import com.elsadex.instaxb2b.ui.print_summary.model.TemplateSharedModel

import xa.b_2

/**
 * data may be null or empty, so callers must handle both.
 */
data class TemplateSharedStatusResponse(
        @b_2("data") var data: ArrayList<TemplateSharedModel>?,
        @b_2("message") var message: String?,
        @b_2("status") var status: Int?
)
