package ua.com.soltetec.driver.utils;

/**
 * Marker interface.
 */
public interface Marker {
}
