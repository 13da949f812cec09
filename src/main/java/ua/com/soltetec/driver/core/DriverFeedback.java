/*
 * Lists the feedback reasons that can be given about a driver. Each reason is tied to one bit of
 * an int mask, a string resource and a positive or negative mark. Companion.getByFlags turns a
 * mask back into the matching constants, in declaration order. buildSpannedText joins their texts
 * into one Spanned through HtmlParser, with each text wrapped by TextHelper in the color for its
 * mark.
 */
package ua.com.soltetec.driver.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spanned;

import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.List;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.utils.HtmlParser;

@SuppressLint("StringFormatInvalid")
public enum DriverFeedback {
    /**
     * None has flag 0 and no text, so getByFlags never returns it, and its colored text is built
     * around an empty label.
     */
    None                (0),

    TheDriverWasLate    (1,         R.string.dfb_TheDriverWasLate),
    TheDriverWasRude    (1 << 1,    R.string.dfb_TheDriverWasRude),
    SmellInTheCar       (1 << 2,    R.string.dfb_SmellInTheCar),
    CarCondition        (1 << 3,    R.string.car_in_bad_condition),
    TrafficViolation    (1 << 4,    R.string.dfb_TrafficViolation),
    ThereWasNoChange    (1 << 5,    R.string.dfb_ThereWasNoChange),
    DriverOverchargedMe (1 << 6,    R.string.dfb_DriverOverchargedMe),
    AnotherCarArrived   (1 << 7,    R.string.dfb_AnotherCarArrived),
    ThereWasNoTrip      (1 << 8,    R.string.dfb_ThereWasNoTrip),
    OtherServiceBrand   (1 << 9,    R.string.dfb_OtherServiceBrand),
    /**
     * Bits 1 << 10 and 1 << 11 have no constant, so a mask holding only those bits yields an empty
     * list.
     */
    AStrangerInTheCar   (1 << 12,   R.string.dfb_AStrangerInTheCar),
    TheCarIsInTerribleCondition(1 << 13, R.string.dfb_TheCarIsInTerribleCondition),
    DriversWork         (1 << 14,   R.string.dfb_DriversWork),
    Application         (1 << 15,   R.string.dfb_Application),

    /**
     * These five constants and ItsAlright pass true and get the positive color; every other reason
     * defaults to false.
     */
    EverythingIsFine    (1 << 16,   R.string.dfb_EverythingIsFine,    true),
    ExemplaryDriver     (1 << 17,   R.string.dfb_ExemplaryDriver,       true),
    TheCarIsInPerfectCondition(1 << 18, R.string.dfb_TheCarIsInPerfectCondition,  true),
    HeroDriver          (1 << 19,   R.string.dfb_HeroDriver,      true),
    ThankYou            (1 << 20,   R.string.dfb_ThankYou,        true),

    DidntDeliver        (1 << 21,   R.string.dfb_DidntDeliver),
    TakePayment         (1 << 22,   R.string.dfb_TakePayment),
    ItsAlright          (1 << 23,   R.string.dfb_ItsAlright, true),

    ;

    private final int flag;
    /**
     * Boxed so None can hold null; TextHelper turns a null id into an empty string.
     */
    private final Integer txtId;
    private final boolean isPositive;

    DriverFeedback(int flag) { this(flag, null); }

    DriverFeedback(int flag, @StringRes Integer textId) { this(flag, textId, false); }

    DriverFeedback(int flag, @StringRes Integer textId, boolean isPositive) {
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

    public static final Companion Companion = new Companion();
    public static final class Companion {
        private Companion() {}
        public List<DriverFeedback> getByFlags(int flags) {
            ArrayList<DriverFeedback> result = new ArrayList<>();
            // A mask of zero or below gives an empty list, even when lower bits are set. Since the
            // highest flag is 1 << 23, no constant needs the sign bit. Example: flags 5 (1 | 4)
            // yields TheDriverWasLate, then SmellInTheCar.
            if (flags > 0) {
                for (DriverFeedback i : DriverFeedback.values())
                    if ((i.getFlag() & flags) > 0) result.add(i);
            }
            return result;
        }
        public Spanned buildSpannedText(Context c, List<DriverFeedback> options,
                                        int colorPositive, int colorNegative) {

            final StringBuilder s = new StringBuilder();
            // colorToHex drops the alpha byte, so 0xFF00AA00 becomes "#00aa00".
            String cPositive = TextHelper.colorToHex(colorPositive);
            String cNegative = TextHelper.colorToHex(colorNegative);
            for (DriverFeedback option : options) {
                // Three spaces separate the items, with none before the first or after the last.
                if (s.length() > 0) s.append("   ");
                s.append(option.getTextWithMarkIndicator(c, cPositive, cNegative));
            }
            // The joined markup goes to HtmlParser.instance.toSpanned, and its result is returned
            // as is; an empty options list sends an empty string.
            return HtmlParser.instance.toSpanned(s.toString());
        }
    }
}
