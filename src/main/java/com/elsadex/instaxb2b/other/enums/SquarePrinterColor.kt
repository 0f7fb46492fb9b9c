/*
 * Maps square printer colour codes to CamelCase name strings, and UNKNOWN or any code other than 0
 * and 1 yields an empty string.
 */
package com.elsadex.instaxb2b.other.enums

enum class SquarePrinterColor(val value: Int) {
    ASHWHITE(0),
    MIDNIGHTGREEN(1),
    UNKNOWN(-1);

    companion object {

        fun parseColorNameForGA(value: Int) : String {
            return when (value) {
                ASHWHITE.value -> "AshWhite"
                MIDNIGHTGREEN.value -> "MidnightGreen"
                else -> ""
            }
        }
    }
}
