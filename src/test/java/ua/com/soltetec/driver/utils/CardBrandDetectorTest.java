package ua.com.soltetec.driver.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Checks that CardBrandDetector reads the brand from the typed number, whether it is grouped with
 * spaces or with dashes.
 */
public class CardBrandDetectorTest {
    private final CardBrandDetector detector = CardBrandDetector.INSTANCE;

    @Test
    public void detectsBrandFromTypedNumber() {
        assertEquals(CardType.VISA, detector.detect("4111 1111 1111 1111"));
        assertEquals(CardType.MASTERCARD, detector.detect("5500-0000-0000-0004"));
        assertEquals(CardType.AMEX, detector.detect("3782 822463 10005"));
    }

    @Test
    public void firstBrandInEnumOrderWinsAndUnknownOtherwise() {
        assertEquals(CardType.VISA, detector.detect("4026000000000002"));
        // With the same prefix, the 16-digit number gives VISA and the 15-digit one gives
        // ELECTRON; a four-digit number gives UNKNOWN.
        assertEquals(CardType.ELECTRON, detector.detect("402600000000000"));
        assertEquals(CardType.UNKNOWN, detector.detect("1234"));
    }
}
