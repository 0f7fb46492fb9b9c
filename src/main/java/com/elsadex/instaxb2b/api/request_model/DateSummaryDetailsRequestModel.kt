package com.elsadex.instaxb2b.api.request_model

import xa.b_2

/**
 * All three fields are nullable and mutable, so callers may leave any unset.
 */
data class DateSummaryDetailsRequestModel(

    @b_2("startDate")
        var startDate: String?,
    @b_2("endDate")
        var endDate: String?,
    @b_2("templateIdList")
        var templateIdList: List<String>?
)
