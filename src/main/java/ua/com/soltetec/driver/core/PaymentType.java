/*
 * Lists the payment kinds an order can use.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

@Keep
public enum PaymentType {
    CASH,
    BONUS,
    VISA,
    MASTERCARD,
    BUSINESS_ACCOUNT,
    FAMILY_ACCOUNT,
    CARD_TO_DRIVER,
    GOOGLE_PAY,
    APPLE_PAY;

    /**
     * Every value except CASH counts as cashless, so a value added to the enum is treated as cash
     * until it is listed here.
     */
    public boolean isCashless() {
        return this == BONUS
                || this == VISA
                || this == MASTERCARD
                || this == BUSINESS_ACCOUNT
                || this == CARD_TO_DRIVER
                || this == GOOGLE_PAY
                || this == APPLE_PAY
                || this == FAMILY_ACCOUNT;
    }
}
