package com.elsadex.instaxb2b.api.response_model

import xa.b_2

data class TemplateDeleteResponse(
    @b_2("data")
    var data: Data?, @b_2("message") var message: String?, @b_2("status") var status: Int?
) {
    /**
     * Both fields inside Data are non-null, but the enclosing data may still be null.
     */
    data class Data(
        @b_2("isTemplateDeleted") var isTemplateDeleted: Boolean,
        @b_2("templatesNotValidForDelete") var templatesNotValidForDelete: ArrayList<String>
    )
}
