/*
 * Shows a tappable banner with a ripple animation, a title, a subtitle and an optional close
 * control, all inflated from FrameRippleBinding into this layout. The init block inflates the
 * layout, wires the two click handlers and starts the ripple. It then applies XML attributes
 * through the same setters that callers use later. A tap on compatLayout opens the store page with
 * an ACTION_VIEW intent and then notifies the redirect listener. A tap on imageView only invokes
 * onCloseListener, so hiding the banner is left to the caller.
 */
package ua.com.soltetec.driver.ui.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.binding.FrameRippleBinding
import app.di.StyleableAttrs

class NewAppBanner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val binding: FrameRippleBinding
    /**
     * Set only through setOnRedirectToInstallListener, and invoked only after the store intent has
     * been started.
     */
    private var redirectToInstallListener: (() -> Unit)? = null
    var onCloseListener: (() -> Unit)? = null

    /**
     * Each of the three color properties stores its value and pushes it to a view only when it is
     * non-null, so assigning null keeps whatever color the view already shows. The null
     * initializers write the field directly, so these setters first run from init, after binding
     * exists.
     */
    var backgroundColor: Int? = null
        set(value) {
            field = value
            value?.let {
                val context = binding.compatLayout
                context.setBackgroundColor(it)
            }
        }

    var titleColor: Int? = null
        set(value) {
            field = value
            value?.let {
                val text = binding.secondaryText
                text.setTextColor(it)
            }
        }

    var subtitleColor: Int? = null
        set(value) {
            field = value
            value?.let {
                val text = binding.primaryText
                text.setTextColor(it)
            }
        }

    init {
        // Inflated with attachToRoot true, so the layout becomes this view's child. Every setter
        // below reads binding, so this must come first.
        binding = FrameRippleBinding.inflate(LayoutInflater.from(context), this, true)
        binding.compatLayout.setOnClickListener(this::onInstallClick)
        binding.imageView.setOnClickListener(this::onCloseClick)

        binding.rippleView.startRippleIfIdle()

        val visibility = if (shouldShowBanner()) View.VISIBLE else View.GONE
        binding.compatLayout.visibility = visibility

        // Without XML attributes, the texts, close control and colors keep the values from the
        // inflated layout.
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, StyleableAttrs.FrameRipple).run {
                try {
                    val title = getString(4)
                    val subtitle = getString(2)
                    val isClosable = getBoolean(1, false)

                    // Blank strings are skipped, so the layout's own text and visibility stay in
                    // place.
                    if (!title.isNullOrBlank()) {
                        this@NewAppBanner.title = title
                    }
                    if (!subtitle.isNullOrBlank()) {
                        this@NewAppBanner.subtitle = subtitle
                    }

                    // Called whenever attributes exist. If the attribute is absent, the default
                    // false hides the close container.
                    setClosable(isClosable)

                    // The hasValue guards stop an unset color from replacing the layout's color.
                    if (hasValue(0)) {
                        val color = getColor(0, Color.TRANSPARENT)
                        backgroundColor = color
                    }
                    if (hasValue(5)) {
                        val color = getColor(
                            5,
                            binding.secondaryText.currentTextColor
                        )
                        titleColor = color
                    }
                    if (hasValue(3)) {
                        val color = getColor(
                            3,
                            binding.primaryText.currentTextColor
                        )
                        subtitleColor = color
                    }
                } finally {
                    // Recycled in finally, so the TypedArray is returned even if reading an
                    // attribute throws.
                    recycle()
                }
            }
        }
    }

    private fun onInstallClick(view: View) {
        redirectToInstall()
    }

    private fun onCloseClick(view: View) {
        onCloseListener?.invoke()
    }

    /**
     * The intent is started before the listener runs. If startActivity throws, for example when no
     * app can handle the link, the listener is not called.
     */
    private fun redirectToInstall() {
        val url = "https://play.google.com/store/apps/details?id=ua.com.soltetec.drivernew"
        if (url.isEmpty()) return
        openUrl(url)
        redirectToInstallListener?.invoke()
    }

    private fun shouldShowBanner(): Boolean {
        return true
    }

    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
        context.startActivity(intent)
    }

    fun applyBackgroundColor(color: Int) {
        backgroundColor = color
    }

    /**
     * A null or blank title also hides its text view, and a later non-blank title shows it again;
     * subtitle works the same way.
     */
    var title: CharSequence?
        get() = binding.secondaryText.text
        set(text) {
            binding.secondaryText.setText(text)
            val visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.secondaryText.visibility = visibility
        }

    var subtitle: CharSequence?
        get() = binding.primaryText.text
        set(text) {
            binding.primaryText.setText(text)
            val visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.primaryText.visibility = visibility
        }

    fun setClosable(closable: Boolean) {
        binding.container.visibility = if (closable) View.VISIBLE else View.GONE
    }

    fun setOnRedirectToInstallListener(listener: () -> Unit) {
        redirectToInstallListener = listener
    }
}
