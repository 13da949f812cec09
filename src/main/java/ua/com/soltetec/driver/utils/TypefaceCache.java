/*
 * Loads the app's five font assets once and hands them out by FontStyle. The first getInstance
 * call builds the cache from that call's Context; later calls return the same object and ignore
 * their argument. The apply methods look up the style's Typeface and set it on the given view.
 */
package ua.com.soltetec.driver.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class TypefaceCache {
    private static TypefaceCache instance;
    private Map typefaces = new HashMap();

    public enum FontStyle {
        REGULAR(0),
        MEDIUM(1),
        CONDENSED(2),
        LIGHT(3),
        OCR_REGULAR(4);

        int id;

        FontStyle(int i) {
            this.id = i;
        }

        /**
         * Searches the enum ids in order; here the ids equal the ordinals. fromId(3) gives LIGHT,
         * and an id with no match, such as 7, throws IllegalArgumentException.
         */
        public static FontStyle fromId(final int i) {
            for (FontStyle fontStyle : values()) {
                if (fontStyle.id == i) {
                    return fontStyle;
                }
            }
            throw new IllegalArgumentException();
        }
    }

    public static TypefaceCache getInstance(final Context context) {
        if (null == instance) {
            instance = new TypefaceCache(context);
        }
        return instance;

    }

    /**
     * All fonts are created eagerly, so every FontStyle has a map entry and the apply methods
     * never get null for a listed style.
     */
    private TypefaceCache(final Context context) {
        typefaces.put(FontStyle.REGULAR, Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf"));
        typefaces.put(FontStyle.MEDIUM, Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf"));
        typefaces.put(FontStyle.CONDENSED, Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Condensed.ttf"));
        typefaces.put(FontStyle.LIGHT, Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf"));
        typefaces.put(FontStyle.OCR_REGULAR, Typeface.createFromAsset(context.getAssets(), "fonts/Ocr-Regular.ttf"));
    }

    public void applyToEditText(final EditText p_view, final FontStyle p_font_style) {
        p_view.setTypeface((Typeface) typefaces.get(p_font_style));
    }

    public void applyToTextView(final TextView p_view, final FontStyle p_font_style) {
        p_view.setTypeface((Typeface) typefaces.get(p_font_style));
    }
}
