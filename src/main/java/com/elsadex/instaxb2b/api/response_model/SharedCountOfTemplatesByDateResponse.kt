package com.elsadex.instaxb2b.api.response_model

import com.elsadex.instaxb2b.ui.print_summary.model.SharedPrintCountByDateModel
import xa.b_2

/**
 * Both the list and each of its entries may be null, so check them before use.
 */
data class SharedCountOfTemplatesByDateResponse(
    @b_2("status")
    var status: Int?,
    @b_2("message")
    var message: String?,
    @b_2("data")
    var data: List<SharedPrintCountByDateModel?>?
)
