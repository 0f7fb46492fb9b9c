/*
 * Bundles a user ID, a country and a product ID for Gson to map to JSON.
 */
package com.elsadex.instaxb2b.api.request_model

import com.google.gson.annotations.SerializedName

/**
 * All three fields are nullable, so any of them may be left unset.
 */
data class RegisterUserRequestModel(
    @SerializedName("userId")
    var userId: String?,
    @SerializedName("country")
    var country: String?,
    @SerializedName("productId")
    var productId: String?
)
