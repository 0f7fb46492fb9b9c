package com.elsadex.instaxb2b.api.request_model

import xa.b_2

/**
 * Every field is nullable, so construction never forces userId, country or productId.
 */
data class RegisterUserRequestModel(
    @b_2("userId")
    var userId: String?,
    @b_2("country")
    var country: String?,
    @b_2("productId")
    var productId: String?
)
