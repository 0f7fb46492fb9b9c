/*
 * Per-date print tally whose counts can be changed in place; totalPrintCount starts at 0 unless
 * given.
 */
package com.elsadex.instaxb2b.ui.print_summary.model

import java.io.Serializable

data class SummaryViewByDateModel(
    val date: String,
    var printCount: Int,
    var totalPrintCount: Int = 0
) : Serializable {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var hasSharedTemplate: Boolean = false
}
