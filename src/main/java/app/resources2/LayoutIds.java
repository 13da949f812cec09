/*
 * Exposes one resource id as a constant, set once in a static initializer.
 */
package app.resources2;

import ua.com.soltetec.driver.R;

public abstract class LayoutIds {

    static {
        resId = R.attr.layout_id_attr;
    }

    public static final int resId;
}
