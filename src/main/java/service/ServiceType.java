/*
 * An enum with one constant, which current() always returns.
 */
package service;

/**
 * The taxi service this build of the app works for.
 */
public enum ServiceType {
    ON_TAXI;

    public static ServiceType current() {
        return ON_TAXI;
    }
}
