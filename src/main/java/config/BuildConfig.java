package config;

/**
 * Build-time settings of the app's flavour.
 */
public final class BuildConfig {
    /** Whether the currency symbol goes before an amount ("S 12.50") rather than after it. */
    public static final boolean CURRENCY_REVERSE = false;

    private BuildConfig() {
    }
}
