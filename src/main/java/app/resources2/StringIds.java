/*
 * Publishes one resource id as a constant, assigned once in the static initializer.
 */
package app.resources2;

import ua.com.soltetec.driver.R;

public abstract class StringIds {
    public static final int resId;

    static {
        resId = R.style.style_res;
    }
}
