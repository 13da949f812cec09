/*
 * Holds a menu resource id as a static constant for reuse.
 */
package app.resources.ids2;

import ua.com.soltetec.driver.R;

public abstract class DrawableResIds {

	public static final int drawablePrimary = R.menu.primary_menu;
}
