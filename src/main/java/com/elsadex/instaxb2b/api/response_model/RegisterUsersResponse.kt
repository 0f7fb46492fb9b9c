package com.elsadex.instaxb2b.api.response_model

import xa.b_2

/**
 * Every field is nullable, so callers must handle a missing data, message or status.
 */
data class RegisterUsersResponse(
    @b_2("data")
    var data: Data?,
    @b_2("message")
    var message: String?,
    @b_2("status")
    var status: Int?
) {
    data class Data(
        @b_2("userId")
        var userId: String?,
        @b_2("token")
        var token: String?
    )
}
