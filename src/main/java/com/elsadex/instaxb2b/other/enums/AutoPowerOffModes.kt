/*
 * Converts an integer setting into an auto power-off mode, where only 0 means enabled.
 */
package com.elsadex.instaxb2b.other.enums

enum class AutoPowerOffModes(val value: Int) {
    ENABLED(0),
    DISABLED(1);

    companion object {
        /**
         * Every nonzero code, including negatives, parses as DISABLED.
         */
        fun parse(value: Int): AutoPowerOffModes {
            return when (value) {
                0 -> ENABLED
                else -> DISABLED
            }
        }
    }
}
