/*
 * Holds two raw resource ids under the names titleId and messageId.
 */
package app.resources3;

import ua.com.soltetec.driver.R;

public abstract class RawIds {
    public static final int titleId = R.raw.countries;
    public static final int messageId = R.raw.currencies;
}
