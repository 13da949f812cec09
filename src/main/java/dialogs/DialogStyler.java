/*
 * Looks up the accent colour once from the dialog's theme and sets it as the text colour of the
 * positive, negative and neutral buttons.
 */
package dialogs;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.utils.ThemeAttrs;

/**
 * Gives a shown dialog's buttons the theme's accent colour.
 */
public final class DialogStyler {
    private DialogStyler() {
    }

    public static void apply(AlertDialog dialog) {
        int accent = ThemeAttrs.resolveAttrData(dialog.getContext(), R.attr.colorAccent);
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            Button button = dialog.getButton(which);
            // A null button is skipped instead of throwing.
            if (button != null) {
                button.setTextColor(accent);
            }
        }
    }
}
