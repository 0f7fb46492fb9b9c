/*
 * Maps wide printer colour codes to lowercase name strings, and codes other than 0 and 1,
 * including -1, yield an empty string.
 */
package com.elsadex.instaxb2b.other.enums

enum class WidePrinterColor(val value: Int) {
    WHITE(0),
    BROWN(1),
    UNKNOWN(-1);

    companion object {

        fun parseColorNameForGA(value: Int) : String {
            return when (value) {
                WHITE.value -> "white"
                BROWN.value -> "brown"
                else -> ""
            }
        }
    }
}
