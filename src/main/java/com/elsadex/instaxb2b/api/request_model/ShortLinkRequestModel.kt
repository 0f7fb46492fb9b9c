package com.elsadex.instaxb2b.api.request_model

import xa.b_2

/**
 * Both fields are required, and their annotation strings start uppercase, unlike other request
 * models.
 */
data class ShortLinkRequestModel(
    @b_2("LongUrl")
    var longUrl: String,
    @b_2("TermOfValidity")
    var validity: String
)
