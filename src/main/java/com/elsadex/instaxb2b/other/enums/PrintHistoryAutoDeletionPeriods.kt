/*
 * Maps stored deletion-period codes to options, where value is the stored code and index is the
 * position 0 to 3.
 */
package com.elsadex.instaxb2b.other.enums

enum class PrintHistoryAutoDeletionPeriods(val value: Int, val index: Int) {
    OFF(0, 0),
    ONE_DAY(1, 1),
    ONE_WEEK(7, 2),
    DELETE_IMMEDIATELY(2, 3);

    companion object {
        /**
         * Codes do not follow index order: 2 means delete immediately and 7 means one week. Any
         * other code, such as 3, also gives DELETE_IMMEDIATELY.
         */
        fun parse(value: Int): PrintHistoryAutoDeletionPeriods {
            return when (value) {
                OFF.value -> OFF
                ONE_DAY.value -> ONE_DAY
                ONE_WEEK.value -> ONE_WEEK
                DELETE_IMMEDIATELY.value -> DELETE_IMMEDIATELY
                else -> PrintHistoryAutoDeletionPeriods.DELETE_IMMEDIATELY
            }
        }
    }
}
