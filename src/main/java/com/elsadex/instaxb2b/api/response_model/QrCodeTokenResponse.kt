package com.elsadex.instaxb2b.api.response_model

import xa.b_2

/**
 * Constructor order differs from the sibling responses: data comes first, status last.
 */
data class QrCodeTokenResponse(
    @field:b_2("data")
    var data: String?,
    @field:b_2("message")
    var message: String?,
    @field:b_2("status")
    var status: Int?
)
