/*
 * Holds two string resource ids as static constants for shared reference.
 */
package app.resources.ids2;

import ua.com.soltetec.driver.R;

public abstract class StringResIds {

	public static final int stringPrimary = R.string.string_primary;

	public static final int stringSecondary = R.string.string_secondary;
}
