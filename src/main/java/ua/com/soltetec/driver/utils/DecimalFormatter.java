/*
 * Formats numbers through shared static DecimalFormat instances, placing a unit string before or
 * after the number according to Config.IS_PREFIX. Every instance except usFixedTwoFormat takes its
 * symbols from the default locale at class load, so the decimal separator follows that locale.
 */
package ua.com.soltetec.driver.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import appconfig.Config;

public abstract class DecimalFormatter {
    /**
     * The 0.00 pattern always prints two decimals: 5 gives 5.00 and 0.5 gives 0.50.
     */
    private static DecimalFormat fixedTwoFormat = new DecimalFormat("0.00");
    /**
     * The # digits are optional, so 5.0 prints as 5, 5.1 as 5.1 and 5.126 as 5.13.
     */
    private static DecimalFormat decimalFormatOpt2 = new DecimalFormat("#.##");
    private static DecimalFormat decimalFormatOpt1 = new DecimalFormat("#.#");
    private static DecimalFormat percentFormat = new DecimalFormat("#.#");
    private static DecimalFormat fixedOneFormat = new DecimalFormat("0.0");
    private static DecimalFormat usFixedTwoFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

    /**
     * With IS_PREFIX the unit sits directly before the number with no space: unit x and 12.5 give
     * x12.50. Otherwise the unit follows after one space, as 12.50 x.
     */
    public static String formatWithUnitPrefix(double value, String unitString) {
        if (Config.IS_PREFIX) {
            return unitString + fixedTwoFormat.format(value);
        } else {
            return fixedTwoFormat.format(value) + " " + unitString;
        }
    }

    public static String formatFloatWithUnit(float value, String unitString) {
        if (Config.IS_PREFIX) {
            return unitString + fixedTwoFormat.format(value);
        } else {
            return fixedTwoFormat.format(value) + " " + unitString;
        }
    }

    public static String formatPercent(double percent) {
        return percentFormat.format(percent) + "%";
    }

    public static String formatOneDecimal(double value) {
        return decimalFormatOpt1.format(value);
    }

    public static String formatTwoDecimals(double value) {
        return decimalFormatOpt2.format(value);
    }

    /**
     * Unlike formatWithUnitPrefix, the suffix form puts no space between the number and the unit.
     */
    public static String formatTwoDecimalsWithUnit(double value, String unitString) {
        if (Config.IS_PREFIX) {
            return unitString + decimalFormatOpt2.format(value);
        } else {
            return decimalFormatOpt2.format(value) + unitString;
        }
    }

    /**
     * The two strings are joined in opposite orders: prefix mode writes singular then plural
     * before the number, and suffix mode writes the number, then plural, then singular.
     */
    public static String formatTwoDecimalsWithUnits(double value, String unitSingular, String unitPlural) {
        if (Config.IS_PREFIX) {
            return unitSingular + unitPlural + decimalFormatOpt2.format(value);
        } else {
            return decimalFormatOpt2.format(value) + unitPlural + unitSingular;
        }
    }

    public static String formatOneDecimalNoPrefix(double value) {
        return decimalFormatOpt1.format(value);
    }

    /**
     * The symbols are fixed to Locale.US, so the separator is a dot whatever the device locale.
     */
    public static String formatTwoDecimalsUs(double rate) {
        return usFixedTwoFormat.format(rate);
    }

    public static String formatOneDecimalFixed(double percent) {
        return fixedOneFormat.format(percent);
    }
}
