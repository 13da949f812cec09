/*
 * Abstract base type that declares no members.
 */
package ua.com.soltetec.driver.core.api;

public abstract class ApiBase {
}
