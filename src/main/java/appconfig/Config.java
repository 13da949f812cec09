/*
 * Holds constants read at compile time; the private constructor keeps the class from being
 * instantiated.
 */
package appconfig;

/**
 * Build-wide display settings.
 */
public final class Config {
    /**
     * Whether the currency unit is written before the amount ("UAH3.50") instead of after it
     * ("3.50 UAH"). The app shows amounts with the unit after them.
     */
    public static final boolean IS_PREFIX = false;

    private Config() {
    }
}
