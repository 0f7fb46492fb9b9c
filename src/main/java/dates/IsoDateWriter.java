package dates;

import java.util.TimeZone;

/**
 * Pieces of an ISO 8601 date writer (as in Gson's ISO8601Utils, whose members are private): the UTC zone and
 * zero-padded numbers.
 */
public abstract class IsoDateWriter {
    public static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    /**
     * Appends value in decimal, padded on the left with zeros to at least length digits.
     */
    public static void appendPadded(StringBuilder buffer, int value, int length) {
        String digits = Integer.toString(value);
        for (int i = length - digits.length(); i > 0; i--) {
            buffer.append('0');
        }
        buffer.append(digits);
    }
}
