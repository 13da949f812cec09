/*
 * Marker implementation with no members, for places that need a Marker instance.
 */
package ua.com.soltetec.driver.utils;

public final class EmptyMarker implements Marker {
}
