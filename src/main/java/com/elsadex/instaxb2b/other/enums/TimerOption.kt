/*
 * Converts stored integer codes into timer options.
 */
package com.elsadex.instaxb2b.other.enums

enum class TimerOption(val value: Int) {
    OFF(0),
    THREE_SECONDS(1),
    FIVE_SECONDS(2);

    companion object {
        /**
         * An unrecognised code, such as 3 or -1, falls back to FIVE_SECONDS rather than OFF.
         */
        fun parse(value: Int): TimerOption {
            return when (value) {
                OFF.value -> OFF
                THREE_SECONDS.value -> THREE_SECONDS
                FIVE_SECONDS.value -> FIVE_SECONDS
                else -> FIVE_SECONDS
            }
        }
    }
}
