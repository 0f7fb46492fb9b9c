package com.elsadex.instaxb2b.util.extensions

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The pattern constants here format with millisecond or second precision; only the print-upload
 * one carries a zone designator, so callers of the others must know separately that the values are UTC.
 */
object DateExtensions {

    private const val UTC_DATE_AND_TIME_FORMAT = "yyyyMMddHHmmss"
    private const val UTC_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS"
    private const val UTC_FORMAT_FOR_PRINT_UPLOAD = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    /**
     * Convert date to string date with format specified
     * @param requiredFormat String - Format in which you want the date, default is dd/MM/yyyy
     *
     * @return date in string format
     */
    fun Date.toUTCStringDateFormat(requiredFormat: String = "dd/MM/yyyy"): String {
        // Stays empty only if formatting throws a ParseException; callers get "" rather than null.
        var dateString = ""
        try {
            // Uses the device zone and locale, so despite the name the result is local wall-clock
            // time.
            dateString = SimpleDateFormat(requiredFormat, Locale.getDefault()).format(this)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return dateString
    }

    /**
     * Convert date to string time stamp format
     *
     * @return time stamp in string format
     */
    fun Date.toUTCStringTimeStamp(): String {
        var dateString = ""
        try {
            val utcString = SimpleDateFormat(UTC_FORMAT, Locale.getDefault())
            // Forces UTC output whatever the device zone; the pattern adds no zone suffix to show
            // this.
            utcString.timeZone = TimeZone.getTimeZone("UTC")
            dateString = utcString.format(this)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return dateString
    }

    fun Date.toUTCStringTimeStampForPrintUpload(): String {
        var dateString = ""
        try {
            val utcString = SimpleDateFormat(UTC_FORMAT_FOR_PRINT_UPLOAD, Locale.getDefault())
            // The print-upload pattern ends in 'Z', marking the value as UTC.
            utcString.timeZone = TimeZone.getTimeZone("UTC")
            dateString = utcString.format(this)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return dateString
    }

    /**
     * Convert string to utc date format
     *
     * @receiver String - string date of utc time stamp format
     *
     * @return date in utc format
     */
    fun String.toUTCDateTimeStamp(): Date? {
        // Returns null on any parse failure, including an empty string.
        var outputDate: Date? = null
        try {
            val outputFormat = SimpleDateFormat(UTC_FORMAT, Locale.getDefault())
            outputFormat.timeZone = TimeZone.getTimeZone("UTC")
            // The input is read as UTC. Parsing starts at the beginning and need not consume all
            // text, so a trailing "Z" is ignored.
            outputDate = outputFormat.parse(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return outputDate
    }

    fun Date.toUTCStringDateAndTimeFormat(): String {
        var dateString = ""
        try {
            // Locale.US keeps ASCII digits whatever the device locale; the result is always 14
            // digits, year through second.
            dateString = SimpleDateFormat(UTC_DATE_AND_TIME_FORMAT, Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(this)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return dateString
    }
}
