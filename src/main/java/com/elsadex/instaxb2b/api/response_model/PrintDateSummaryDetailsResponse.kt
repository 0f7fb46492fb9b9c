/*
 * Models a per-date print summary reply whose nullable data holds a date, the other users' total
 * print count and a list of per-template counts.
 */
package com.elsadex.instaxb2b.api.response_model

data class PrintDateSummaryDetailsResponse(
    val data: Data?,
    val message: String,
    val status: Int
) {
    data class Data(
        val date: String,
        val otherUsersTotalPrint: Int,
        val rsGetSummariesByTemplates: List<RsGetSummariesByTemplate>
    ) {
        data class RsGetSummariesByTemplate(
            val otherUsersTotalPrintCount: Int,
            val templateId: String
        )
    }
}
