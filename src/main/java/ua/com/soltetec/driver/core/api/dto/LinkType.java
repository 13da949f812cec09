/*
 * Pairs each link kind with a fixed integer code, read through getType.
 */
package ua.com.soltetec.driver.core.api.dto;

public enum LinkType {
    LINK(1), CARD(2);

    private final int type;

    LinkType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
