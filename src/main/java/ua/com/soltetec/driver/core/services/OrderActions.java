/*
 * Declares the review-loading action that DriverOrderService inherits.
 */
package ua.com.soltetec.driver.core.services;

import ua.com.soltetec.driver.core.ResultListener;

public interface OrderActions {
    void loadClientReviews(long orderId, boolean all, boolean withComment, String token, ResultListener l);
}
