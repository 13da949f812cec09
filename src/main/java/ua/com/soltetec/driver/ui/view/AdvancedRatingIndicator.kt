/*
 * Draws a faint full-circle track and a coloured arc that starts at the top and runs clockwise,
 * sweeping shown / max of 360 degrees. The maximum is read once from attributes. setStyle changes
 * only the arc colour and setValue sets or animates shown. Every change invalidates the view so
 * onDraw repaints.
 */
package ua.com.soltetec.driver.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import ua.com.soltetec.driver.R

/**
 * A ring filled in proportion to a value out of the indicator's maximum (attribute
 * indicatorMax, 5 by default), coloured by the style: maximum, high or low.
 */
class AdvancedRatingIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Opaque ARGB literals; toInt is needed because these values exceed Int's range as Long
     * literals.
     */
    enum class Style(val color: Int) {
        MAXIMUM(0xFF4CAF50.toInt()),
        HIGH(0xFFFFC107.toInt()),
        LOW(0xFFF44336.toInt())
    }

    private val max: Float
    /**
     * The value currently drawn, which lags the target while an animation runs.
     */
    private var shown = 0f
    private var animator: ValueAnimator? = null
    private val bounds = RectF()
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = 0x22000000
    }
    private val progress = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Style.LOW.color
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.AdvancedRatingIndicator)
        max = a.getFloat(R.styleable.AdvancedRatingIndicator_indicatorMax, 5f)
        a.recycle()
    }

    fun setStyle(style: Style) {
        progress.color = style.color
        invalidate()
    }

    /** The value is kept within 0 and the maximum; animate moves the ring to it over a moment. */
    fun setValue(value: Float, animate: Boolean) {
        // A value of 7 with max 5 becomes 5, and -1 becomes 0.
        val target = value.coerceIn(0f, max)
        // A running animation is cancelled so it stops overwriting shown. The new one starts from
        // the current shown, so a change mid-animation continues without a jump.
        animator?.cancel()
        if (!animate) {
            shown = target
            invalidate()
            return
        }
        animator = ValueAnimator.ofFloat(shown, target).apply {
            duration = 600
            addUpdateListener {
                shown = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is 10% of the smaller side, and the oval is inset by one full stroke. A
        // 100x100 view gets stroke 10 and an oval from 10 to 90. A shown value of 4 out of 5
        // sweeps 288 degrees.
        val stroke = minOf(width, height) * 0.1f
        track.strokeWidth = stroke
        progress.strokeWidth = stroke
        bounds.set(stroke, stroke, width - stroke, height - stroke)
        canvas.drawArc(bounds, 0f, 360f, false, track)
        canvas.drawArc(bounds, -90f, 360f * shown / max, false, progress)
    }
}
