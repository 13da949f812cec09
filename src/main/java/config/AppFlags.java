/*
 * Holds one mutable static switch that starts false, so code entry works until something sets it.
 */
package config;

/**
 * Feature switches of the app that code checks at run time.
 */
public final class AppFlags {
    /** While set, the hidden code entry (long press on the first settings section) does nothing. */
    public static boolean codeEntryDisabled;

    private AppFlags() {
    }
}
