/*
 * Holds two layout resource ids as static constants for shared reference.
 */
package app.resources.ids2;

import ua.com.soltetec.driver.R;

public abstract class LayoutResIds {

	public static final int layoutPrimary = R.layout.layout_primary;

	public static final int layoutSecondary = R.layout.layout_secondary;
}
