/*
 * Gson parses the "data" array into SharedPrintCountByDateModel entries; a missing key leaves the
 * list null rather than empty.
 */
package com.elsadex.instaxb2b.api.response_model

import com.elsadex.instaxb2b.ui.print_summary.model.SharedPrintCountByDateModel
import com.google.gson.annotations.SerializedName

data class SharedCountOfTemplatesByDateResponse(
    @SerializedName("status")
    var status: Int?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("data")
    var data: List<SharedPrintCountByDateModel>?
)
