package com.elsadex.instaxb2b.api.response_model

import xa.b_2

data class TemplateUploadUrlResponse(
        @b_2("data") var data: Data?,
        @b_2("message") var message: String?,
        @b_2("status") var status: Int?

) {
    /**
     * All fields are nullable, so the upload URL and IDs must be null-checked before use.
     */
    data class Data(
            @b_2("imageUploadUrl") var imageUploadUrl: String?,
            @b_2("templateId") var templateId: String?,
            @b_2("shortendTemplateId") var shortendTemplateId: String?
    )
}
