/*
 * A card-styled button that inflates its own layout with a text label and routes clicks through a
 * listener it stores itself. The optional left image, right image and loading indicator are
 * inflated from view stubs only when first needed, and each is then cached. The constructor reads
 * the styled attributes once to set the background, text color, radius, label, indicator color,
 * image tint and images. Later setters change the same views. Because setOnClickListener only
 * stores the listener, setLoading can detach the click handler on super without losing the
 * caller's listener.
 */
package ua.com.soltetec.driver.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.view.isGone

import com.wang.avi.AVLoadingIndicatorView

import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.utils.dimenFromDp
import ua.com.soltetec.driver.utils.ThemeAttrs.resolveAttrDrawable

open class ActionButton constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Holds the caller's listener. It is kept here and not in View, so setClickEnabled can swap
     * the super listener on and off without dropping it.
     */
    private var clickListener: OnClickListener? = null
    /**
     * Stays null until getLoadingIndicator inflates the stub. A ViewStub can be inflated only
     * once, so every later call reuses this reference.
     */
    private var loadingIndicator: AVLoadingIndicatorView? = null
    /**
     * Zero means no color was set, and the indicator then takes the label's default text color.
     */
    private var indicatorColor: Int = 0
    private var leftImageView: AppCompatImageView? = null
    private var rightImageView: AppCompatImageView? = null
    /**
     * Kept so that images inflated later get the same tint as images already shown.
     */
    private var imageTintList: ColorStateList? = null
    protected val text: RobotoTextView

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    /**
     * The layout must be inflated before findViewById can find the label. Attribute values read
     * further down replace the default 4dp radius.
     */
    init {
        inflate(context, R.layout.view_action_button, this)

        // Installs the forwarding listener on super, so clicks reach clickListener from the start.
        setClickEnabled(true)
        if (!isInEditMode) {
            foreground = resolveAttrDrawable(context, R.attr.selectableItemBackground)
        }

        // Force default corner radius
        cardElevation = dimenFromDp(0)
        radius = dimenFromDp(4)
        preventCornerOverlap = true

        text = findViewById<View>(R.id.text) as RobotoTextView

        // For both colors read here, a value of 0 counts as unset and the existing color is kept.
        context.obtainStyledAttributes(attrs, R.styleable.ActionButton, 0, 0).apply {
            try {
                applyBackgroundColor(this)
                applyTextColor(this)

                radius = getDimension(
                    1,
                    dimenFromDp(4)
                )

                // A missing label becomes an empty string, and setText then hides the label with
                // GONE.
                val label = getText(6)?.toString() ?: ""
                setText(label)
                indicatorColor = getColor(4, 0)
                imageTintList = getColorStateList(2)

                // A resource id of 0 means no image, so the stub stays uninflated.
                setLeftImage(getResourceId(3, 0))
                setRightImage(getResourceId(5, 0))
            } finally {
                // Called in finally, so the TypedArray is released even if a getter throws.
                recycle()
            }
        }
    }

    /**
     * When false, super's listener is removed and no click is forwarded to clickListener until the
     * listener is enabled again.
     */
    private fun setClickEnabled(isAllow: Boolean) {
        if (isAllow) {
            super.setOnClickListener { 
                view ->

                dispatchClick(view)
            }
        } else {
            super.setOnClickListener(null)
        }
    }

    private fun applyBackgroundColor(ta: TypedArray) {
        val bgColor = ta.getColor(0, 0)
        if (bgColor != 0) {
            setCardBackgroundColor(bgColor)
        }
    }

    private fun applyTextColor(ta: TypedArray) {
        val color = ta.getColor(7, 0)
        if (color != 0) {
            text.setTextColor(color)
        }
    }

    private fun dispatchClick(v: View) {
        clickListener?.onClick(v)
    }

    /**
     * ViewStub.inflate removes the stub from the hierarchy. A second lookup would find nothing and
     * the !! would throw, so the inflated view is cached.
     */
    private fun getLeftImage(): AppCompatImageView {
        if (leftImageView == null) {
            leftImageView = (findViewById<ViewStub>(R.id.buttonLeftImage)!!
                .inflate() as AppCompatImageView)
        }

        return leftImageView!!
    }

    private fun getLoadingIndicator(): AVLoadingIndicatorView {
        if (loadingIndicator == null) {
            loadingIndicator = findViewById<ViewStub>(R.id.buttonLoadingIndicator)!!
                .inflate() as AVLoadingIndicatorView
            // The color is fixed at inflation time. Later changes to the label's text color do not
            // reach the indicator.
            loadingIndicator?.setIndicatorColor(if (indicatorColor != 0) indicatorColor else text.textColors.defaultColor)
        }

        return loadingIndicator!!
    }

    private fun getRightImage(): AppCompatImageView {
        if (rightImageView == null) {
            rightImageView = (findViewById<ViewStub>(R.id.buttonRightImage)!!
                .inflate() as AppCompatImageView)
        }

        return rightImageView!!
    }

    /**
     * When true, clicks are detached, the indicator shows and the label turns INVISIBLE, so it
     * keeps its space and the button does not shrink. Even setLoading(false) inflates the
     * indicator, which then stays GONE.
     */
    fun setLoading(isShow: Boolean) {
        setClickEnabled(!isShow)
        getLoadingIndicator().visibility = if (isShow) View.VISIBLE else View.GONE
        text.visibility = if (isShow) View.INVISIBLE else View.VISIBLE
    }

    fun setColor(color: Int) {
        setCardBackgroundColor(color)
    }

    /**
     * Updates images that are already inflated. Images not yet inflated pick up the stored tint in
     * setLeftImage or setRightImage.
     */
    fun setImageTintList(colorStateList: ColorStateList?) {
        this.imageTintList = colorStateList
        leftImageView?.imageTintList = colorStateList
        rightImageView?.imageTintList = colorStateList
    }

    /**
     * A resId of 0 or less is ignored, and it does not clear an image already set.
     */
    fun setLeftImage(resId: Int) {
        if (resId > 0) {
            getLeftImage().apply {
                setImageResource(resId)
                imageTintList = this@ActionButton.imageTintList
            }
        }
    }

    /**
     * Only stores the listener. The listener set on super in setClickEnabled calls dispatchClick,
     * which forwards to it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }

    fun setRightImage(resId: Int) {
        if (resId > 0) {
            getRightImage().apply {
                setImageResource(resId)
                imageTintList = this@ActionButton.imageTintList
            }
        }
    }

    /**
     * An empty string hides the label with GONE, unlike loading, which uses INVISIBLE.
     */
    fun setText(string: String) {
        this.text.text = string
        this.text.isGone = string.isEmpty()
    }

    fun setText(resId: Int) {
        setText(context.getText(resId).toString())
    }

    fun setTextColor(color: Int) {
        this.text.setTextColor(color)
    }
}
