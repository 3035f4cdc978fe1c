package mars.nomad.com.m0_NsFrameWork.Util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number to text formatting. Decimal points are always '.', whatever the device locale, so the
 * results parse back with Double.parseDouble.
 */
public class StringProcesser {

    /**
     * Two digits at least: 5 gives "05", 12 gives "12".
     */
    public static String datePadding(int value) {
        // Locale.US keeps ASCII digits. Wider values stay whole: 123 gives "123" and -5 gives
        // "-5".
        return String.format(Locale.US, "%02d", value);
    }

    /**
     * Thousands separators: 1200 gives "1,200".
     */
    public static String getFormattedNumber(int value) {
        // A new format on each call, so no instance is shared between threads.
        return new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /**
     * At most two decimals, trailing zeros dropped, no separators: 3.3800000000000003 gives "3.38",
     * 100.00000000000001 gives "100".
     */
    public static String formatDouble(double value) {
        // Rounding is DecimalFormat's default half-even, so 0.125 gives "0.12".
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /**
     * Like formatDouble, with thousands separators for display: 15.5 gives "15.5", 1234.5 gives
     * "1,234.5".
     */
    public static String getFormattedDouble(double value) {
        // Negative values keep the sign, so -1234.5 gives "-1,234.5".
        return new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }
}
