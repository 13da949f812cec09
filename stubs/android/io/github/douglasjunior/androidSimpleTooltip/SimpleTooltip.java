// Stand-in for io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip (android-simple-tooltip is not
// served): a PopupWindow shown next to an anchor view, with only the builder members the app calls.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip {

    private final Context context;
    private final PopupWindow popup;
    private final View anchorView;
    private final int gravity;
    private final boolean transparentOverlay;
    private final int margin;

    private SimpleTooltip(Builder builder) {
        this.context = builder.context;
        this.anchorView = builder.anchorView;
        this.gravity = builder.gravity;
        this.transparentOverlay = builder.transparentOverlay;
        this.margin = builder.margin;

        View content = LayoutInflater.from(context).inflate(builder.layoutRes, null, false);
        if (builder.text != null) {
            ((TextView) content.findViewById(builder.textId)).setText(builder.text);
        }
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        if (builder.maxWidth > 0) {
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popup.setWidth(Math.min(content.getMeasuredWidth(), builder.maxWidth));
        }
        // A touch outside always dismisses, as the library's default does.
        popup.setOutsideTouchable(builder.dismissOnOutsideTouch);
        popup.setFocusable(builder.modal);
        if (builder.backgroundColor != null) {
            popup.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(builder.backgroundColor));
        }
        if (builder.dismissOnInsideTouch) {
            content.setOnClickListener(v -> popup.dismiss());
        }
        if (builder.animated) {
            // When animated is set, the library keeps moving the tooltip to and fro beside its
            // anchor. This stub only applies the platform dialog's enter and exit animation.
            popup.setAnimationStyle(android.R.style.Animation_Dialog);
        }
    }

    /** Shows the tooltip below the anchor for Gravity.BOTTOM, above it for Gravity.TOP, centred on it otherwise. */
    public void show() {
        View content = popup.getContentView();
        if (gravity == Gravity.BOTTOM) {
            popup.showAsDropDown(anchorView, 0, margin);
        } else if (gravity == Gravity.TOP) {
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popup.showAsDropDown(anchorView, 0, -(anchorView.getHeight() + content.getMeasuredHeight() + margin));
        } else {
            // For START, END or any gravity other than TOP and BOTTOM, this stub centres the
            // tooltip in the anchor's window. The library places it beside the anchor on that
            // side.
            popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        }
        if (!transparentOverlay) {
            View root = content.getRootView();
            if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
                // The library darkens the screen with an overlay that leaves the anchor
                // highlighted. This stub dims the whole window behind the popup by 0.3 instead,
                // anchor included.
                params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                params.dimAmount = 0.3f;
                ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(root, params);
            }
        }
    }

    public View findViewById(int id) {
        return popup.getContentView().findViewById(id);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }

    public static class Builder {
        private final Context context;
        private int layoutRes;
        private int textId;
        private CharSequence text;
        private View anchorView;
        private int gravity = Gravity.BOTTOM;
        private boolean dismissOnInsideTouch = true;
        private boolean animated;
        private boolean transparentOverlay = true;
        private boolean dismissOnOutsideTouch = true;
        private boolean modal = true;
        private Integer backgroundColor;
        private int margin;
        private int maxWidth;

        public Builder(Context context) {
            this.context = context;
        }

        /** The layout to show and the id of the TextView in it that takes text(). */
        public Builder contentView(int layoutRes, int textId) {
            this.layoutRes = layoutRes;
            this.textId = textId;
            return this;
        }

        /** A whole layout as the content, with no text to set. */
        public Builder contentView(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /** The gap between the anchor and the tooltip, from a dimension resource. */
        public Builder margin(int dimenRes) {
            this.margin = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismiss) {
            this.dismissOnOutsideTouch = dismiss;
            return this;
        }

        public Builder modal(boolean modal) {
            this.modal = modal;
            return this;
        }

        /** The stand-in draws no arrow. */
        public Builder showArrow(boolean showArrow) {
            return this;
        }

        /** With no arrow drawn, the arrow's drawable and colour (TransactionsActivity) go unused. */
        public Builder arrowDrawable(int drawableRes) {
            return this;
        }

        public Builder arrowColor(int color) {
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismiss) {
            this.dismissOnInsideTouch = dismiss;
            return this;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        /** The widest the tooltip may be, in pixels; 0 leaves it to wrap its content. */
        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder transparentOverlay(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
