/*
 * Formats an amount given in micro-units as a string with two decimal places, dividing by
 * GooglePayHelper's micros-per-unit value.
 */
package googlepay;

import java.math.BigDecimal;
import java.math.RoundingMode;

import kotlin.jvm.internal.Intrinsics;

public abstract class MicrosFormatter {

    public static final String formatMicros(long micros) {
        BigDecimal microsValue = new BigDecimal(micros);
        // Dividing by 1,000,000 always terminates, and the result is then rounded half-even. For
        // example, 2,505,000 becomes 2.505 and then "2.50", and 12,345,678 becomes "12.35".
        String microsToString = microsValue.divide(GooglePayHelper.INSTANCE.getMicrosPerUnit())
                .setScale(2, RoundingMode.HALF_EVEN)
                .toString();
        Intrinsics.checkNotNullExpressionValue(microsToString, "microsToString");
        return microsToString;

    }
}
