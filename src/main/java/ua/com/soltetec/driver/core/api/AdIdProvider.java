/*
 * Supplies the advertising id sent as X-ADID, which is omitted when the id is empty.
 */
package ua.com.soltetec.driver.core.api;

public interface AdIdProvider {
    String getAdId();
}
