package com.elsadex.instaxb2b.api.response_model

import xa.b_2

/**
 * Built with no arguments, code is -1 and the other two fields are null.
 */
data class ShortLinkResponseModel(
    @b_2("Code")
    var code: Int = -1,
    @b_2("ErrMsg")
    var errorMessage: String? = null,
    @b_2("ShortUrls")
    var shortUrls: ArrayList<ShortUrl>? = null,
)
