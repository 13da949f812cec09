/*
 * Gives passenger feedback the same scheme DriverFeedback uses: each constant owns one bit of an
 * int mask, a string resource and a positive or negative mark. Companion.getByFlags decodes a mask
 * into constants in declaration order. buildSpannedText renders a list as colored texts joined
 * into one Spanned.
 */
package ua.com.soltetec.driver.core;

import android.content.Context;
import android.text.Spanned;

import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.List;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.utils.HtmlParser;

public enum PassengerFeedback {
    None            (0),

    /**
     * GoodPassenger through EverythingIsOK, together with ItsAlright, are positive; HadToWait
     * through OrderNotYourself take the negative color.
     */
    GoodPassenger   (1,     R.string.pfb_GoodPassenger,     true),
    ThanksForTips   (1 << 1,R.string.pfb_ThanksForTips,    true),
    IdleTimeIsPaidBy(1 << 2,R.string.pfb_IdleTimeIsPaidBy, true),
    EverythingIsOK  (1 << 3,R.string.pfb_EverythingIsOK,   true),

    HadToWait       (1 << 4,    R.string.pfb_HadToWait),
    IdleTimeIsNotPaidBy(1 << 5, R.string.pfb_IdleTimeIsNotPaidBy),
    InaccurateAddress(1 << 6,   R.string.pfb_InaccurateAddress),
    Abuse           (1 << 7,    R.string.pfb_Abuse),
    OrderNotYourself(1 << 8,    R.string.pfb_OrderNotYourself),
    /**
     * Declared last, so getByFlags lists it after every negative reason present in the mask.
     */
    ItsAlright      (1 << 9,R.string.pfb_ItsAlright,       true),
    ;

    private final int flag;
    private final Integer txtId;
    private final boolean isPositive;

    PassengerFeedback(int flag) { this(flag, null); }

    PassengerFeedback(int flag, @StringRes Integer textId) { this(flag, textId, false); }

    PassengerFeedback(int flag, @StringRes Integer textId, boolean isPositive) {
        this.flag = flag;
        this.txtId = textId;
        this.isPositive = isPositive;
    }

    public int getFlag() { return flag; }
    public String getText(Context c) { return TextHelper.getText(c, txtId); }
    public String getTextWithMarkIndicator(Context c, String colorPositive, String colorNegative) {
        String color = isPositive ? colorPositive : colorNegative;
        return TextHelper.getColoredText(c, txtId, color);
    }

    /**
     * Single shared instance; the private constructor keeps it the only one.
     */
    public static final Companion Companion = new Companion();
    public static final class Companion {
        private Companion() {}
        public List<PassengerFeedback> getByFlags(int flags) {
            ArrayList<PassengerFeedback> result = new ArrayList<>();
            // A mask of 0 or below returns an empty list. Example: flags 48 (16 | 32) gives
            // HadToWait and IdleTimeIsNotPaidBy; bits above 1 << 9 match nothing.
            if (flags > 0) {
                for (PassengerFeedback i : PassengerFeedback.values())
                    if ((i.getFlag() & flags) > 0) result.add(i);
            }
            return result;
        }
        public Spanned buildSpannedText(Context c, List<PassengerFeedback> options,
                                        int colorPositive, int colorNegative) {

            final StringBuilder s = new StringBuilder();
            String cPositive = TextHelper.colorToHex(colorPositive);
            String cNegative = TextHelper.colorToHex(colorNegative);
            for (PassengerFeedback option : options) {
                // Items are separated by three spaces, and each one carries its own color markup
                // from TextHelper.
                if (s.length() > 0) s.append("   ");
                s.append(option.getTextWithMarkIndicator(c, cPositive, cNegative));
            }
            return HtmlParser.instance.toSpanned(s.toString());
        }
    }
}
