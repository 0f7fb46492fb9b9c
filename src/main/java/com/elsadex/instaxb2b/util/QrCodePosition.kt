/*
 * Names the four corners where a QR code can sit, each with an integer code; parse maps unknown
 * codes to BOTTOM_RIGHT.
 */
package com.elsadex.instaxb2b.util

enum class QrCodePosition(val value: Int) {
    BOTTOM_RIGHT(0),
    BOTTOM_LEFT(1),
    TOP_LEFT(2),
    TOP_RIGHT(3);

    companion object {
        fun parse(value: Int) = when (value) {
            BOTTOM_RIGHT.value -> BOTTOM_RIGHT
            BOTTOM_LEFT.value -> BOTTOM_LEFT
            TOP_LEFT.value -> TOP_LEFT
            TOP_RIGHT.value -> TOP_RIGHT
            else -> BOTTOM_RIGHT
        }
    }
}
