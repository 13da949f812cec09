package ua.com.soltetec.driver.core;

import android.annotation.SuppressLint;
import android.content.Context;

import ua.com.soltetec.driver.R;

@SuppressLint("StringFormatInvalid")
public abstract class TextHelper {

    /**
     * Masking keeps only the low 24 bits, so alpha is dropped: 0x80FF0000 becomes "#ff0000". Six
     * digits are always padded with zeros.
     */
    private static String formatHex(int color) {
        return String.format("#%06x", 0xFFFFFF & color);
    }

    public static String colorToHex(int color) {
        return formatHex(color);
    }


    // Returns an empty string when the resource can't be loaded
    private static String getText(Context c, int txtId) {
        try {
            return c.getString(txtId);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns "" for a null id instead of throwing.
     */
    public static String getText(Context c, Integer txtId) {
        return txtId != null ? getText(c, txtId.intValue()) : "";
    }


    /**
     * A txtId of 0 makes getText fail and yield "", so the format still gets an empty text
     * argument.
     */
    private static String getColoredText(Context c, int txtId, String color) {
        return c.getString(R.string.opt_txt_with_color, color, getText(c, txtId));
    }

    public static String getColoredText(Context c, Integer txtId, String color) {
        // A null id is mapped to 0 so the colored wrapper is still built around empty text.
        return getColoredText(c, txtId != null ? txtId.intValue() : 0, color);
    }

}
