package ua.com.soltetec.driver.utils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class OptionIcons {
    public static final IconLookup instance = new IconLookup(null);

    public static final class IconLookup {
        /**
         * This constructor only delegates to the private no-argument constructor.
         */
        public IconLookup(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Maps an option key to a drawable resource id. A null key throws from the string switch.
         * Unknown keys get the default icon.
         */
        public final int getIconResource(String str) {
            return switch (str) {
                case "air_conditioner" -> 2131232567;
                case "english_speak" -> 2131232597;
                case "not_eco" -> 2131232707;
                case "volunteer_transfer" -> 2131232752;
                case "sober_driver" -> 2131232728;
                case "volunteer_delivery" -> 2131232611;
                case "door_to_door" -> 2131232586;
                case "sos_recharge" -> 2131232578;
                case "animals" -> 2131232504;
                case "driver_mask" -> 2131232650;
                case "empty_luggage" -> 2131232515;
                case "do_not_call" -> 2131232585;
                case "child_seat" -> 2131232512;
                default -> 2131232669;
            };
        }

        private IconLookup() {
        }
    }
}
