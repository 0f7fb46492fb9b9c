/*
 * Maps stored integer codes to the four corners; parse returns BOTTOM_RIGHT for any unknown code,
 * such as 7.
 */
package com.elsadex.instaxb2b.util

enum class DatePosition(val value: Int) {
    BOTTOM_RIGHT(0),
    BOTTOM_LEFT(1),
    TOP_LEFT(2),
    TOP_RIGHT(3);

    companion object {
        fun parse(value: Int): DatePosition {
            return when (value) {
                0 -> BOTTOM_RIGHT
                1 -> BOTTOM_LEFT
                2 -> TOP_LEFT
                3 -> TOP_RIGHT
                else -> BOTTOM_RIGHT
            }
        }
    }
}
