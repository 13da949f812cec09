/*
 * Draws a dot at the center in the theme accent color, with expanding, fading rings around it.
 * startRippleIfIdle starts a self-repeating chain in which each ring animates for 2500 ms and
 * schedules the next ring 500 ms after its own spawn. As a result, about five rings overlap once
 * the view is running. onDraw paints every ring in the shared list and then the dot on top.
 */
package ua.com.soltetec.driver.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import kotlin.math.max
import ua.com.soltetec.driver.R

class RippleEffectView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var centerDotRadius = 0f

    /**
     * Set by startRippleIfIdle and cleared only when the ring list becomes empty. This keeps a
     * second call from starting a second chain.
     */
    private var running = false

    private val ripples = ArrayList<Ripple>()

    init {
        // resolveThemeColor returns the resolved attribute's raw data, which is the color value
        // when the accent resolves to a color.
        val typedValue = resolveThemeColor(this.context, android.R.attr.colorAccent)

        strokePaint.color = typedValue
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = 4f

        fillPaint.color = typedValue
        fillPaint.style = Paint.Style.FILL

        centerDotRadius = this.context.resources
            .getDimensionPixelSize(R.dimen.ripple_center_dot_radius).toFloat()
    }

    private fun resolveThemeColor(context: Context, attr: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attr, typedValue, true)
        return typedValue.data
    }

    private fun spawnRipple() {

        val ripple = Ripple()
        ripples.add(ripple)

        // Width and height are read when each ring spawns, so a ring spawned before layout has a
        // target radius of 0. For a 400 by 200 view, the radius grows to 200 px while alpha falls
        // linearly, reaching 127 at the midpoint.
        val animator = ValueAnimator.ofFloat(
            0f,
            max(width, height) / 2f
        ).apply {
            duration = 2500L

            addUpdateListener { animation ->
                ripple.radius = animation.animatedValue as Float
                ripple.alpha = (255 * (1f - animation.animatedFraction)).toInt()
                this@RippleEffectView.invalidate()
            }
        }

        animator.start()

        // Removal is timed to match the animation length, so both durations must change together.
        postDelayed({ removeRipple(ripple) }, 2500L)
        postDelayed({ restartRipple() }, 500L)
    }

    private fun removeRipple(ripple: Ripple) {
        ripples.remove(ripple)

        if (ripples.isEmpty()) {
            running = false
        }
    }

    private fun restartRipple() {
        spawnRipple()
    }

    fun startRippleIfIdle() {

        if (running) {
            return
        }

        running = true
        spawnRipple()
    }

    private class Ripple {
        var radius = 0f
        var alpha = 255
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        for (ripple in ripples) {
            // strokePaint is shared across rings, so its alpha is set for each ring before it is
            // drawn.
            strokePaint.alpha = ripple.alpha
            canvas.drawCircle(
                width / 2f,
                height / 2f,
                ripple.radius,
                strokePaint
            )
        }

        canvas.drawCircle(
            width / 2f,
            height / 2f,
            centerDotRadius,
            fillPaint
        )
    }

    companion object

}
