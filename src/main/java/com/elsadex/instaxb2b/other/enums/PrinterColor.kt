/*
 * Maps printer colour codes to lowercase name strings, and only codes 0 to 2 have a name.
 */
package com.elsadex.instaxb2b.other.enums

enum class PrinterColor(val value: Int) {
    CLAY_WHITE(0),
    SOFT_PINK(1),
    SPACE_BLUE(2),
    UNKNOWN(-1);

    companion object {

        /**
         * Any other code, including UNKNOWN's -1, yields an empty string.
         */
        fun parseColorNameForGA(value: Int) : String {
            return when (value) {
                CLAY_WHITE.value -> "clay_white"
                SOFT_PINK.value -> "soft_pink"
                SPACE_BLUE.value -> "space_blue"
                else -> ""
            }
        }
    }
}
