/*
 * Wraps a phone input together with a country icon, a trailing icon and an error slot. Once a dial
 * code is set, the input's text is kept starting with it. A TextWatcher restores the dial prefix
 * whenever an edit removes or alters it, and the phone getter returns the text after that prefix.
 * The host receives edits, country icon taps and the Done action through the PhoneCallback passed
 * to setCallback. Focus listeners, the enabled state and input filters are forwarded to the inner
 * input.
 */
package ua.com.soltetec.driver.ui.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.binding.IconInputBinding
import app.di.StyleableAttrs

class PhoneEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: IconInputBinding
    private var callback: PhoneCallback? = null
    private var countryIconClickable = true

    init {
        setUp(attrs)
    }

    private fun setUp(attrs: AttributeSet?) {
        val context = context
        val inflater = LayoutInflater.from(context)
        binding = IconInputBinding.inflate(inflater, this, true)

        context.obtainStyledAttributes(attrs, StyleableAttrs.PhoneEditText, 0, 0).run {
            try {
                val iconTint = getColor(0, 0)
                val filter = PorterDuffColorFilter(iconTint, PorterDuff.Mode.SRC_ATOP)
                binding.trailingIcon.colorFilter = filter

                // The integer is used directly as a View visibility constant, and the default 0 is
                // View.VISIBLE.
                val visibility = getInt(1, 0)
                binding.trailingIcon.visibility = visibility
            } finally {
                recycle()
            }
        }

        binding.leadingIcon.setOnClickListener(this::onIconClick)
        binding.input.setOnEditorActionListener(this::onEditorAction)
        binding.input.addTextChangedListener(object : TextWatcher {
            // previousText holds the text from before the current edit. isUpdating marks edits
            // made by this watcher itself so they are not processed again.
            var previousText: String? = null
            var isUpdating: Boolean = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                if (!isUpdating) {
                    previousText = s?.toString()
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The setText calls below re-enter this watcher, and the isUpdating flag makes
                // those nested calls return early.
                if (isUpdating) return

                val dial = dial
                // With no dial code set, the input is left free-form.
                if (dial.isEmpty()) return

                isUpdating = true

                // Keep the dial code as the fixed prefix of the input
                if (!s.toString().startsWith(dial)) {
                    val localPrevText = previousText

                    // Example with dial +380: the previous text is +380671 and the user deletes
                    // the 0, giving +38671. The part of the previous text after the prefix, 671,
                    // is put back behind the dial, giving +380671 again. If the previous text
                    // lacked the prefix, only the dial is restored and the typed text is dropped.
                    if (localPrevText != null && localPrevText.startsWith(dial)) {
                        val prev = localPrevText.substring(dial.length)
                        val newText = String.format("%s%s", dial, prev)
                        binding.input.setText(newText)
                    } else {
                        binding.input.setText(dial)
                    }

                    Selection.setSelection(binding.input.text, binding.input.text.length) // Move cursor to the end
                }

                isUpdating = false
                // Cleared so the next edit starts with a fresh snapshot from beforeTextChanged.
                previousText = null
            }

            // Not guarded by isUpdating, so onPhoneChanged also fires for the text this watcher
            // sets while restoring the prefix.
            override fun afterTextChanged(s: Editable?) {
                val callback = callback
                if (callback != null) callback.onPhoneChanged()
            }
        })
    }

    private fun onIconClick(view: View) {
        if (callback != null) callback!!.onCountryIconClick()
    }

    private fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            callback?.onDoneClick()
        }
        // Returning false leaves the action unconsumed, so the editor's default handling for it
        // still runs.
        return false
    }

    /**
     * Setting the dial replaces the whole input with the dial alone, discarding any typed number,
     * and moves the cursor to the end. The watcher then sees text that already starts with the
     * dial and changes nothing.
     */
    var dial: String = ""
        set(value) {
            field = value
            binding.input.setText(value)
            Selection.setSelection(binding.input.text, binding.input.text.length)
        }

    var phone: String = ""
        get() {
            val length = dial.length
            field = binding.input.text.toString().substring(length)
            return field
        }
        set(value) {
            field = value
            binding.input.setText(dial + value)
        }

    fun clearError() {
        binding.inputLayout.error = ""
        binding.inputLayout.isErrorEnabled = false
    }

    fun requestInputFocus() {
        binding.input.requestFocus()
    }

    fun showErrorResource(errorResource: Int) {
        binding.inputLayout.error = context.getString(errorResource)
    }

    fun showErrorMessage(errorMessage: String) {
        binding.inputLayout.error = errorMessage
    }

    fun setCallback(callback: PhoneCallback) {
        this.callback = callback
    }

    fun setCountryIcon(countryIcon: Int) {
        binding.leadingIcon.setImageResource(countryIcon)
    }

    fun setCountryIconClickable(countryIconClickable: Boolean) {
        this.countryIconClickable = countryIconClickable
        binding.leadingIcon.isClickable = countryIconClickable
    }

    /**
     * Only the three child views change. super is not called, so this layout's own enabled state
     * stays as it was.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.input.isEnabled = enabled
        binding.inputLayout.isEnabled = enabled
        binding.leadingIcon.isEnabled = enabled
    }

    fun setInputFilters(filters: Array<InputFilter>) {
        binding.input.filters = filters
    }

    /**
     * The listener goes to the inner input, so it reports focus changes of the text field rather
     * than of this layout.
     */
    override fun setOnFocusChangeListener(onFocusChangeListener: View.OnFocusChangeListener?) {
        binding.input.onFocusChangeListener = onFocusChangeListener
    }

    interface PhoneCallback {
        fun onPhoneChanged()

        fun onCountryIconClick()

        fun onDoneClick()
    }
}
