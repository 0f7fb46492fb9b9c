/*
 * Derives corrected values for three printer-head channels. The constructor copies the three
 * channel readings from PrinterHeadInfo into rawValues, counts the months from the head's year and
 * month to today into elapsedMonths and logs both dates. applyCompensation must run afterwards to
 * fill correctedValues; until then every entry stays 0. Each channel index 0, 1 and 2 lines up
 * across the raw, corrected and coefficient arrays.
 */
package app.printer3;

import java.util.Calendar;

import app.head.PrinterHeadInfo;
import logging.AppLog;
import app.strings.StringUtils;
import app.text.FormatUtil;

public final class HeadCompensation {
    public static final int[] DEFAULT_ELAPSED = new int[]{28, 28, 28};
    public static final double[] COEF_A = new double[]{0.046, -0.0326, 0.0077};
    public static final double[] COEF_B = new double[]{0.01, 0.0113, 0.0123};
    public static final double[] COEF_C = new double[]{0.0043, 0.0051, 0.0054};

    public final short[] rawValues = new short[]{0, 0, 0};
    public final short[] correctedValues = new short[]{0, 0, 0};
    public int elapsedMonths = 0;
    public final int[] offsets;
    public final double[] scaleA;
    public final double[] scaleB;
    public final double[] scaleC;

    public HeadCompensation(PrinterHeadInfo printerHeadInfo) {
        // These fields point at the shared static arrays instead of copies, so writing an element
        // through one instance changes it for every instance and for the constants.
        offsets = DEFAULT_ELAPSED;
        scaleA = COEF_A;
        scaleB = COEF_B;
        scaleC = COEF_C;
        this.rawValues[0] = printerHeadInfo.firstChannel;
        this.rawValues[1] = printerHeadInfo.secondChannel;
        this.rawValues[2] = printerHeadInfo.thirdChannel;

        Calendar today = Calendar.getInstance();
        int currentYear = today.get(Calendar.YEAR);
        // Calendar.MONTH (field 2) counts from 0, so adding 1 gives 1 to 12 to match printerMonth.
        // For example, month 3 of one year against month 11 of the year before gives 12 + 3 - 11 =
        // 4; a head date later than today gives a negative count.
        int currentMonth = today.get(2) + 1;
        int printerYear = printerHeadInfo.printerYear;
        int printerMonth = printerHeadInfo.printerMonth;
        // Months between the printer head's year/month and today
        elapsedMonths = (currentYear * 12 + currentMonth) - (printerYear * 12 + printerMonth);


        AppLog.log(StringUtils.appendAndBuild(FormatUtil.newBuilder("PrinterHeadInfo: printerYear=", printerYear, ", printerMonth=", printerMonth, ", currentYear=")
                .append(currentYear).append(", currentMonth=").append(currentMonth).append(", elapsedMonth="), elapsedMonths, ')'));
    }

    // Scales each raw value by (1 + COEF_A) and clamps the result to 0..63
    public void applyCompensation() {
        // The do-while visits exactly indices 0, 1 and 2, so every array used here needs at least
        // three entries.
        int index = 0;
        do {
            double woffset = rawValues[index];
            double multiplier = 1 + scaleA[index];
            // The cast truncates toward zero. With raw 40, channel 0 gives 40 * 1.046 = 41.84,
            // stored as 41, and channel 1 gives 40 * 0.9674 = 38.696, stored as 38; raw 70 on
            // channel 0 gives 73 and is then clamped to 63.
            this.correctedValues[index] = (short) (woffset * multiplier);
            if (this.correctedValues[index] < 0) {
                this.correctedValues[index] = 0;
            }
            if (this.correctedValues[index] > 0x3f) {
                this.correctedValues[index] = 0x3f;
            }
            index++;
        } while (index < 3);
    }
}
