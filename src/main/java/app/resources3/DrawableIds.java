/*
 * Exposes a single drawable resource id as a compile-time constant.
 */
package app.resources3;

import ua.com.soltetec.driver.R;

public abstract class DrawableIds {
    public static final int drawableId = R.drawable.default_flag;
}
