/*
 * A profile row that shows a title and a value, starting as a plain, non-clickable display. Both
 * properties can be set from XML attributes or in code, and their setters write straight into the
 * inflated layout. Setting a click listener turns the row into a tappable one and reveals its
 * image.
 */
package ua.com.soltetec.driver.ui.account.profile.fields

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.TextImageItemBinding
import androidx.appcompat.content.res.AppCompatResources
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.utils.ThemeAttrs

class ProfileTextFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    // The layout is inflated into this view, so its root is the first child
    private val binding = run {
        // The binding is declared before the properties and the init block, so it already exists
        // when their setters run.
        View.inflate(context, R.layout.view_profile_text_field, this)
        TextImageItemBinding.bind(getChildAt(0))
    }

    var title: String = ""
        set(value) {
            field = value
            binding.titleText.text = value
        }

    var value: String? = null
        set(value) {
            field = value
            // Null and empty values are treated the same way: a placeholder string is shown in the
            // disabled color. The stored field keeps the real value, so "" reads back as "", not
            // as the placeholder.
            if (value.isNullOrEmpty()) {
                binding.subtitleText.setTextColor(ThemeAttrs.resolveAttrData(context, R.attr.colorTextDisabled))
                binding.subtitleText.setText(R.string.profile_field_value_empty)
            } else {
                binding.subtitleText.setTextColor(ThemeAttrs.resolveAttrData(context, R.attr.colorPrimary))
                binding.subtitleText.text = value
            }
        }

    /**
     * Assigning title and value here runs their setters, so the attribute values reach the views.
     * A missing title attribute becomes "".
     */
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ProfileTextFieldView)
        title = a.getString(R.styleable.ProfileTextFieldView_profileTextFieldView_title) ?: ""
        value = a.getString(R.styleable.ProfileTextFieldView_profileTextFieldView_value)
        a.recycle()
        // Until a listener is set, the row has no background, is neither clickable nor focusable,
        // and hides its image.
        isClickable = false
        isFocusable = false
        background = null
        binding.image.visibility = View.GONE
    }

    fun setOnClickListener(listener: () -> Unit) {
        // A pressed-state foreground is added so that the row, which has no background, shows
        // touch feedback.
        foreground = AppCompatResources.getDrawable(context, R.drawable.bg_format_foreground_dark)
        isClickable = true
        isFocusable = true
        binding.image.visibility = View.VISIBLE
        // The explicit View.OnClickListener selects the View overload. A bare lambda would resolve
        // to this method itself.
        setOnClickListener(View.OnClickListener { listener() })
    }
}
