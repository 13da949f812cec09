/*
 * Builds a BottomSheetDialog in one pass. The builder collects the options, and build wraps the
 * content in a padded FrameLayout whose foreground paints an AccentStrip. It then applies the
 * cancel, dim and sheet-behavior settings before wrapping the dialog, and the returned object
 * exposes only show and dismiss.
 */
package tooltip

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet showing one content view, a layout or a view given to the builder, with a strip
 * of the accent colour on top.
 */
class BottomDialog private constructor(private val dialog: BottomSheetDialog) {

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    class BottomSheetBuilder(private val context: Context?) {
        private var layoutRes = 0
        private var customView: View? = null
        private var margin = 0
        private var accentColor = 0
        private var fullScreen = false
        private var draggable = true
        private var dimmed = true
        private var skipCollapsed = true
        private var hideOnScroll = true
        private var cancelable = true

        fun setLayoutRes(@LayoutRes layoutRes: Int) = apply { this.layoutRes = layoutRes }

        /** The second argument is the layout the view came from, 0 when built in code. */
        fun setCustomView(view: View, layoutRes: Int) = apply { customView = view }

        /** The sheet opens at the bottom of the screen whatever the anchor. */
        fun setAnchor(anchor: View) = this

        fun setGravity(gravity: Int) = this

        fun setMargin(@DimenRes margin: Int) = apply { this.margin = margin }

        fun setAccentColor(color: Int) = apply { accentColor = color }

        fun setFullScreen(fullScreen: Boolean) = apply { this.fullScreen = fullScreen }

        fun setDraggable(draggable: Boolean) = apply { this.draggable = draggable }

        fun setDimmed(dimmed: Boolean) = apply { this.dimmed = dimmed }

        fun setSkipCollapsed(skipCollapsed: Boolean) = apply { this.skipCollapsed = skipCollapsed }

        fun setHideOnScroll(hideOnScroll: Boolean) = apply { this.hideOnScroll = hideOnScroll }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun build(): BottomDialog {
            // A builder made with a null context fails here with an IllegalArgumentException.
            val context = requireNotNull(context)
            val dialog = BottomSheetDialog(context)
            // A custom view wins over layoutRes. The layout is inflated against a throwaway
            // FrameLayout without attaching it, so its root keeps the layout params from its XML.
            // A view that already has a parent is detached from it first, because addView below
            // throws for a view that has a parent.
            val content = customView ?: LayoutInflater.from(context).inflate(layoutRes, FrameLayout(context), false)
            (content.parent as? ViewGroup)?.removeView(content)
            // margin is a dimen resource id, with 0 meaning none. Its pixel size pads all four
            // sides; for example, a 16dp dimen at density 2 gives 32 px.
            val padding = if (margin != 0) context.resources.getDimensionPixelSize(margin) else 0
            val frame = FrameLayout(context).apply {
                setPadding(padding, padding, padding, padding)
                // A colour of 0 means no strip. The foreground draws over the content, so the
                // strip covers the top edge of the padded frame.
                foreground = if (accentColor != 0) AccentStrip(accentColor) else null
                addView(content)
            }
            dialog.setContentView(frame)
            dialog.setCancelable(cancelable)
            // One flag governs both cancelling with back and tapping outside the sheet.
            dialog.setCanceledOnTouchOutside(cancelable)
            if (!dimmed) dialog.window?.setDimAmount(0f)
            dialog.behavior.isDraggable = draggable
            dialog.behavior.skipCollapsed = skipCollapsed
            // The expanded state is set only when fullScreen is on; otherwise the behavior keeps
            // its default state.
            if (fullScreen) dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            return BottomDialog(dialog)
        }
    }

    /** A thin strip of the accent colour along the top edge. */
    private class AccentStrip(color: Int) : ColorDrawable(color) {
        override fun draw(canvas: android.graphics.Canvas) {
            canvas.save()
            // Clips drawing to the top 6 pixels of the bounds, so the ColorDrawable's full-bounds
            // fill shows only as a strip. save and restore keep the clip from affecting later
            // drawing.
            canvas.clipRect(bounds.left, bounds.top, bounds.right, bounds.top + 6)
            super.draw(canvas)
            canvas.restore()
        }
    }
}
