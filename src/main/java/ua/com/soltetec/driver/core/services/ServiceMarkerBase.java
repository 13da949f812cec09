/*
 * Declares an empty abstract class with no fields or methods.
 */
package ua.com.soltetec.driver.core.services;

public abstract class ServiceMarkerBase {}
