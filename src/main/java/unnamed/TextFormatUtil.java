/*
 * Delegates to NumberFormat.format, so rounding, grouping and locale all come from the given
 * format.
 */
package unnamed;

import java.text.NumberFormat;

/** Formats a value with the caller's number format. */
public final class TextFormatUtil {
    private TextFormatUtil() {
    }

    public static String format(NumberFormat format, double value) {
        return format.format(value);
    }
}
