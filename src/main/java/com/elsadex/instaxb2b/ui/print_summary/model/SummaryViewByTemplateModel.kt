/*
 * Serializable per-template summary with counts that default to 0 and an optional list of per-date
 * rows.
 */
package com.elsadex.instaxb2b.ui.print_summary.model

import java.io.Serializable

data class SummaryViewByTemplateModel(
    val templateId: String,
    val otherUsersTotalPrintCount: Int = 0,
    val redirectQrAccessCount: Int = 0,
    val rsDateWiseSummaryDetailsByTemplate: ArrayList<SummaryViewByDateModel>?
) : Serializable
