/*
 * A FrameLayout whose background is a ripple over a rounded GradientDrawable that can have a
 * stroke. Every setter stores its value and rebuilds the whole drawable from all the fields. The
 * radii come from one uniform value, or from four per-corner values when the uniform value is
 * zero. With autoCorners set from attributes, onMeasure sets the uniform radius to half the
 * measured height.
 */
package ua.com.soltetec.driver.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import androidx.appcompat.content.res.AppCompatResources

import ua.com.soltetec.driver.R

class AppCornersLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Stored as a resolved color int. The background and stroke colors are kept as resource ids
     * and resolved on each rebuild.
     */
    private var rippleColor = Color.WHITE
    @ColorRes
    @DrawableRes
    private var backgroundColorRes = 0
    private var strokeColorRes = 0
    private var strokeWidth = 0f
    private var corners = 0f
    private var cornerLeftTop = 0f
    private var cornerRightTop = 0f
    private var cornerRightBottom = 0f
    private var cornerLeftBottom = 0f
    private var autoCorners = false
    /**
     * Clears autoCorners, so onMeasure no longer replaces the radius given here.
     */
    fun setCorners(corners: Float) {
        this.corners = corners
        autoCorners = false
        updateBackground()
    }

    /**
     * These radii are used only while the uniform radius is 0f.
     */
    fun setCornerRadii(
        cornerLeftTop: Float,
        cornerRightTop: Float,
        cornerRightBottom: Float,
        cornerLeftBottom: Float
    ) {
        this.cornerLeftTop = cornerLeftTop
        this.cornerRightTop = cornerRightTop
        this.cornerRightBottom = cornerRightBottom
        this.cornerLeftBottom = cornerLeftBottom
        updateBackground()
    }

    fun setRippleColorRes(@ColorRes colorRes: Int) {
        rippleColor = ContextCompat.getColor(context, colorRes)
        updateBackground()
    }

    fun setBackgroundColorRes(@ColorRes colorRes: Int) {
        backgroundColorRes = colorRes
        updateBackground()
    }

    fun setStroke(@Dimension stroke: Float) {
        strokeWidth = stroke
        updateBackground()
    }

    fun setStrokeColor(@ColorRes color: Int) {
        strokeColorRes = color
        updateBackground()
    }

    /**
     * RoundRectShape and GradientDrawable take eight values, an x and a y radius for each corner,
     * in the order left-top, right-top, right-bottom, left-bottom. So each radius is written
     * twice. For example, corners=0 and cornerLeftTop=8 gives [8,8,rt,rt,rb,rb,lb,lb].
     */
    private fun updateBackground() {
        var corners = FloatArray(8)
        corners[0] = this.corners
        corners[1] = this.corners
        corners[2] = this.corners
        corners[3] = this.corners
        corners[4] = this.corners
        corners[5] = this.corners
        corners[6] = this.corners
        corners[7] = this.corners
        // Any non-zero uniform radius wins over the per-corner values.
        if (this.corners == 0f) {
            corners = FloatArray(8)
            corners[0] = cornerLeftTop
            corners[1] = cornerLeftTop
            corners[2] = cornerRightTop
            corners[3] = cornerRightTop
            corners[4] = cornerRightBottom
            corners[5] = cornerRightBottom
            corners[6] = cornerLeftBottom
            corners[7] = cornerLeftBottom
        }
        val r = RoundRectShape(corners, null, null)
        // The mask keeps the ripple inside the same rounded outline as the background.
        val mask = ShapeDrawable(r)
        mask.paint.color = rippleColor
        val rippleColors = arrayOf(
            intArrayOf(android.R.attr.state_enabled)
        )
        val colorStateList = ColorStateList(
            rippleColors,
            intArrayOf(rippleColor)
        )
        val gradientDrawable = GradientDrawable()
        // A resource id of 0 leaves the gradient without a fill.
        if (backgroundColorRes != 0) {
            gradientDrawable.setColor(AppCompatResources.getColorStateList(context, backgroundColorRes))
        }
        gradientDrawable.cornerRadii = corners
        // A stroke needs both a width and a color. The width is cut to whole pixels, so 1.5
        // becomes 1.
        if (strokeWidth != 0f && strokeColorRes != 0) {
            gradientDrawable.setStroke(
                strokeWidth.toInt(),
                AppCompatResources.getColorStateList(context, strokeColorRes)
            )
        }
        background = RippleDrawable(colorStateList, gradientDrawable, mask)
    }

    /**
     * For example, a measured height of 45 gives half = 22 through integer division. setCorners
     * also clears autoCorners, so only the first measure whose half-height differs from corners
     * changes the radius.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val half = (measuredHeight / 2).toFloat()
        if (autoCorners) {
            if (corners == half) {
                return
            }
            setCorners(half)
        }
    }

    /**
     * Runs after the property initializers. A missing ripple attribute returns 0 and replaces the
     * WHITE default.
     */
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.AppCornersLayout)
        try {
            rippleColor = a.getColor(8, 0)
            backgroundColorRes = a.getResourceId(0, 0)
            strokeColorRes = a.getResourceId(10, 0)
            strokeWidth = a.getDimension(9, 0f)
            corners = a.getDimension(7, 0f)
            cornerLeftTop = a.getDimension(4, 0f)
            cornerRightTop = a.getDimension(6, 0f)
            cornerRightBottom = a.getDimension(5, 0f)
            cornerLeftBottom = a.getDimension(3, 0f)
            autoCorners = a.getBoolean(2, false)
            updateBackground()
        } finally {
            a.recycle()
        }
    }
}
