/*
 * Registers and unregisters subscriber objects and posts event objects to them.
 */
package ua.com.soltetec.driver.core.services;

import androidx.annotation.Keep;

@Keep
public interface IBroadcast {

    void register(Object subscriber);

    void post(Object event);

    void unregister(Object subscriber);
}
