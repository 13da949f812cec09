/*
 * Immutable wrapper around one int value, tagged with the Marker interface.
 */
package ua.com.soltetec.driver.utils;

public final class IdHolder implements Marker {
    private final int value;

    public IdHolder(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
