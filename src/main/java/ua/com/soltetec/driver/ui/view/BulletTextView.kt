/*
 * A horizontal row of two labels from TwoLabelsBinding. The first label holds a bullet mark and
 * the second holds the text. Both are set from XML attributes and can be changed later through the
 * setters.
 */
package ua.com.soltetec.driver.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import app.ui.binding.TwoLabelsBinding

import ua.com.soltetec.driver.R

class BulletTextView constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val binding: TwoLabelsBinding

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    init {
        binding = TwoLabelsBinding.inflate(LayoutInflater.from(context), this)

        orientation = HORIZONTAL

        context.obtainStyledAttributes(
            attrs,
            R.styleable.BulletTextView,
            0,
            0
        ).apply {
            // A missing text attribute becomes an empty string. A missing bullet falls back to the
            // Unicode bullet character U+2022.
            val text = getString(1)
            setText(text ?: "")
            val bullet = getString(0) ?: "\u2022"
            setBullet(bullet)
            recycle()
        }
    }

    fun setBullet(value: CharSequence) {
        binding.firstText.text = value
    }

    fun setText(value: CharSequence) {
        binding.secondText.text = value
    }
}
