/*
 * Shows Color values in the base drop-down by their names and turns a picked name back into its
 * Color.
 */
package app.ui.fields

import android.content.Context
import android.util.AttributeSet
import ua.com.soltetec.driver.core.Color

/**
 * A drop-down of car colours, shown by name.
 */
class ColorPickerField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : DropdownField(context, attrs, defStyleAttr) {

    private var colors: Array<Color> = emptyArray()

    fun setItems(items: Array<Color>) {
        colors = items
        setItems(items.map { it.name }.toTypedArray())
    }

    fun setSelectedItem(item: Color?) {
        setSelectedItem(item?.name)
    }

    /**
     * The JvmName keeps this from clashing on the JVM with the base setOnItemClickListener, as
     * both take a Function1. A name shared by two colours resolves to the first; a name with no
     * Color calls nothing.
     */
    @JvmName("setOnColorClickListener")
    fun setOnItemClickListener(listener: (Color) -> Unit) {
        setOnItemClickListener { name: String -> colors.firstOrNull { it.name == name }?.let(listener) }
    }
}
