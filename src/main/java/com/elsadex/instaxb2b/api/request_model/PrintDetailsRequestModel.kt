package com.elsadex.instaxb2b.api.request_model

import xa.b_2

/**
 * Only printDate is non-null; its annotation reads printedDateTime, not the property name.
 */
data class PrintDetailsRequestModel(
    @b_2("templateId")
        var templateId: String?,
    @b_2("printerId")
        var printerId: String?,
    @b_2("printCount")
        var printCount: Int?,
    @b_2("printedDateTime")
        var printDate: String
)
