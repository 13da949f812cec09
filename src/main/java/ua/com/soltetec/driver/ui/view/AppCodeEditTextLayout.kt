/*
 * A vertical layout that wraps one AppCodeEditText declared in XML, with a single label below it
 * that shows either error text or helper text. setError and setHelperText each reset the other
 * mode on the edit text before they write the label. Any edit clears the label text.
 */
package ua.com.soltetec.driver.ui.view

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import app.ui.binding.ViewTextBinding

class AppCodeEditTextLayout constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr) {
    private var editText: AppCodeEditText? = null
    private val binding: ViewTextBinding

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    init {
        binding = ViewTextBinding.inflate(LayoutInflater.from(context), this)

        orientation = VERTICAL
    }

    /**
     * Every child is inserted at index 0. The XML child is added after the binding's views, so it
     * ends up first and sits above the label.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, 0, params)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // This relies on the ordering from addView. If the edit text is absent, every later call
        // on it does nothing.
        editText = getChildAt(0) as AppCodeEditText?
        editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Only the text is cleared. The label's visibility and color stay as they were.
                binding.labelText.text = ""
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
        })
    }

    fun setError(error: String) {
        editText?.setError(error.isNotEmpty())
        editText?.helperShown = false
        binding.labelText.text = error
        // With no edit text, red is used here and green in setHelperText.
        binding.labelText.setTextColor(editText?.errorColor ?: Color.RED)
        binding.labelText.visibility = if (error.isEmpty()) View.GONE else View.VISIBLE
    }

    fun setHelperText(text: String) {
        editText?.helperShown = text.isNotEmpty()
        editText?.setError(false)
        binding.labelText.text = text
        binding.labelText.setTextColor(editText?.helperColor ?: Color.GREEN)
        binding.labelText.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }
}
