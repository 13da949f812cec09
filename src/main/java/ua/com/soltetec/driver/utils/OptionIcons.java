/*
 * Maps option codes to drawable resource ids through one shared IconLookup instance; unknown codes
 * fall back to a default icon.
 */
package ua.com.soltetec.driver.utils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import ua.com.soltetec.driver.R;

public abstract class OptionIcons {
    /**
     * Built through the constructor taking a DefaultConstructorMarker, which only forwards to the
     * private no-argument constructor; null is the argument passed here.
     */
    public static final IconLookup instance = new IconLookup(null);

    public static final class IconLookup {
        public IconLookup(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Matching is exact and case-sensitive; str must not be null, since a switch on a null
         * String throws NullPointerException.
         */
        public final int getIconResource(String str) {
            return switch (str) {
                case "air_conditioner" -> R.drawable.ic_option_air_conditioner;
                case "english_speak" -> R.drawable.ic_option_english_speak;
                case "not_eco" -> R.drawable.ic_option_not_eco;
                case "volunteer_transfer" -> R.drawable.ic_option_volunteer_transfer;
                case "sober_driver" -> R.drawable.ic_option_sober_driver;
                case "volunteer_delivery" -> R.drawable.ic_option_volunteer_delivery;
                case "door_to_door" -> R.drawable.ic_option_door_to_door;
                case "sos_recharge" -> R.drawable.ic_option_sos_recharge;
                case "animals" -> R.drawable.ic_option_animals;
                case "driver_mask" -> R.drawable.ic_option_driver_mask;
                case "empty_luggage" -> R.drawable.ic_option_empty_luggage;
                case "do_not_call" -> R.drawable.ic_option_do_not_call;
                case "child_seat" -> R.drawable.ic_option_child_seat;
                // Any code not listed above, including differently cased ones, gets the generic
                // option icon.
                default -> R.drawable.ic_option_default;
            };
        }

        private IconLookup() {
        }
    }
}
