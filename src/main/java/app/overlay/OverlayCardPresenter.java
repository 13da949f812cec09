/*
 * Shows one order on an overlay card and turns taps and vertical swipes on that card into calls on
 * OrderListPresenter. updateOrder stores the order and passes the card to bindOrderCard, which
 * fills it through the setters of the card-view interface this class implements. The nested
 * SwipeTouchListener drags and fades the card root. On release it either snaps the card back, or
 * slides it out and shrinks its height before its callback drops the order. Every click and swipe
 * handler reads the getOrder field, so each depends on updateOrder having run first.
 */
package app.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import app.ui.binding.DriverInfoBinding2;

import tags.OrderTags;

import java.util.Locale;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.Order;
import ua.com.soltetec.driver.core.api.dto.LatLngDto;
import ua.com.soltetec.driver.utils.DecimalFormatter;
import ua.com.soltetec.driver.utils.PairEncoder;
import ua.com.soltetec.driver.utils.StringUtils;
import ua.com.soltetec.driver.utils.ThemeAttrs;

public class OverlayCardPresenter implements OrderListPresenter.OrderListView.OrderCardView {
    private final Context context;
    private final OrderListPresenter controller;
    private final DriverInfoBinding2 binding;
    /**
     * Order currently shown; null until the first updateOrder. The handlers set in the constructor
     * call getId on it directly.
     */
    private Order getOrder;
    /**
     * Kept so updateOrder can call resetView after a swipe has shrunk or faded the card.
     */
    private  SwipeTouchListener swipeCurrentOrder;

    /**
     * Per-gesture state machine. ACTION_DOWN starts tracking, and ACTION_MOVE turns a mostly
     * vertical drag into a swipe. ACTION_UP or ACTION_CANCEL decides the outcome and clears the
     * gesture fields.
     */
    private static class SwipeTouchListener implements View.OnTouchListener {
        private long animationDuration; // in milliseconds
        private int viewHeight = 1; // 1 and not 0 to prevent dividing by zero
        private float initialY;
        /**
         * Non-null only between an ACTION_DOWN for which canSwipe returned true and the next
         * ACTION_UP or ACTION_CANCEL. The move, up and cancel branches all stop early when it is
         * null.
         */
        private VelocityTracker velocityTracker = null;
        private int maxFlingVelocity;
        private int minFlingVelocity;
        private View view;
        private float downRawX;
        private float downRawY;
        private boolean isSwiping;
        /**
         * Holds either touchSlop or 0 and is subtracted from a downward translation.
         */
        private int swipeDirection;
        private Object token;
        private int touchSlop;
        /**
         * True from ACTION_DOWN until the drag becomes a swipe or the gesture is cancelled. At
         * ACTION_UP it marks a touch that never became a swipe.
         */
        private boolean touchActive;
        /**
         * Downward part of the current drag. It is added to each incoming event by offsetLocation
         * so coordinates stay in untranslated terms, and is reset to 0 when the gesture ends.
         */
        private float translationY;
        private SwipeCallback callback;

        SwipeTouchListener(View view, Object token, SwipeCallback callback) {
            ViewConfiguration vc = ViewConfiguration.get(view.getContext());
            // touchSlop uses the platform's scaled value, so small vertical movement during a tap
            // does not start a swipe.
            touchSlop = vc.getScaledTouchSlop();
            // A fling must reach sixteen times the platform minimum: for a scaled minimum of 50
            // px/s the threshold is 800 px/s.
            minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
            maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
            // Shared duration for the snap-back, slide-out and collapse animations.
            animationDuration = view.getContext().getResources().getInteger(
                    android.R.integer.config_shortAnimTime);

            this.view = view;
            this.token = token;
            this.callback = callback;
        }

        /**
         * canSwipe is asked once per ACTION_DOWN and decides whether a tracker exists for the
         * gesture. onSwiped runs only after the collapse animation ends. onSwipeStart runs at
         * ACTION_UP of a touch that never became a swipe.
         */
        interface SwipeCallback {
            void onSwiped(View view, Object token);

            boolean canSwipe(Object token);

            void onSwipeStart();
        }

        /**
         * Undoes a swipe: full opacity, no offset and WRAP_CONTENT height, so a card that
         * animateCollapse left 1 px tall is shown again in full.
         */
        private void resetView() {
            view.setAlpha(1f);
            view.setTranslationY(0f);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(lp);
            view.invalidate();
        }

        private void animateCollapse() {
            // Shrinks the layout height from its current value down to 1 px. The view stays
            // attached, and onSwiped fires only when this animation ends.
            ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), 1).setDuration(animationDuration);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    callback.onSwiped(view, token);
                }
            });
            animator.addUpdateListener(valueAnimator -> {
                // Each frame writes the animated height into the layout params and reapplies them,
                // which requests a new layout of the card.
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                int value = (Integer) valueAnimator.getAnimatedValue();
                lp.height = value;
                view.setLayoutParams(lp);
            });
            animator.start();
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // offset because the view is translated during swipe
            event.offsetLocation(0, translationY);

            // viewHeight is re-read while it is below 2, so the first touch after the view is laid
            // out fixes it; later size changes are not picked up.
            if (viewHeight < 2) {
                viewHeight = this.view.getHeight();
            }

            if(initialY == 0) {
                initialY = this.view.getY();
            }

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Returning true keeps the rest of the gesture coming to this listener. The
                    // event is also passed to the view so its own press and click handling sees
                    // it.
                    touchActive = true;
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    if (callback.canSwipe(token)) {
                        velocityTracker = VelocityTracker.obtain();
                        velocityTracker.addMovement(event);
                    }
                    view.onTouchEvent(event);
                    return true;

                case MotionEvent.ACTION_UP:
                    // Runs before the tracker check, so a plain tap reaches onSwipeStart even when
                    // canSwipe returned false.
                    if (touchActive) {
                        callback.onSwipeStart();
                    }
                    if (velocityTracker == null) {
                        return false;
                    }
                    float deltaY = event.getRawY() - downRawY;
                    velocityTracker.addMovement(event);
                    // Units of 1000 give velocities in pixels per second, matching the scaled
                    // fling limits.
                    velocityTracker.computeCurrentVelocity(1000);

                    float velocityX = velocityTracker.getXVelocity();
                    float absVelocityX = Math.abs(velocityX);
                    float absVelocityY = Math.abs(velocityTracker.getYVelocity());

                    final int SWIPE_DIRECTION_UP = 0;
                    final int SWIPE_DIRECTION_DOWN = 1;

                    boolean dismiss = false;
                    int dismissDirection = 0;
                    // Distance rule: viewHeight * 2 / 3 uses integer division, so for a 300 px
                    // card the drag must exceed 200 px. It counts only once the drag has become a
                    // swipe.
                    if (Math.abs(deltaY) > viewHeight * 2 / 3 && isSwiping) {
                        dismiss = true;
                        dismissDirection = deltaY > 0 ? SWIPE_DIRECTION_DOWN : SWIPE_DIRECTION_UP;
                    } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                            && absVelocityY < absVelocityX && isSwiping) {
                        // fling: dismiss when the horizontal velocity and the vertical drag share a sign
                        dismiss = (velocityX < 0) == (deltaY < 0);
                        dismissDirection = (velocityTracker.getXVelocity() > 0) ? SWIPE_DIRECTION_DOWN : SWIPE_DIRECTION_UP;
                    }
                    if (dismiss) {
                        // Slides the card a full viewHeight up or down while fading it out, then
                        // collapses its height. onSwiped fires only after both animations finish.
                        float targ = dismissDirection == SWIPE_DIRECTION_DOWN  ? viewHeight : -viewHeight;
                        this.view.animate().translationY(targ).alpha(0).setDuration(animationDuration).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                animateCollapse();
                            }
                        });
                    } else if (isSwiping) {
                        // cancel
                        this.view.animate().translationY(0).alpha(1).setDuration(animationDuration).setListener(null);
                    }
                    // Runs after every ACTION_UP that had a tracker, dismissed or not. touchActive
                    // is left as it is and is set again by the next ACTION_DOWN.
                    velocityTracker.recycle();
                    velocityTracker = null;
                    translationY = 0;
                    downRawX = 0;
                    downRawY = 0;
                    isSwiping = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Without a tracker the drag is ignored and the view never moves.
                    if (velocityTracker == null) {
                        break;
                    }

                    velocityTracker.addMovement(event);
                    float deltaX = event.getRawX() - downRawX;
                    deltaY = event.getRawY() - downRawY;
                    // Swipe start needs vertical travel beyond touchSlop and horizontal travel
                    // under half of it. With touchSlop 24 and deltaY 30, deltaX 14 starts a swipe
                    // while deltaX 16 does not.
                    if (Math.abs(deltaY) > touchSlop ) {
                        if(Math.abs(deltaX) < Math.abs(deltaY) / 2) {
                            isSwiping = true;
                            touchActive = false;
                            // A downward swipe records touchSlop here, so the translation below
                            // starts from the slop boundary.
                            swipeDirection = deltaY > 0 ? touchSlop : 0;
                            // Stops the parent from intercepting the rest of the gesture. It then
                            // sends the view a copy of the event as ACTION_CANCEL, so its pressed
                            // state and pending click are dropped; the copy is recycled after use.
                            this.view.getParent().requestDisallowInterceptTouchEvent(true);
                            MotionEvent cancelEvent = MotionEvent.obtain(event);
                            cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                                    event.getActionIndex()
                                            << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                            this.view.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                    }

                    if (isSwiping) {
                        // A downward drag moves the card by deltaY minus swipeDirection, an upward
                        // one by deltaY. Alpha is 1 - 1.5 * |deltaY| / viewHeight clamped to 0..1:
                        // for viewHeight 300, deltaY 100 gives 0.5 and 200 or more gives 0.
                        translationY = deltaY >= 0 ? deltaY : 0;
                        this.view.setTranslationY( deltaY >= 0 ? deltaY - swipeDirection : deltaY);
                        this.view.setAlpha(Math.max(0f, Math.min(1f, 1f - 1.5f * Math
                                .abs(deltaY) / viewHeight)));
                        // Consumes moves only while swiping; other moves fall through to return
                        // false.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (velocityTracker == null) {
                        break;
                    }

                    // Cancel snaps back like a failed swipe and also clears touchActive, so no
                    // onSwipeStart follows.
                    this.view.animate()
                            .translationY(0)
                            .alpha(1)
                            .setDuration(animationDuration)
                            .setListener(null);
                    velocityTracker.recycle();
                    velocityTracker = null;
                    translationY = 0;
                    downRawX = 0;
                    downRawY = 0;
                    isSwiping = false;
                    touchActive = false;
                    break;
            }

            return false;
        }
    }

    /**
     * Wires the three card actions once. carText removes the order, titleText accepts it, and the
     * root's swipe listener drops it after a dismiss or shows it after a plain tap. Each handler
     * reads getOrder at event time, so it acts on whichever order updateOrder last stored.
     */
    public OverlayCardPresenter(Context context, OrderListPresenter controller, DriverInfoBinding2 binding) {
        this.context = context;
        this.controller = controller;
        this.binding = binding;
        binding.carText.setOnClickListener(v -> {
            DriverApplication.getInstance().logGaEvent("OVERLAY CARDS", "HIDE", "USER ACTION");
            controller.removeOrder(getOrder.getId());
        });
        // The token is null because the callbacks read getOrder instead. canSwipe returns true, so
        // every touch gets a velocity tracker.
        swipeCurrentOrder = new SwipeTouchListener(binding.getRoot(), null, new SwipeTouchListener.SwipeCallback() {
            @Override
            public void onSwiped(View view, Object token) {
                DriverApplication.getInstance().logGaEvent("OVERLAY CARDS", "SWIPE", "USER ACTION");
                controller.dropOrder(getOrder.getId());
            }

            @Override
            public boolean canSwipe(Object token) {
                return true;
            }

            @Override
            public void onSwipeStart() {
                controller.showOrder(getOrder.getId());
            }
        });
        binding.getRoot().setOnTouchListener(swipeCurrentOrder);

        binding.titleText.setOnClickListener(v ->{
            DriverApplication.getInstance().logGaEvent("OVERLAY CARDS", "ACCEPT", "USER ACTION");
            controller.acceptOrder(getOrder.getId());
        });

    }

    /**
     * true shows the loading indicator in place of titleText, which also removes the accept tap
     * target; false restores it.
     */
    private void setCardState(boolean state) {
        if (state) {
            binding.loadingIndicator.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.GONE);
        } else {
            binding.loadingIndicator.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setCost(double cost, String currencyCode, boolean isCash) {
        // isCash controls only visibility. Currency and amount text are written either way, with
        // an empty unit after the amount.
        binding.status.costLabel.setVisibility(isCash ? View.VISIBLE : View.GONE);
        binding.status.costValue.setVisibility(isCash ? View.VISIBLE : View.GONE);
        binding.status.costLabel.setText(currencyCode);
        binding.status.costValue.setText(DecimalFormatter.formatTwoDecimalsWithUnit(cost, ""));
    }

    @Override
    public void setTips(double tips, boolean isCash, String currencyCode) {
        binding.status.tipsValue.setVisibility(isCash ? View.VISIBLE : View.GONE);
        // The amount is prefixed with "+" and is visible only for cash.
        binding.status.tipsValue.setText("+" + DecimalFormatter.formatTwoDecimals(tips));
    }

    @Override
    public void setRating(boolean unratedClient, String rating) {
        // An unrated client hides the whole row and leaves its old text; otherwise the rating
        // string goes into nameText.
        if (unratedClient) {
            binding.infoRow.setVisibility(View.GONE);
        } else {
            binding.infoRow.setVisibility(View.VISIBLE);
            binding.nameText.setText(rating);
        }
    }

    @Override
    public void setComment(boolean noReview, String comment, Integer rating) {
        // noReview hides the row without touching its text. Otherwise the row shows when either
        // part exists. Rating 4 with a comment gives "4 <rating_stars> comment", a rating alone
        // leaves a trailing space, and a comment alone is shown as is.
        if (noReview) {
            binding.detailsRow.setVisibility(View.GONE);
        } else {
            binding.detailsRow.setVisibility(rating != null || !StringUtils.isNullOrEmpty(comment) ? View.VISIBLE : View.GONE);
            if (rating != null) {
                binding.phoneText.setText(String.format("%d %s %s", rating, context.getString(R.string.rating_stars), StringUtils.isNullOrEmpty(comment) ? "" : comment));
            } else {
                binding.phoneText.setText(StringUtils.isNullOrEmpty(comment) ? "" : comment);
            }
        }
    }

    @Override
    public void setPricePerKm(double distance, String distanceSuffix) {
        binding.status.distanceValue.setText(DecimalFormatter.formatTwoDecimalsWithUnit(distance, ""));
        // The unit line joins the suffix and the localized km string with "/": suffix "X" gives
        // "X/km" when that string is "km".
        binding.status.distanceUnit.setText(distanceSuffix + "/" + context.getString(R.string.km));
    }

    Order getOrder() {
        return getOrder;
    }

    /**
     * Drops the current order directly, with no animation, and does nothing before the first
     * updateOrder.
     */
    public void swipeCurrentOrder() {
        if (getOrder == null) {
            return;
        }

        controller.dropOrder(getOrder.getId());
    }

    /**
     * Rebinds only when the id or version differs from the stored order, and returns whether it
     * did. A new version of the same order keeps the loading state; a new id also clears it.
     */
    boolean updateOrder(Order order) {
        boolean idChanged = getOrder == null || getOrder.getId() != order.getId();
        boolean versionChanged = getOrder == null || getOrder.getVersion() != order.getVersion();
        if (idChanged || versionChanged) {
            // Stored before bindOrderCard so the setters and handlers already see the new order.
            getOrder = order;
            controller.bindOrderCard(this, order);

            // The card may still be faded or 1 px tall from an earlier swipe.
            swipeCurrentOrder.resetView();
            if (idChanged) {
                setCardState(false);
            }
        }

        return idChanged || versionChanged;
    }

    public void onOrderStatusChanged(long orderId, boolean processing) {
        // Status changes for any other order id are ignored.
        if (getOrder != null && getOrder.getId() == orderId) {
            setCardState(processing);
        }
    }

    @Override
    public void setLastPlace(boolean isVisible, PairEncoder.Pair2 address, String hintPrefix, LatLngDto point, String distance, int unit) {
        // Text is an optional bold prefix followed by a non-breaking space and a middle dot. Then
        // comes the first address part and, when present, ", " and the second part.
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        StyleSpan bold = new StyleSpan(android.graphics.Typeface.BOLD);
        ForegroundColorSpan blue = new ForegroundColorSpan(ThemeAttrs.resolveAttrData(context, R.attr.highlight_color));
        if (hintPrefix != null && !hintPrefix.isEmpty()) {
            spannableBuilder.append(hintPrefix + "\u00A0· ", bold, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        String text = address.first;
        if (address.second != null && !address.second.isEmpty()) {
            text += ", " + address.second;
        }
        spannableBuilder.append(text);

        binding.header.lastPlaceText.setText(spannableBuilder);
        // Re-enables the button that hideLastPlace disables, and stores the point as its tag.
        binding.header.lastPlaceButton.setEnabled(true);
        binding.header.lastPlaceButton.setTag(point);
        binding.header.lastPlaceButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        binding.header.lastPlaceText.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        binding.header.lastPlaceHint.setText(distance + " " + context.getString(unit));
        // When distance is null the hint is hidden.
        binding.header.lastPlaceHint.setVisibility(distance != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideLastPlace() {
        // Leaves the visibility of the text and button as setLastPlace last set them; only the
        // hint is hidden.
        binding.header.lastPlaceButton.setEnabled(false);
        binding.header.lastPlaceText.setText(R.string.no_destination);
        binding.header.lastPlaceHint.setVisibility(View.GONE);
    }

    @Override
    public void setSurge(boolean isEnabled, double surge) {
        binding.status.surgeValue.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        // Hidden when disabled, but the text is still written, prefixed with "x".
        binding.status.surgeValue.setText("x" + DecimalFormatter.formatOneDecimalFixed(surge));
    }

    @Override
    public void setTariff(String name, int color) {
        // Masking to the low 24 bits drops alpha, and "#%06X" always gives six hex digits, so
        // parseColor returns an opaque color: 0x80FF0000 becomes "#FF0000". The same color tints
        // the badge background and its text.
        color = color & 0xFFFFFF;
        int tariffColor = Color.parseColor(String.format("#%06X", color));
        binding.status.tariffBadge.setVisibility(View.VISIBLE);
        binding.status.tariffBadge.setText(name.toUpperCase(Locale.getDefault()));
        binding.status.tariffBadge.setBackgroundTintList(ColorStateList.valueOf(tariffColor));
        binding.status.tariffBadge.setTextColor(tariffColor);
    }

    @Override
    public void hideCost() {
        // costValue keeps its visibility and now shows the placeholder string instead of an
        // amount.
        binding.status.costLabel.setVisibility(View.GONE);
        binding.status.costValue.setText(R.string.price_not_available);
    }

    @Override
    public void setOrderDetails(String orderNumber, boolean delayedTime, boolean guaranteedTimeEnabled, boolean guaranteedTimeError, boolean hasInstruction, boolean hasPets, boolean hasPassenger, boolean hasParcel, String detailsMessage, boolean hasArguments, boolean hasUnpaidTime, String expandText, boolean isExpanded, boolean isGuaranteedKalt) {
        // Passes every flag through to OrderTags.fill along with the card's tags container.
        OrderTags.fill(context, binding.tags, orderNumber, delayedTime, guaranteedTimeEnabled, guaranteedTimeError, hasInstruction, hasPets, hasPassenger, hasParcel, detailsMessage, hasArguments, hasUnpaidTime, expandText, isExpanded, isGuaranteedKalt);
    }

    @Override
    public void setStops(boolean isVisible, int stopCount) {
        binding.header.stopsText.setText(String.valueOf(stopCount));
        binding.header.stopsText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFirstPlace(boolean noDelivery, PairEncoder.Pair2 address, String hintPrefix, LatLngDto point, String distance, int unit) {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        StyleSpan bold = new StyleSpan(android.graphics.Typeface.BOLD);
        ForegroundColorSpan blue = new ForegroundColorSpan(ThemeAttrs.resolveAttrData(context, R.attr.highlight_color));
        if (hintPrefix != null && !hintPrefix.isEmpty()) {
            spannableBuilder.append(hintPrefix + "\u00A0· ", bold, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        String text = address.first;
        if(address.second != null && !address.second.isEmpty()) {
            text += ", " + address.second;
        }
        spannableBuilder.append(text);

        binding.header.firstPlaceText.setText(spannableBuilder);
        binding.header.firstPlaceButton.setTag(point);
        binding.header.firstPlaceMarker.setVisibility(noDelivery ? View.VISIBLE : View.GONE);
        binding.header.firstPlaceHint.setText(distance + " " + context.getString(unit));
        binding.header.firstPlaceHint.setVisibility(distance != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDistanceVisible(boolean isVisible) {
        binding.status.distanceBlock.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }


}
