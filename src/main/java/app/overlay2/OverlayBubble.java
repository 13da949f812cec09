/*
 * Draws a draggable floating bubble in a system overlay window and serves as the BubblePresenter's
 * view, registering itself with the presenter on construction. The presenter calls show with a
 * stored position. updateBubble then inflates and adds the view on first use, or moves it if it is
 * already attached, after computing where its top-left corner may go. Touches feed a gesture
 * detector, where a confirmed tap opens MainActivity and removes the bubble. They also feed a drag
 * handler that moves and clamps the window and saves the position on release. On configuration
 * changes the bubble keeps its place as a share of the new screen size.
 */
package app.overlay2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;

import androidx.core.view.GestureDetectorCompat;

import kotlin.jvm.internal.Intrinsics;

import app.overlay2.BubblePresenter.BubbleView;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.MainActivity;
import ua.com.soltetec.driver.utils.DimensionUtils;

public final class OverlayBubble implements BubbleView {
    private final Context context;
    /**
     * Inflated once by inflateBubble and then reused. hide only detaches it, so a later show
     * re-adds the same view.
     */
    private View bubbleView;
    private GestureDetectorCompat gestureDetector;
    private final WindowManager.LayoutParams layoutParams;
    /**
     * Holds the last requested or dragged position; requested ones are stored before clamping.
     * onConfigurationChanged rescales it to the new screen.
     */
    private Point lastPosition;
    /**
     * Screen size in pixels that the current position refers to. It is null until the first show
     * or configuration change.
     */
    private Point lastScreenSize;
    /**
     * Resting alpha of the bubble image; the image is fully opaque only while touched.
     */
    private final float hiddenAlpha = 0.7f;
    private final WindowManager windowManager;
    private final BubblePresenter presenter;
    /**
     * Allowed range for the window's top-left corner, recomputed on each updateBubble. Until then
     * it is an empty Rect.
     */
    private Rect screenBounds = new Rect();

    public OverlayBubble(Context context, BubblePresenter presenter) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        this.context = context;
        this.presenter = presenter;
        Object systemService = context.getSystemService("window");
        // This is null when the service is not a WindowManager; show and updateBubble then do
        // nothing.
        this.windowManager = systemService instanceof WindowManager ? (WindowManager) systemService : null;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, PixelFormat.TRANSLUCENT);
        // application overlay window on API 26+, phone window before
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // not focusable, not limited to the screen
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // The detector only sees events that the touch listener set in inflateBubble hands to it.
        this.gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                Intrinsics.checkNotNullParameter(event, "e");
                // a tap brings the main screen to the front and removes the bubble
                OverlayBubble.this.context.startActivity(new Intent(OverlayBubble.this.context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                OverlayBubble.this.hide();
                return true;
            }
        });
        // top | start
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        this.layoutParams = layoutParams;
        // Registering here lets the presenter call show and hide as soon as the bubble exists.
        presenter.attachView(this);
    }

    @Override
    public void show(int brightness, int volume) {
        // Nothing happens without overlay permission or a window manager. The two arguments become
        // the x and y of the target position; the presenter passes the stored quick-launch X and
        // Y.
        if (DriverApplication.getInstance().canDrawOverlays() && this.windowManager != null) {
            Point lastScreenSize = this.lastScreenSize;
            // Before any configuration change is seen, the screen size comes from the current
            // configuration, converted from dp to pixels.
            if (lastScreenSize == null) {
                lastScreenSize = new Point(DimensionUtils.dpToPx(this.context.getResources().getConfiguration().screenWidthDp), DimensionUtils.dpToPx(this.context.getResources().getConfiguration().screenHeightDp));
            }
            updateBubble(new Point(brightness, volume), lastScreenSize);
        }
    }

    @Override
    public void hide() {
        // Only an attached view is removed. removeView clears its parent, so isAttached turns
        // false and the next show adds the same view again.
        if (isAttached()) {
            Object systemService = this.context.getSystemService("window");
            WindowManager windowManager = systemService instanceof WindowManager ? (WindowManager) systemService : null;
            if (windowManager != null) {
                windowManager.removeView(this.bubbleView);
            }
        }
    }

    public final void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        Point point = new Point(DimensionUtils.dpToPx(newConfig.screenWidthDp), DimensionUtils.dpToPx(newConfig.screenHeightDp));
        // When the bubble is not shown, or the size is unchanged, only the size is recorded for
        // the next show to use.
        if (!isAttached() || Intrinsics.areEqual(point, this.lastScreenSize)) {
            this.lastScreenSize = point;
            return;
        }
        // keep the bubble at the same relative place on the resized screen
        Point point2 = this.lastPosition;
        // An attached bubble was added by updateBubble, which stores lastPosition and
        // lastScreenSize first, so both are set here.
        Intrinsics.checkNotNull(point2);
        // Scaling works through whole percentages. With x = 540 on a 1080-pixel width, i = 54000 /
        // 1080 = 50, so on a 2340-pixel width the new x is 0.50 × 2340 = 1170. The y axis does the
        // same inline: y = 1000 of 2340 gives 42, so on a height of 1080 it becomes 453. A saved
        // (0,0) stays (0,0) and lands in the bottom-right corner again.
        int i = (point2.x * 100) / this.lastScreenSize.x;
        updateBubble(new Point((int) ((i / 100.0d) * ((double) point.x)), (int) (((point2.y * 100) / this.lastScreenSize.y / 100.0d) * ((double) point.y))), point);
    }

    private final void updateBubble(Point position, Point screenSize) {
        if (this.windowManager == null) {
            return;
        }
        // Position and size are stored before any window call, so they stay current even if the
        // update below throws.
        this.lastPosition = position;
        this.lastScreenSize = screenSize;
        // An attached bubble is only re-measured and moved. Exceptions are swallowed and leave it
        // where it was.
        if (isAttached()) {
            try {
                this.screenBounds = computeBounds(screenSize);
                applyPosition(this.layoutParams, position);
                this.windowManager.updateViewLayout(this.bubbleView, this.layoutParams);
            } catch (Exception unused) {
            }
        } else {
            // Inflation must come before computeBounds. A null view measures as 0×0, and the
            // bounds would then ignore the bubble's size.
            inflateBubble();
            try {
                this.screenBounds = computeBounds(screenSize);
                applyPosition(this.layoutParams, position);
                View view = this.bubbleView;
                // The image starts invisible, then after 1 s fades over 250 ms to the resting
                // alpha.
                View findViewById = view != null ? view.findViewById(R.id.imgOverlay) : null;
                if (findViewById != null) {
                    findViewById.setAlpha(0.0f);
                }
                // If this throws, the view stays detached and the next show tries to add it again.
                this.windowManager.addView(this.bubbleView, this.layoutParams);
                ViewPropertyAnimator viewPropertyAnimatorAnimate = findViewById != null ? findViewById.animate() : null;
                ViewPropertyAnimator viewPropertyAnimatorAlpha = viewPropertyAnimatorAnimate != null ? viewPropertyAnimatorAnimate.alpha(this.hiddenAlpha) : null;
                if (viewPropertyAnimatorAlpha != null) {
                    viewPropertyAnimatorAlpha.setStartDelay(1000L);
                }
                if (viewPropertyAnimatorAlpha != null) {
                    viewPropertyAnimatorAlpha.setDuration(250L);
                }
                if (viewPropertyAnimatorAlpha != null) {
                    viewPropertyAnimatorAlpha.start();
                }
            } catch (Exception unused2) {
            }
        }
    }

    /**
     * The (0,0) case needs no clamping because it takes the corner of the bounds themselves. Any
     * other position is clamped, so a value stored on a larger screen cannot push the bubble off
     * this one.
     */
    private final void applyPosition(WindowManager.LayoutParams layoutParams, Point position) {
        // no saved position yet: place the bubble in the bottom right corner
        if (position.x == 0 && position.y == 0) {
            layoutParams.x = this.screenBounds.right;
            layoutParams.y = this.screenBounds.bottom;
            return;
        }
        layoutParams.x = position.x;
        layoutParams.y = position.y;
        clampToBounds(layoutParams);
    }

    private final Rect computeBounds(Point screenSize) {
        int measuredWidth;
        int measuredHeight;
        View view = this.bubbleView;
        if (view != null) {
            // A MeasureSpec of 0 is UNSPECIFIED, so the view reports its natural size. Without a
            // view, both sizes stay 0.
            view.measure(0, 0);
        }
        if (view != null) {
            measuredWidth = view.getMeasuredWidth();
        } else {
            measuredWidth = 0;
        }
        if (view != null) {
            measuredHeight = view.getMeasuredHeight();
        } else {
            measuredHeight = 0;
        }
        // Up to 15% of the bubble's width may hang past the left and right edges, and 15% of its
        // height above the top margin. For example, with a 100×100 bubble, a 1080×2340 screen and
        // 10 dp = 30 px: left −15, top 30 − 15 = 15, right 1080 − 85 = 995, bottom (int)(2340 −
        // 99.85 − 30) = 2210.
        int iDpToPx = DimensionUtils.dpToPx(10);
        int iDpToPx2 = DimensionUtils.dpToPx(10);
        int i2 = (int) ((-measuredWidth) * 0.15f);
        int i3 = (int) ((iDpToPx - (0.15f * measuredHeight)) + 0);
        int i4 = (int) (screenSize.x - (measuredWidth * (1 - 0.15f)));
        return new Rect(i2, i3, i4, (int) (screenSize.y - (measuredWidth - 0.15f) - iDpToPx2));
    }

    /**
     * A view added through the window manager gets a parent, and removeView clears it. A non-null
     * parent therefore means the bubble is currently added.
     */
    private final boolean isAttached() {
        View view = this.bubbleView;
        return (view != null ? view.getParent() : null) != null;
    }

    /**
     * Runs on finger up and on cancel, including after a plain tap. It saves the clamped window
     * position and records it as lastPosition, so a later rotation rescales the dragged place.
     */
    private final void onDragEnd() {
        setBubbleAlpha(false);
        this.presenter.savePosition(this.layoutParams.x, this.layoutParams.y);
        this.lastPosition = new Point(this.layoutParams.x, this.layoutParams.y);
    }

    private final void setBubbleAlpha(boolean visible) {
        View view;
        View view2 = this.bubbleView;
        if (view2 != null) {
            view = view2.findViewById(R.id.imgOverlay);
        } else {
            view = null;
        }
        if (view == null) {
            return;
        }
        view.setAlpha(visible ? 1.0f : this.hiddenAlpha);
    }

    private final void inflateBubble() {
        // The view is inflated only once. With a null root no parent layout params are attached;
        // addView later supplies the window's layoutParams.
        if (this.bubbleView == null) {
            this.bubbleView = LayoutInflater.from(this.context).inflate(R.layout.overlay_bubble, (ViewGroup) null);
            View.OnTouchListener onTouchListener = new View.OnTouchListener() {
                // startX and startY hold the window position at finger down, and touchX and touchY
                // the raw touch point; moves are measured from these.
                private float startX;
                private float startY;
                private float touchX;
                private float touchY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Intrinsics.checkNotNullParameter(v, "v");
                    Intrinsics.checkNotNullParameter(event, "event");
                    // Every event reaches the gesture detector first, so taps are still recognised
                    // while the listener handles dragging.
                    OverlayBubble.this.gestureDetector.onTouchEvent(event);
                    // 0: down, 1: up, 2: move, 3: cancel
                    int action = event.getAction();
                    // Returning true on down is what makes the view receive the following move and
                    // up events.
                    if (action == 0) {
                        this.startX = OverlayBubble.this.layoutParams.x;
                        this.startY = OverlayBubble.this.layoutParams.y;
                        this.touchX = event.getRawX();
                        this.touchY = event.getRawY();
                        OverlayBubble.this.setBubbleAlpha(true);
                        return true;
                    } else if (action != 1) {
                        if (action == 2) {
                            // Raw screen coordinates are used because the view itself moves during
                            // the drag. For example, a start x of 200 with down at raw 500 and a
                            // move to raw 560 gives x = 260 before clamping.
                            OverlayBubble.this.layoutParams.x = (int) (this.startX + (event.getRawX() - this.touchX));
                            OverlayBubble.this.layoutParams.y = (int) (this.startY + (event.getRawY() - this.touchY));
                            OverlayBubble.this.clampToBounds(OverlayBubble.this.layoutParams);
                            Object systemService = OverlayBubble.this.context.getSystemService("window");
                            WindowManager windowManager = systemService instanceof WindowManager ? (WindowManager) systemService : null;
                            if (windowManager != null) {
                                windowManager.updateViewLayout(OverlayBubble.this.bubbleView, OverlayBubble.this.layoutParams);
                            }
                        } else if (action == 3) {
                            OverlayBubble.this.onDragEnd();
                        }
                        return true;
                    }
                    // Finger up ends the drag the same way cancel does.
                    OverlayBubble.this.onDragEnd();
                    return true;
                }
            };
            View view = this.bubbleView;
            if (view != null) {
                view.setOnTouchListener(onTouchListener);
            }
        }
    }

    private final void clampToBounds(WindowManager.LayoutParams layoutParams) {
        // Each axis is pulled to the edge it crossed. Rect.contains excludes the right and bottom
        // edges, so an x equal to right fails the test yet is left unchanged, because it is not
        // greater than right.
        if (this.screenBounds.contains(layoutParams.x, layoutParams.y)) {
            return;
        }
        int i = this.screenBounds.left;
        int i2 = layoutParams.x;
        if (i > i2) {
            layoutParams.x = i;
        } else {
            int i3 = this.screenBounds.right;
            if (i3 < i2) {
                layoutParams.x = i3;
            }
        }
        int i4 = this.screenBounds.top;
        int i5 = layoutParams.y;
        if (i4 > i5) {
            layoutParams.y = i4;
            return;
        }
        int i6 = this.screenBounds.bottom;
        if (i6 < i5) {
            layoutParams.y = i6;
        }
    }
}
