/*
 * An ActionButton that takes a preset color scheme from an integer XML attribute and applies it
 * again whenever its enabled state actually changes. Each scheme sets an enabled pair and a
 * disabled pair of text and card colors. Most disabled pairs use gray text on textColorWhite. Both
 * transparent schemes keep their white_30per background. With style None, nothing is applied, and
 * the colors from ActionButton's attributes stay.
 */
package ua.com.soltetec.driver.ui.view

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.utils.ThemeAttrs.resolveAttrData

class ButtonDriver @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ActionButton(context, attrs, defStyleAttr) {

    /**
     * Each id matches the integer read from the XML attribute. fromId throws
     * IllegalArgumentException for an unknown id such as 9, and that makes construction fail.
     */
    private enum class ButtonStyle(internal var id: Int) {
        None(0),
        Transparent(1),
        TransparentAccent(2),
        Green(3),
        Yellow(4),
        Inverse(5),
        Gray(6),
        Accent(7);

        companion object {
            public fun fromId(id: Int) =
                values().firstOrNull {
                    it.id == id
                } ?: throw IllegalArgumentException()
        }
    }

    private val style: ButtonStyle
    /**
     * Returns early when the state is unchanged, which avoids restyling. Only a real change
     * reapplies the colors.
     */
    override fun setEnabled(enabled: Boolean) {
        if (this.isEnabled == enabled) return
        super.setEnabled(enabled)
        applyStyle()
    }

    private fun applyStyle() {
        // The else branch covers None, which leaves the colors untouched.
        when (style) {
            ButtonStyle.Transparent -> applyTransparentStyle()
            ButtonStyle.TransparentAccent -> applyTransparentAccentStyle()
            ButtonStyle.Green -> applyGreenStyle()
            ButtonStyle.Yellow -> applyYellowStyle()
            ButtonStyle.Inverse -> applyInverseStyle()
            ButtonStyle.Gray -> applyGrayStyle()
            ButtonStyle.Accent -> applyAccentStyle()
            else -> {}
        }
    }

    private fun applyGrayStyle() {
        // Inside apply, setTextColor targets the label. isEnabled is qualified with
        // this@ButtonDriver, so it reads the button's state and not the label's.
        text.apply {
            if (this@ButtonDriver.isEnabled) {
                setTextColor(resolveAttrData(context, android.R.attr.textColorPrimary))
                setCardBackgroundColor(resolveAttrData(context, R.attr.colorGrayBackground))
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.textColorGray))
                setCardBackgroundColor(ContextCompat.getColor(context, R.color.textColorWhite))
            }
        }
    }

    private fun applyAccentStyle() {
        text.apply {
            if (this@ButtonDriver.isEnabled) {
                setCardBackgroundColor(resolveAttrData(context, R.attr.colorBackgroundActionButton))
                setTextColor(resolveAttrData(context, R.attr.colorButtonText))
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.textColorGray))
                setCardBackgroundColor(ContextCompat.getColor(context, R.color.textColorWhite))
            }
        }
    }

    /**
     * Only the text color differs between enabled and disabled here.
     */
    private fun applyTransparentStyle() {
        text.apply {
            if (this@ButtonDriver.isEnabled) {
                setTextColor(resolveAttrData(context, android.R.attr.textColorPrimary))
                setCardBackgroundColor(ContextCompat.getColor(context, R.color.white_30per))
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.textColorGray))
                setCardBackgroundColor(ContextCompat.getColor(context, R.color.white_30per))
            }
        }
    }

    private fun applyTransparentAccentStyle() {
        text.apply {
            if (this@ButtonDriver.isEnabled) {
                setCardBackgroundColor(ContextCompat.getColor(context, R.color.white_30per))
                setTextColor(resolveAttrData(context, R.attr.colorText))
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.textColorGray))
                setCardBackgroundColor(ContextCompat.getColor(context, R.color.white_30per))
            }
        }
    }

    private fun applyGreenStyle() {
        text.apply {
            if (this@ButtonDriver.isEnabled) {
                setCardBackgroundColor(resolveAttrData(context, R.attr.colorBackgroundGreen))
                setTextColor(ContextCompat.getColor(context, R.color.white))
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.textColorGray))
                setCardBackgroundColor(ContextCompat.getColor(context, R.color.textColorWhite))
            }
        }
    }

    private fun applyYellowStyle() {
        text.apply {
            if (this@ButtonDriver.isEnabled) {
                setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorYellowDark))
                setTextColor(ContextCompat.getColor(context, R.color.colorGrayBtn))
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.textColorGray))
                setCardBackgroundColor(ContextCompat.getColor(context, R.color.textColorWhite))
            }
        }
    }

    private fun applyInverseStyle() {
        text.apply {
            if (this@ButtonDriver.isEnabled) {
                setCardBackgroundColor(resolveAttrData(context, R.attr.colorBackgroundWhiteBlack))
                setTextColor(resolveAttrData(context, android.R.attr.textColorPrimaryInverse))
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.textColorGray))
                setCardBackgroundColor(ContextCompat.getColor(context, R.color.textColorWhite))
            }
        }
    }

    init {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.ButtonDriver
        )
        try {
            // A missing attribute falls back to None, whose id is 0.
            style = ButtonStyle.fromId(array.getInt(
                1,
                ButtonStyle.None.id
            ))
            // All caps is on unless the attribute turns it off.
            text.isAllCaps = array.getBoolean(
                0,
                true
            )
        } finally {
            array.recycle()
        }
        // Runs once, after style is assigned. Later restyling happens only through setEnabled.
        applyStyle()
    }

}
