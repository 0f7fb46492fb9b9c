/*
 * Gson fills this registration reply from the named JSON keys, and any absent key leaves its
 * property null, including the nested user id and token.
 */
package com.elsadex.instaxb2b.api.response_model

import com.google.gson.annotations.SerializedName

data class RegisterUsersResponse(
    @SerializedName("data")
    var data: Data?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("status")
    var status: Int?
) {
    data class Data(
        @SerializedName("userId")
        var userId: String?,
        @SerializedName("token")
        var token: String?
    )
}
