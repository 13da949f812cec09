/*
 * Card brands that CardBrandDetector tests in this declaration order; UNKNOWN means none matched.
 */
package ua.com.soltetec.driver.utils;

public enum CardType {
    VISA,
    MASTERCARD,
    ELECTRON,
    MAESTRO,
    DANKORT,
    INTERPAYMENT,
    UNIONPAY,
    AMEX,
    DINERS,
    DISCOVER,
    JCB,
    UNKNOWN
}
