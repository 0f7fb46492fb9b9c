/*
 * Independent static helpers that share no state: rotation-to-quarter-turn conversion, null and
 * blank checks, a private SharedPreferences lookup, small list builders, reading a stream into one
 * string, coroutine undelivered-element error merging, a binary search over a SortedTable's
 * numbers and fixed-format UTC timestamps. Each method works only on its arguments, so they can be
 * called in any order.
 */
package app.metrics;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.core.Utils;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import dates.IsoDateWriter;
import kotlin.jvm.functions.Function1;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import kotlinx.coroutines.internal.UndeliveredElementException;
import java.io.Closeable;
import segments.SortedTable;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public abstract class CommonUtils {

    /**
     * Converts a rotation in degrees (0, 90, 180 or 270) to the number of quarter turns.
     */
    public static int rotationToQuarterTurns(int displayRotation) {
        if (displayRotation == 0) {
            return 0;
        } else if (displayRotation == 90) {
            return 1;
        } else if (displayRotation == 180) {
            return 2;
        } else if (displayRotation == 270) {
            return 3;
        } else {
            // Any other value throws, including equivalent angles such as -90 or 360.
            throw new IllegalArgumentException(Utils.appendInt("Invalid rotation: ", displayRotation));
        }
    }

    public static boolean isNullOrEmpty(Map<?, ?> map) {
        return map == null || map.size() == 0;
    }

    public static void requireNonBlank(String value, String name) {
        if (isBlank(value)) {
            // A null, empty or whitespace-only value all raise NullPointerException, with the
            // caller's name at the start of the message.
            throw new NullPointerException(name.concat(" cannot be null or empty"));
        }
    }

    public static boolean isBlank(CharSequence csq) {
        if (csq == null || csq.length() == 0) {
            return true;
        }
        // every character up to ' ' counts as blank
        var end = csq.length();
        var start = 0;
        while (start < end && csq.charAt(start) <= ' ') {
            start++;
        }
        // After the forward scan, the backward scan stops at start, so an all-blank input ends
        // with end equal to start. For " a ", start stops at 1 and end at 2, giving length 1 and
        // so not blank.
        while (end > start && csq.charAt(end - 1) <= ' ') {
            end--;
        }
        return end - start == 0;
    }

    public static SharedPreferences getSharedPrefs(Application context, String key) {
        // Each key gets its own MODE_PRIVATE preferences file named by a fixed prefix followed by
        // the key.
        return context.getSharedPreferences("posthog-android-" + key, Context.MODE_PRIVATE);
    }

    public static final <E> List<E> singletonListOf(E element) {
        List<E> list = Collections.singletonList(element);
        // The list holds exactly one element and cannot be resized; the check asserts the result
        // is non-null for Kotlin callers.
        Intrinsics.checkNotNullExpressionValue(list, "singletonList(...)");
        return list;
    }

    public static final <E> List<E> listOfElements(E... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // Empty varargs return the shared EmptyList instance instead of a new list; non-empty
        // input is wrapped by ArraysKt.asList.
        return elements.length > 0 ? ArraysKt.asList(elements) : EmptyList.INSTANCE;
    }

    public static String readToString(InputStream it) throws IOException {
        var reader = new BufferedReader(new InputStreamReader(it));
        var builder = new StringBuilder();
        while (true) {
            // readLine strips line terminators and nothing is added back, so "a\nb" comes out as
            // "ab". The reader uses the platform default charset.
            String line = reader.readLine();
            if (line == null) {
                break;
            }
            builder.append(line);
        }
        return builder.toString();
    }

    /**
     * Runs the handler on the element. If the handler throws, a new UndeliveredElementException
     * wrapping the throwable is returned when none exists yet or when the existing one already has
     * it as its cause; otherwise the throwable is added as suppressed to the existing one. If the
     * handler succeeds, useOrHandle comes back unchanged, and it may be null.
     */
    public static final UndeliveredElementException callOnUndelivered(
            Function1 handler, Object element, UndeliveredElementException useOrHandle) {
        try {
            handler.invoke(element);
        } catch (Throwable t) {
            if (useOrHandle == null || useOrHandle.getCause() == t) {
                return new UndeliveredElementException("Exception in undelivered element handler for " + element, t);
            }
            kotlin.ExceptionsKt.addSuppressed(useOrHandle, t);
        }
        return useOrHandle;
    }

    public static final int lastIndex(List<?> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // An empty list gives -1.
        return list.size() - 1;
    }

    public static void closeQuietly(Closeable it) {
        if (it != null) {
            try {
                // Null input is ignored and IOException from close is swallowed; other exceptions
                // still propagate.
                it.close();
            } catch (IOException ignored) {}
        }
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static final ArrayList<?> newArrayList(Object... elements) {
        // Always returns a new mutable list, so callers may add to it; a non-empty result copies
        // the elements.
        return elements.length == 0 ? new ArrayList<>() : new ArrayList<>(java.util.Arrays.asList(elements));
    }

    /**
     * Returns the index of the first entry whose number is at least {@code key + 1}.
     */
    public static final int binarySearchIndex(SortedTable sortedTable, int key) {
        Intrinsics.checkNotNullParameter(sortedTable, "<this>");

        var target = key + 1;
        var keys = sortedTable.elements;
        var indices = sortedTable.numbers;
        Intrinsics.checkNotNullParameter(indices, "<this>");
        var low = 0;
        // Bounds come from elements.length while compared values come from numbers, so both arrays
        // must be the same length with numbers ascending.
        var high = keys.length - 1;

        while (low <= high) {
            var mid = (low + high) >>> 1;
            var midVal = indices[mid];

            // Example: numbers [2, 5, 9] with key 4 gives target 5, which matches at mid 1, so the
            // result is 1. Key 5 gives target 6: mid 1 holds 5, so low becomes 2; mid 2 holds 9,
            // so high becomes 1; the result is 2.
            if (midVal < target) {
                low = mid + 1;
            } else if (midVal > target) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        // not found: the insertion point
        return low;
    }

    public static String formatIso8601(Date date) {
        var tz = IsoDateWriter.UTC;
        // Fixing UTC and Locale.US makes the output independent of the device's zone and locale.
        var calendar = new GregorianCalendar(IsoDateWriter.UTC, Locale.US);
        calendar.setTime(date);
        var sb = new StringBuilder(24);
        // Fields use widths 4, 2, 2, 2, 2, 2 and 3 plus six separators and the Z suffix, which
        // fits the 24-character builder.
        IsoDateWriter.appendPadded(sb, calendar.get(Calendar.YEAR), 4);
        sb.append('-');
        // Calendar.MONTH counts from 0, so 1 is added to get a month from 1 to 12.
        IsoDateWriter.appendPadded(sb, calendar.get(Calendar.MONTH) + 1, 2);
        sb.append('-');
        IsoDateWriter.appendPadded(sb, calendar.get(Calendar.DAY_OF_MONTH), 2);
        sb.append('T');
        IsoDateWriter.appendPadded(sb, calendar.get(Calendar.HOUR_OF_DAY), 2);
        sb.append(':');
        IsoDateWriter.appendPadded(sb, calendar.get(Calendar.MINUTE), 2);
        sb.append(':');
        IsoDateWriter.appendPadded(sb, calendar.get(Calendar.SECOND), 2);
        sb.append('.');
        IsoDateWriter.appendPadded(sb, calendar.get(Calendar.MILLISECOND), 3);
        sb.append('Z');
        return sb.toString();
    }
}
