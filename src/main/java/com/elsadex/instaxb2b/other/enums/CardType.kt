/*
 * Describes three card formats by integer code, frame size in pixels and display name, and maps
 * codes back to formats.
 */
package com.elsadex.instaxb2b.other.enums

import android.util.Size

enum class CardType(val rawValue: Int, val frameSize: Size, val cardName: String) {
    MINI(0, Size(600, 800), "mini"),
    WIDE(1, Size(1260, 840), "WIDE"),
    SQUARE(2, Size(800,800), "SQ");

    companion object {
        /**
         * The when has no else branch, so a new constant needs its own number here.
         */
        fun compressionSize(cardType: CardType): Int {
            return when(cardType) {
                WIDE -> 203
                SQUARE -> 105
                MINI -> 60
            }
        }

        /**
         * A null or unrecognised code, such as 5, parses as MINI.
         */
        fun parse(integer: Int?): CardType {
            return when (integer) {
                1 -> WIDE
                2 -> SQUARE
                else -> MINI
            }
        }
    }
}
