/*
 * Wraps a text input layout's edit text and adds change reporting, a length cap and a character
 * filter. The TextWatcher set in init clears any shown error and reports every change to the
 * current listener, while setText mutes that listener for its own change. setMaxLength and
 * setAllowedCharacters each store one filter and rebuild the edit text's filter list from both.
 */
package app.ui.fields

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.InputFieldBinding
import app.ui2.ErrorDisplay

/**
 * A one-line text field of the profile group form: a hint, a length limit, an optional set of
 * allowed characters (others are dropped as typed, letters taken in upper case) and the input type.
 */
class TextInputField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ErrorDisplay {

    private val binding = InputFieldBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Read through the layout each time; the layout must hold an EditText, or the !! throws on
     * first use, which is already in init.
     */
    private val editText get() = binding.inputLayout.editText!!
    /**
     * Int.MAX_VALUE means no practical limit until setMaxLength is called.
     */
    private var maxLength: InputFilter = InputFilter.LengthFilter(Int.MAX_VALUE)
    private var allowed: InputFilter? = null
    private var listener: ((String) -> Unit)? = null

    init {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The error is cleared on every change, including one made by setText.
                binding.inputLayout.error = null
                binding.inputLayout.isErrorEnabled = false
                listener?.invoke(s?.toString().orEmpty())
            }
        })
    }

    fun setHint(hint: String) {
        binding.inputLayout.hint = hint
    }

    /** Sets the text without reporting it to the change listener. */
    fun setText(text: String) {
        // An equal text returns early, so the edit text is not set again and the listener is not
        // muted.
        if (editText.text.toString() == text) return
        val current = listener
        listener = null
        editText.setText(text)
        listener = current
    }

    fun setTextChangedListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    fun setMaxLength(length: Int) {
        maxLength = InputFilter.LengthFilter(length)
        applyFilters()
    }

    fun setAllowedCharacters(characters: String) {
        allowed = InputFilter { source, start, end, _, _, _ ->
            val kept = StringBuilder()
            // Letters are uppercased before the check, so characters must list letters in upper
            // case; with characters "AB1", typing "a1c" keeps "A1".
            for (i in start until end) {
                val c = source[i].uppercaseChar()
                if (characters.indexOf(c) >= 0) kept.append(c)
            }
            // Returning null accepts the input untouched: with "AB" typed against "AB1" nothing
            // changes, so null is returned, while "ab" returns "AB" because it differs after
            // uppercasing.
            if (kept.length == end - start && kept.toString() == source.subSequence(start, end).toString()) null else kept
        }
        applyFilters()
    }

    fun setInputType(type: Int) {
        editText.inputType = type
    }

    override fun showError(error: String) {
        binding.inputLayout.isErrorEnabled = true
        binding.inputLayout.error = error
    }

    private fun applyFilters() {
        // Replaces every filter on the edit text, so filters set there elsewhere are dropped; the
        // length filter comes before the character filter.
        editText.filters = listOfNotNull(maxLength, allowed).toTypedArray()
    }
}
