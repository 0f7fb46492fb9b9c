/*
 * Formats and parses java.util.Date values with SimpleDateFormat, and computes day bounds and the
 * device's current UTC offset. Each call builds its own formatter or calendar with the default
 * locale, so calls share no state. Results follow the device's default time zone, except in
 * convertToUtcDate, which forces UTC.
 */
package com.elsadex.instaxb2b.util

import android.annotation.SuppressLint
import com.elsadex.instaxb2b.other.enums.DateFormat
import java.text.SimpleDateFormat
import java.time.ZoneOffset
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtil {
    fun convertDateToUserPreferredFormat(dateTime: Date, format: DateFormat? = null): String {
        // A null format, or any value other than DMY and MDY, falls through to the YMD pattern.
        return when (format) {
            DateFormat.DMY -> {
                getFormattedDate(dateTime, DateFormat.DMY.format)
            }

            DateFormat.MDY -> {
                getFormattedDate(dateTime, DateFormat.MDY.format)
            }

            else -> {
                getFormattedDate(dateTime, DateFormat.YMD.format)
            }
        }
    }

    fun convertStringToDateFormat(dateString: String?): Date? {
        @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        // Input must match yyyy/MM/dd, and text that cannot be parsed throws ParseException
        // instead of returning null.
        return sdf.parse(dateString)
    }

    fun convertToUtcDate(date: Date): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'0000Z'", Locale.getDefault())
        // Pinning the formatter to UTC makes the digits describe the instant regardless of the
        // device zone, and the quoted text after the milliseconds is printed literally.
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        return formatter.format(date)
    }

    fun getFormattedDate(date: Date?, requiredFormat: String = "yyyy/MM/dd"): String {
        val dateFormat = SimpleDateFormat(requiredFormat, Locale.getDefault())
        return dateFormat.format(date)
    }

    @SuppressLint("ConstantLocale")
    fun getStartAndEndTimeByDate(date: Date?): Pair<Date, Date> {
        val calendar = Calendar.getInstance()
        calendar.setTimeZone(TimeZone.getDefault())
        // The date must be non-null. Both bounds come from this one calendar, so the end keeps the
        // same year, month and day as the start.
        calendar.setTime(date!!)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val startDate = calendar.time
        calendar.setTimeZone(TimeZone.getDefault())
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999
        val endDate = calendar.time
        return Pair(startDate, endDate)
    }

    fun getUtcOffsetDifference(): String {
        val systemTimeZone = java.time.ZoneId.systemDefault()
        val systemOffset: ZoneOffset = systemTimeZone.getRules().getOffset(java.time.LocalDateTime.now())
        val utcOffset: ZoneOffset = java.time.ZoneOffset.UTC
        // The UTC offset is zero, so this is the system offset in minutes. For example, +05:30
        // gives 330, which is split below into 5 hours and 30 minutes and printed as "+05:30".
        val offsetDifferenceInMinutes: Int = (systemOffset.totalSeconds - utcOffset.totalSeconds) / 60
        val hours = offsetDifferenceInMinutes / 60
        val minutes = offsetDifferenceInMinutes % 60
        val sign = if (hours >= 0) "+" else "-"
        val formattedHours = String.format("%02d", Math.abs(hours))
        val formattedMinutes = String.format("%02d", Math.abs(minutes))
        return sign + formattedHours + ":" + formattedMinutes
    }
}
