/*
 * Chooses a date display pattern from a stored code, and falls back to the device locale when the
 * code is unknown.
 */
package com.elsadex.instaxb2b.other.enums

import java.util.Locale

enum class DateFormat(val value: Int, val format: String, vararg val locales: Locale?) {
    MDY(0, "MM/DD/YYYY", Locale.US),
    YMD(1, "YYYY.MM.DD", Locale.JAPAN, Locale.CHINA, Locale.TAIWAN, Locale.KOREA),
    DMY(2, "DD.MM.YYYY", null);

    companion object {
        fun parse(value: Int): DateFormat {
            when (value) {
                0 -> return MDY
                1 -> return YMD
                2 -> return DMY
            }
            // Unknown codes give MDY only for an exact match with the US locale. They give YMD
            // when the default language matches any YMD locale, such as Korean. Anything else, for
            // example en_GB, gives DMY.
            val defaultLocale = Locale.getDefault()
            if (MDY.locales.contains(defaultLocale)) {
                return MDY
            } else {
                val locale = YMD.locales.find { it?.language == defaultLocale.language }
                if (locale != null) {
                    return YMD
                }
            }
            return DMY
        }
    }

}
