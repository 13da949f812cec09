/*
 * Tints the field's background from two flags. setError and the helperShown setter both call
 * updateTint, which picks the error colour, else the helper colour, else the tint the view had at
 * construction. Both colours are resolved once from theme attributes when the view is built.
 */
package ua.com.soltetec.driver.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.utils.ThemeAttrs

/**
 * Code entry field wrapped by AppCodeEditTextLayout; its underline takes the error colour while an
 * error is shown and the helper colour while a helper text is shown, the error winning.
 */
class AppCodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    val errorColor: Int = ThemeAttrs.resolveAttrData(context, R.attr.dangerTextColor)
    val helperColor: Int = ThemeAttrs.resolveAttrData(context, R.attr.status_done_color)

    /**
     * Captured at construction and restored when both flags are off; if it is null, the tint is
     * cleared.
     */
    private val defaultTint: ColorStateList? = ViewCompat.getBackgroundTintList(this)
    private var errorShown = false

    /**
     * Every assignment reapplies the tint, even when the value does not change.
     */
    var helperShown: Boolean = false
        set(value) {
            field = value
            updateTint()
        }

    fun setError(error: Boolean) {
        errorShown = error
        updateTint()
    }

    /**
     * Focuses the field with the cursor after the last character and opens the keyboard.
     */
    fun focusInput() {
        requestFocus()
        // A null text puts the cursor at 0.
        setSelection(text?.length ?: 0)
        // If the service is unavailable, the keyboard request is skipped; SHOW_IMPLICIT marks it
        // as not explicitly asked for by the user.
        ContextCompat.getSystemService(context, InputMethodManager::class.java)
            ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun updateTint() {
        val tint = when {
            errorShown -> ColorStateList.valueOf(errorColor)
            helperShown -> ColorStateList.valueOf(helperColor)
            else -> defaultTint
        }
        ViewCompat.setBackgroundTintList(this, tint)
    }
}
