/*
 * Declares an init step and a getter returning FraudLabelStatus.
 */
package ua.com.soltetec.driver.core.services;

import fraud.FraudLabelStatus;

public interface ServiceProvider {
    void init();

    FraudLabelStatus getSession();
}
