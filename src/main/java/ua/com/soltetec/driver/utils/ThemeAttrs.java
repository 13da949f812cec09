/*
 * Reads values from the context's current theme by resolving an attribute into a TypedValue and
 * returning its data, its resource id or a Drawable.
 */
package ua.com.soltetec.driver.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.core.content.ContextCompat;

public abstract class ThemeAttrs {

    public static int resolveAttrData(Context context, @AttrRes int attrRes) {
        // With resolveRefs true, references are followed to their final value, so a color
        // attribute yields the color itself.
        return resolveAttrDataWithMode(context, attrRes, true);
    }

    public static int resolveAttrDataWithMode(
            Context context, @AttrRes int attrRes, boolean resolveRefs) {
        TypedValue tv = new TypedValue();
        context.getTheme().resolveAttribute(attrRes, tv, resolveRefs);
        return tv.data;
    }

    public static int resolveAttrResourceId(Context context, @AttrRes int resId) {
        TypedValue tv = new TypedValue();
        context.getTheme().resolveAttribute(resId, tv, true);
        return tv.resourceId;
    }

    public static Drawable resolveAttrDrawable(Context context, @AttrRes int resId) {
        TypedValue tv = new TypedValue();
        // With resolveRefs false, data holds the referenced resource id, which
        // ContextCompat.getDrawable then loads.
        context.getTheme().resolveAttribute(resId, tv, false);
        return ContextCompat.getDrawable(context, tv.data);
    }
}
