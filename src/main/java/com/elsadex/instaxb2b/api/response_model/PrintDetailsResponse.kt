package com.elsadex.instaxb2b.api.response_model

import xa.b_2

/**
 * Here data is a plain, nullable string rather than a model object.
 */
data class PrintDetailsResponse(
    @field:b_2("status")
    var status: Int?,
    @field:b_2("message")
    var message: String?,
    @field:b_2("data")
    var data: String?
)
