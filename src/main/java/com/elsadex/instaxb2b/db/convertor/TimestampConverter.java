/*
 * Converts between Date values and UTC timestamp strings through DateExtensions; null input gives
 * null output in both directions, so callers never see a parse exception.
 */
package com.elsadex.instaxb2b.db.convertor;

import com.elsadex.instaxb2b.util.extensions.DateExtensions;

import java.util.Date;

public final class TimestampConverter {

    public final Date fromStringTimestamp(String str) {
        Date utcDateTimeStamp = null;
        if (str != null) {
            try {
                utcDateTimeStamp = DateExtensions.INSTANCE.toUTCDateTimeStamp(str);
            } catch (Exception e) {
                // unparseable timestamps are mapped to null
            }
        }
        return utcDateTimeStamp;
    }

    public final String dateToStringTimestamp(Date date) {
        // Null is checked first so DateExtensions is never handed a null Date.
        if (date == null)
            return null;
        return DateExtensions.INSTANCE.toUTCStringTimeStamp(date);
    }
}
