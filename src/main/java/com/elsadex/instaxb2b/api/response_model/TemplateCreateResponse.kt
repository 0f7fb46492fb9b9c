package com.elsadex.instaxb2b.api.response_model

import xa.b_2

/**
 * Here data is a single nullable string, not a nested object.
 */
data class TemplateCreateResponse(
    @b_2("data")
    var data: String?,
    @b_2("message")
    var message: String?,
    @b_2("status")
    var status: Int?,
)
