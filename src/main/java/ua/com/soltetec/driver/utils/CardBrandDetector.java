/*
 * Classifies a card number into a CardType by stripping non-digits and testing each brand's
 * regular expression in enum declaration order, returning the first match. When brands share a
 * prefix, that order decides: a 16-digit number starting with 4026 matches VISA before ELECTRON is
 * tried, so ELECTRON is reached only for 4-prefixed lengths that VISA rejects.
 */
package ua.com.soltetec.driver.utils;

import java.util.regex.Pattern;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class CardBrandDetector {
    public static final CardBrandDetector INSTANCE = new CardBrandDetector();

    private CardBrandDetector() {
    }

    /**
     * Pattern.matches needs the whole string to match, so the length quantifiers are exact: VISA
     * accepts 13 or 16 digits, AMEX 15 and MASTERCARD 16. The prefix-only brands accept any length
     * after their prefix.
     */
    private boolean matchesBrand(String number, CardType brand) {
        Regex pattern;
        switch (brand) {
            case VISA:
                pattern = new Regex("^4[0-9]{12}(?:[0-9]{3})?");
                break;
            case MASTERCARD:
                pattern = new Regex("^5[1-5][0-9]{14}");
                break;
            case ELECTRON:
                pattern = new Regex("^(4026|417500|4405|4508|4844|4913|4917)\\d+");
                break;
            case MAESTRO:
                pattern = new Regex("^(5018|5020|5038|5612|5893|6304|6759|6761|6762|6763|0604|6390)\\d+");
                break;
            case DANKORT:
                pattern = new Regex("^(5019)\\d+");
                break;
            case INTERPAYMENT:
                pattern = new Regex("^(636)\\d+");
                break;
            case UNIONPAY:
                pattern = new Regex("^(62|88)\\d+");
                break;
            case AMEX:
                pattern = new Regex("^3[47][0-9]{13}");
                break;
            case DINERS:
                pattern = new Regex("^3(?:0[0-5]|[68][0-9])[0-9]{11}");
                break;
            case DISCOVER:
                pattern = new Regex("^6(?:011|5[0-9]{2})[0-9]{12}");
                break;
            case JCB:
                pattern = new Regex("^(?:2131|1800|35\\d{3})\\d{11}");
                break;
            // UNKNOWN never matches, so detect returns it only as the fallback after every other
            // brand fails.
            case UNKNOWN:
                return false;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return Pattern.matches(pattern.getPattern(), number);
    }

    public final CardType detect(String number) {
        Intrinsics.checkNotNullParameter(number ,"card");
        // Spaces, dashes and any other non-digits are removed, so 4111 1111 1111 1111 is tested as
        // 16 digits. Input with no digits becomes empty, matches nothing and ends as UNKNOWN.
        String card = new Regex("[^0-9]").replace(number, "");
        CardType[] types = CardType.values();
        for (CardType cardType : types) {
            if (this.matchesBrand(card, cardType)) {
                return cardType;
            }
        }
        return CardType.UNKNOWN;
    }
}
