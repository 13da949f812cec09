/*
 * Makes an autocomplete field pick-only: no input type and no cursor, filtering always allowed,
 * and a touch toggles the drop-down.
 */
package ua.com.soltetec.driver.ui.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * A drop-down field that cannot be typed into: a tap opens the list of its adapter's items, and
 * picking one puts its text in the field.
 */
class BetterSpinner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.autoCompleteTextViewStyle
) : AppCompatAutoCompleteTextView(context, attrs, defStyleAttr) {

    init {
        // TYPE_NULL keeps the keyboard from typing into the field.
        inputType = InputType.TYPE_NULL
        isCursorVisible = false
        threshold = 0
    }

    /**
     * Always true, together with threshold 0, so the full list opens even when the text is empty.
     */
    override fun enoughToFilter(): Boolean = true

    /**
     * Every event is consumed. The list toggles only on release while enabled, and performClick
     * keeps click listeners and accessibility informed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isEnabled && event.action == MotionEvent.ACTION_UP) {
            if (isPopupShowing) dismissDropDown() else showDropDown()
            performClick()
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
