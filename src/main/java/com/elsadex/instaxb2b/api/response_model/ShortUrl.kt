package com.elsadex.instaxb2b.api.response_model

import xa.b_2

/**
 * Both URLs are declared non-null, unlike the fields of the other response models.
 */
data class ShortUrl(
    @b_2("ShortUrl") var shortUrl: String, @b_2("LongUrl") var longUrl: String
)
