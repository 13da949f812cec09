/*
 * Wraps a text input layout and its drop-down view in one field, fed by a string array. A clicked
 * position is mapped back through the array last given to setItems, and any error shown is cleared
 * as soon as a choice is made.
 */
package app.ui.fields

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import app.ui.binding.SpinnerFieldBinding
import app.ui2.ErrorDisplay

/**
 * A field of the profile group form that takes one of a list of texts.
 */
open class DropdownField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ErrorDisplay {

    /**
     * Inflated into this frame on construction, so subclasses can use binding from their own
     * initialisers.
     */
    protected val binding = SpinnerFieldBinding.inflate(LayoutInflater.from(context), this, true)
    private var items: Array<String> = emptyArray()

    fun setHint(hint: String) {
        binding.inputLayout.hint = hint
    }

    fun setItems(items: Array<String>) {
        this.items = items
        binding.spinner.setAdapter(ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, items))
    }

    fun setSelectedItem(item: String?) {
        binding.spinner.setText(item, false)
    }

    fun setOnItemClickListener(listener: (String) -> Unit) {
        binding.spinner.setOnItemClickListener { _, _, position, _ ->
            binding.inputLayout.error = null
            binding.inputLayout.isErrorEnabled = false
            // position indexes the adapter built from items in setItems, so the two stay in step
            // only while setItems is how the adapter is set.
            listener(items[position])
        }
    }

    override fun showError(error: String) {
        binding.inputLayout.isErrorEnabled = true
        binding.inputLayout.error = error
    }
}
