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
}
