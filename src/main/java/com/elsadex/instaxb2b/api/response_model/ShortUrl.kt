/*
 * Pairs one short link with its long URL, read from "ShortUrl" and "LongUrl".
 */
package com.elsadex.instaxb2b.api.response_model

import com.google.gson.annotations.SerializedName

data class ShortUrl(
    @SerializedName("ShortUrl") var shortUrl: String, @SerializedName("LongUrl") var longUrl: String
)
