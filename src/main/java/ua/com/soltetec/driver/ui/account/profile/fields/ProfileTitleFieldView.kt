/*
 * A section header that shows a title, an optional status badge and an optional edit button. The
 * badge is driven by status: NONE hides it, and ON_CHECK or EMPTY show it with a fixed label and a
 * theme-colored tint. The edit button stays hidden until setOnEditClickListener is called. In the
 * reused layout, the title goes into subtitleText and the badge into titleText.
 */
package ua.com.soltetec.driver.ui.account.profile.fields

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.ToolbarItemBinding
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.utils.ThemeAttrs

class ProfileTitleFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    enum class FieldStatus {
        NONE, ON_CHECK, EMPTY
    }

    // The layout is inflated into this view, so its root is the first child
    private val binding = run {
        View.inflate(context, R.layout.view_profile_title_field, this)
        ToolbarItemBinding.bind(getChildAt(0))
    }

    var title: String = ""
        set(value) {
            field = value
            // The subtitleText view carries the title, because titleText is used for the badge.
            binding.subtitleText.setText(value)
        }

    var status: FieldStatus = FieldStatus.NONE
        set(value) {
            field = value
            // For example, ON_CHECK makes the badge visible with the on-check label and the
            // theme's warning color, while EMPTY uses the empty label with the danger color.
            when (status) {
                FieldStatus.NONE -> binding.titleText.visibility = View.GONE
                FieldStatus.ON_CHECK -> {
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.setText(R.string.profile_field_on_check)
                    binding.titleText.backgroundTintList = ColorStateList.valueOf(ThemeAttrs.resolveAttrData(context, R.attr.colorStatusWarning))
                }
                FieldStatus.EMPTY -> {
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.setText(R.string.profile_field_empty)
                    binding.titleText.backgroundTintList = ColorStateList.valueOf(ThemeAttrs.resolveAttrData(context, R.attr.colorStatusDanger))
                }
            }
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ProfileTitleFieldView)
        title = a.getString(R.styleable.ProfileTitleFieldView_profileTitleFieldView_title) ?: ""
        a.recycle()
        // A property initializer does not run its setter, so this explicit assignment is what
        // hides the badge at start.
        status = FieldStatus.NONE
        // The close button serves as the edit button, and it stays hidden until an edit listener
        // is set.
        binding.closeButton.visibility = View.GONE
    }

    fun setOnEditClickListener(listener: () -> Unit) {
        // Setting a listener both reveals the button and wires it. There is no way here to hide it
        // again.
        binding.closeButton.visibility = View.VISIBLE
        binding.closeButton.setOnClickListener { listener() }
    }
}
