/*
 * Exposes one string resource id as a constant named styleId.
 */
package app.resources3;

import ua.com.soltetec.driver.R;

public abstract class StringIds {
    public static final int styleId = R.string.unknown;
}
