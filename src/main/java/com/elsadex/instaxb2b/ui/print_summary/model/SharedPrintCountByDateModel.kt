/*
 * Holds one date's print count from other users, with Gson mapping the JSON fields date and
 * otherUsersTotalPrintCount.
 */
package com.elsadex.instaxb2b.ui.print_summary.model

import com.google.gson.annotations.SerializedName

data class SharedPrintCountByDateModel(
    @SerializedName("date")
    val date: String,
    @SerializedName("otherUsersTotalPrintCount")
    val otherUsersTotalPrintCount: Int
)
