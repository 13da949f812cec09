package app.di;

/**
 * Holds shared boxed flags. The alias fields point at the same two instances as the value fields.
 */
public abstract class BooleanConstants {
    public static final Boolean VALUE_TRUE = true;
    public static final Boolean VALUE_FALSE = false;
    public static final Boolean DEFAULT_FALSE = VALUE_FALSE;
    public static final Boolean ALIAS_TRUE = VALUE_TRUE;
    public static final Boolean ALIAS_FALSE = DEFAULT_FALSE;
    // Release build flag; the shipped app is a release build.
    public static final Boolean ALIAS_RELEASE = VALUE_TRUE;
    // Production flavour flag (live messenger bot, production wallet); the shipped app is the
    // production flavour.
    public static final Boolean IS_PRODUCTION = VALUE_TRUE;
    // Card-to-driver payment links (QR codes shown to the client) are part of the shipped app.
    public static final Boolean ARE_PAYMENT_LINKS_AVAILABLE = VALUE_TRUE;
}
