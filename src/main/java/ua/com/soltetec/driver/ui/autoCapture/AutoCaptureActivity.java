/*
 * Shows an auto-captured order offer over the lock screen and forwards accept, decline and details
 * taps to the presenter, which drives everything else. onCreate sets up the window, runs the base
 * onCreate, then reads the Order extra and calls presenter.attach before trackAutoCaptureArrival.
 * The presenter then calls the show, set and hide methods. Each one sets a view's visibility from
 * a flag and fills its text. Pickup, destination and stop rows also keep their LatLngDto in the
 * view tag. Apart from the presenter, the only state is the cancel CountDownTimer, which
 * showCancelTimer replaces, onFinish clears and onDestroy stops before the presenter is detached.
 */
package ua.com.soltetec.driver.ui.autoCapture;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;
import java.util.Locale;

import app.ui.BaseActivity2;
import app.ui.binding.AutoCaptureBinding;

import tags.OrderTags;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.Option;
import ua.com.soltetec.driver.core.Order;
import ua.com.soltetec.driver.core.api.dto.LatLngDto;
import ua.com.soltetec.driver.ui.MainActivity;
import ua.com.soltetec.driver.utils.DecimalFormatter;
import ua.com.soltetec.driver.utils.PairEncoder;

/**
 * Offer screen of an order the server has auto-captured for the driver: the order card (placed at
 * the top, at the bottom or collapsed as the panel-position setting says), the cancel window's
 * countdown, and accept or decline. It shows over the lock screen. The order comes in the "order"
 * extra; accepting opens the order in MainActivity.
 */
public class AutoCaptureActivity extends BaseActivity2<AutoCaptureBinding> implements AutoCapturePresenter.AutoCaptureView {

    /**
     * Key written by createIntent and read in onCreate. showOrderDetails uses the literal "order"
     * for MainActivity, not this constant, so changing one does not change the other.
     */
    public static final String EXTRA_ORDER = "order";

    /**
     * Public so the app component can set it in injectDependencies. onCreate's listeners and
     * attach call rely on it being set by then.
     */
    public AutoCapturePresenter presenter;

    /**
     * At most one countdown exists. showCancelTimer stops the old one first, onFinish nulls it,
     * and stopCancelTimer cancels and nulls it. So null means no countdown is running.
     */
    private CountDownTimer cancelTimer;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity. The order
     * goes in as a Serializable extra, matching the getSerializableExtra cast in onCreate.
     */
    public static Intent createIntent(Context context, Order order) {
        return new Intent(context, AutoCaptureActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_ORDER, order);
    }

    @Override
    public void injectDependencies() {
        DriverApplication.getAppComponent().injectAutoCapture(this);
    }

    @Override
    public AutoCaptureBinding createBinding() {
        return AutoCaptureBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires requestWindowFeature before any content view is set, so this and the
        // window flags come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Shown over the lock screen, turning the screen on and keeping it on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // binding and presenter are used only after this call.
        super.onCreate(savedInstanceState);

        // Accept and decline are disabled by setLoading while the presenter reports loading;
        // details stays enabled.
        binding.acceptButton.setOnClickListener(v -> presenter.confirmOrder());
        binding.declineButton.setOnClickListener(v -> presenter.cancelOrder());
        binding.detailsButton.setOnClickListener(v -> presenter.openOrderDetails());

        // If the extra is missing, order is null and is handed to attach as is.
        Order order = (Order) getIntent().getSerializableExtra(EXTRA_ORDER);
        presenter.attach(this, order);
        // Arrival is tracked only after attach, so the presenter already holds the order.
        presenter.trackAutoCaptureArrival();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before detach, so a late onFinish cannot call
        // presenter.onTimerCancelled on a detached presenter.
        stopCancelTimer();
        presenter.detach();
        super.onDestroy();
    }

    private void stopCancelTimer() {
        if (cancelTimer != null) {
            cancelTimer.cancel();
            cancelTimer = null;
        }
    }

    /**
     * A null pair gives an empty string. A null or empty line2 gives line1 alone. Otherwise the
     * result is "line1, line2", e.g. "A" and "B" give "A, B".
     */
    private static String addressText(PairEncoder.Pair2 pair) {
        if (pair == null) {
            return "";
        }
        return pair.line2 == null || pair.line2.isEmpty() ? pair.line1 : pair.line1 + ", " + pair.line2;
    }

    /**
     * orderCard's layout params are cast to FrameLayout.LayoutParams, so its parent must be a
     * FrameLayout. setLayoutParams is called again so the new gravity is laid out.
     */
    private void placeCard(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.orderCard.getLayoutParams();
        params.gravity = gravity;
        binding.orderCard.setLayoutParams(params);
    }

    /**
     * Text and tag are set even when the row is hidden; the tag holds the row's coordinates and
     * may be null.
     */
    private void showPlace(TextView view, boolean visible, PairEncoder.Pair2 pair, LatLngDto latLng) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        view.setText(addressText(pair));
        view.setTag(latLng);
    }

    @Override
    public void trackEvent(String category, String action, String label) {
        DriverApplication.getInstance().logGaEvent(category, action, label);
    }

    /**
     * The cost is formatted and set even when hidden, so the text is current if a later call shows
     * it.
     */
    @Override
    public void showCost(double cost, String priceSign, boolean visible) {
        binding.costText.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.costText.setText(DecimalFormatter.formatTwoDecimalsWithUnit(cost, priceSign));
    }

    @Override
    public void showCostUnknown(boolean detailsVisible) {
        binding.costText.setVisibility(detailsVisible ? View.VISIBLE : View.GONE);
        binding.costText.setText(R.string.auto_capture_cost_unknown);
    }

    @Override
    public void showTips(double tips, boolean visible, String priceSign) {
        binding.tipsText.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.tipsText.setText(getString(R.string.auto_capture_tips, DecimalFormatter.formatTwoDecimals(tips), priceSign));
    }

    @Override
    public void showPricePerKm(boolean visible, String value, String priceSign) {
        binding.pricePerKmText.setVisibility(visible ? View.VISIBLE : View.GONE);
        // value arrives already formatted; only the price sign is added through the string
        // resource.
        binding.pricePerKmText.setText(getString(R.string.auto_capture_price_per_km, value, priceSign));
    }

    @Override
    public void showDiscount(boolean visible, boolean cashless, String price, String discount, String priceSign) {
        binding.discountText.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Both resources get the same three arguments; only the wording differs between cashless
        // and cash orders.
        binding.discountText.setText(getString(cashless ? R.string.auto_capture_discount_cashless : R.string.auto_capture_discount,
                price, discount, priceSign));
    }

    @Override
    public void showSurge(boolean visible, double coefficient) {
        binding.surgeText.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.surgeText.setText(getString(R.string.auto_capture_surge, DecimalFormatter.formatOneDecimalFixed(coefficient)));
    }

    @Override
    public void showTariff(String description, int color) {
        // The alpha byte is dropped so the tariff colour is always opaque.
        int tariffColor = Color.parseColor(String.format("#%06X", color & 0xFFFFFF));
        // For example, 0x80FF5722 masks to 0xFF5722, formats as "#FF5722" and parses back as
        // 0xFFFF5722. The badge text and the tint therefore share one opaque colour, and the badge
        // is always made visible.
        binding.tariffBadge.setVisibility(View.VISIBLE);
        binding.tariffBadge.setText(description.toUpperCase(Locale.getDefault()));
        binding.tariffBadge.setTextColor(tariffColor);
        binding.tariffBadge.setBackgroundTintList(ColorStateList.valueOf(tariffColor));
    }

    @Override
    public void showPickup(boolean detailsVisible, PairEncoder.Pair2 pair, String sector, LatLngDto latLng, String porch, String distance, int distanceUnitRes) {
        // Builds "sector · address, porch (distance unit)". The sector is added only when
        // non-empty, the porch when non-null, even if empty, and the distance when non-null.
        // Sector "12", address "A, B" and distance "1.2" give "12 · A, B (1.2 " plus the unit text
        // and ")".
        StringBuilder text = new StringBuilder();
        if (sector != null && !sector.isEmpty()) {
            text.append(sector).append(" \u00b7 ");
        }
        text.append(addressText(pair));
        if (porch != null) {
            text.append(", ").append(getString(R.string.auto_capture_porch, porch));
        }
        if (distance != null) {
            text.append(" (").append(distance).append(' ').append(getString(distanceUnitRes)).append(')');
        }
        binding.pickupText.setVisibility(detailsVisible ? View.VISIBLE : View.GONE);
        binding.pickupText.setText(text);
        // Keeps the pickup coordinates on the view, as showPlace does for the stops.
        binding.pickupText.setTag(latLng);
    }

    @Override
    public void showSecondPlace(boolean visible, PairEncoder.Pair2 pair, LatLngDto latLng) {
        showPlace(binding.secondPlaceText, visible, pair, latLng);
    }

    @Override
    public void showThirdPlace(boolean visible, PairEncoder.Pair2 pair, LatLngDto latLng) {
        showPlace(binding.thirdPlaceText, visible, pair, latLng);
    }

    @Override
    public void showFourthPlace(boolean visible, PairEncoder.Pair2 pair, LatLngDto latLng) {
        showPlace(binding.fourthPlaceText, visible, pair, latLng);
    }

    @Override
    public void showDestination(boolean detailsVisible, PairEncoder.Pair2 pair, String sector, LatLngDto latLng, String distance, int distanceUnitRes) {
        // Same layout as showPickup but with no porch part.
        StringBuilder text = new StringBuilder();
        if (sector != null && !sector.isEmpty()) {
            text.append(sector).append(" \u00b7 ");
        }
        text.append(addressText(pair));
        if (distance != null) {
            text.append(" (").append(distance).append(' ').append(getString(distanceUnitRes)).append(')');
        }
        binding.destinationText.setVisibility(detailsVisible ? View.VISIBLE : View.GONE);
        binding.destinationText.setText(text);
        binding.destinationText.setTag(latLng);
    }

    @Override
    public void showNoDestination(boolean visible) {
        // The tag is cleared so no coordinates from an earlier showDestination stay on the view.
        binding.destinationText.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.destinationText.setText(R.string.no_destination);
        binding.destinationText.setTag(null);
    }

    @Override
    public void showOptionsBlock(boolean visible) {
        binding.optionsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showOptions(List options) {
        StringBuilder text = new StringBuilder();
        for (Object item : options) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(((Option) item).name);
        }
        binding.optionsText.setVisibility(options.isEmpty() ? View.GONE : View.VISIBLE);
        binding.optionsText.setText(text);
    }

    @Override
    public void showComment(boolean visible, String comment) {
        binding.commentText.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The comment is formatted into the resource even when hidden.
        binding.commentText.setText(getString(R.string.auto_capture_comment, comment));
    }

    @Override
    public void showClientBlock(boolean visible) {
        binding.clientLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setClientLabel(int resource) {
        binding.clientLabel.setText(resource);
    }

    @Override
    public void showClientName(String clientName) {
        // Only null hides the name; an empty string still leaves the view visible.
        binding.clientName.setVisibility(clientName == null ? View.GONE : View.VISIBLE);
        binding.clientName.setText(clientName);
    }

    @Override
    public void showAnonymousClient() {
        // Replaces whatever showClientName put there and forces the view visible.
        binding.clientName.setVisibility(View.VISIBLE);
        binding.clientName.setText(R.string.auto_capture_anonymous);
    }

    @Override
    public void showRating(boolean visible, double rating, String ratingText) {
        binding.ratingText.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.ratingText.setText(getString(R.string.auto_capture_rating, ratingText));
    }

    @Override
    public void showClientOrderCount(String ordersText) {
        // These two counts only set text; their visibility is left to the layout or to the
        // surrounding client block.
        binding.ordersCountText.setText(getString(R.string.auto_capture_orders_count, ordersText));
    }

    @Override
    public void showCancelCount(String cancelsText) {
        binding.cancelCountText.setText(getString(R.string.auto_capture_cancel_count, cancelsText));
    }

    @Override
    public void showClientBlacklisted(boolean inBlackList) {
        binding.blacklistText.setVisibility(inBlackList ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDispatcherAutoAccept() {
        binding.dispatcherText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDispatcherAutoAccept() {
        binding.dispatcherText.setVisibility(View.GONE);
    }

    @Override
    public void showOrderBadges(String timeText, boolean cashless, boolean businessCash, boolean cardToDriver, boolean surcharge,
                                boolean vip, boolean noCommission, boolean businessOrder, String businessCashback,
                                boolean volunteerDelivery, boolean volunteerTransfer, String serviceFee, boolean fromBlackList,
                                boolean firstRide) {
        // All badge decisions are made by OrderTags.fill into binding.tags; this method only
        // passes the flags through.
        OrderTags.fill(this, binding.tags, timeText, cashless, businessCash, cardToDriver, surcharge, vip, noCommission,
                businessOrder, businessCashback, volunteerDelivery, volunteerTransfer, serviceFee, fromBlackList, firstRide);
    }

    @Override
    public void showOrderAtTop(Order order) {
        // The details are made visible again because an earlier showOrderHidden may have hidden
        // them; the card is then pinned to the top.
        binding.detailsLayout.setVisibility(View.VISIBLE);
        placeCard(Gravity.TOP);
    }

    @Override
    public void showOrderAtBottom(Order order) {
        // Same as showOrderAtTop but pinned to the bottom.
        binding.detailsLayout.setVisibility(View.VISIBLE);
        placeCard(Gravity.BOTTOM);
    }

    /**
     * The panel is hidden by the setting: only the timer and the buttons stay, at the bottom.
     */
    @Override
    public void showOrderHidden(Order order) {
        binding.detailsLayout.setVisibility(View.GONE);
        placeCard(Gravity.BOTTOM);
    }

    /**
     * Counts down the time left to decline; when it runs out the offer closes through the
     * presenter and the order stays taken.
     */
    @Override
    public void showCancelTimer(boolean visible, long untilHide, long total) {
        // The old timer is stopped first so two countdowns never both reach onTimerCancelled. When
        // visible is false, no timer is created.
        stopCancelTimer();
        binding.timerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            return;
        }
        // Progress is measured in milliseconds. With total 30000 and untilHide 20000, the bar
        // starts about two thirds full and empties to zero.
        binding.timerProgress.setMax((int) total);
        cancelTimer = new CountDownTimer(untilHide, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.timerProgress.setProgress((int) millisUntilFinished);
                // Seconds are rounded up, so 19500 ms shows 20 and the last second shows 1 rather
                // than 0.
                binding.timerText.setText(getString(R.string.auto_capture_timer, (int) Math.ceil(millisUntilFinished / 1000.0)));
            }

            @Override
            public void onFinish() {
                // Nulled first so a later stopCancelTimer does not touch a finished timer. This is
                // the only place onTimerCancelled is called.
                cancelTimer = null;
                binding.timerLayout.setVisibility(View.GONE);
                presenter.onTimerCancelled();
            }
        }.start();
    }

    @Override
    public void setLoading(boolean loading) {
        // Disables accept and decline together so neither can be sent while a request is shown as
        // running.
        binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.acceptButton.setEnabled(!loading);
        binding.declineButton.setEnabled(!loading);
    }

    @Override
    public void showStatusText(String statusText) {
        // Nothing in this class hides the status text again once it is shown.
        binding.statusText.setVisibility(View.VISIBLE);
        binding.statusText.setText(statusText);
    }

    /**
     * The presenter's error hook hands the message as a string resource.
     */
    @Override
    public void showCountdown(int messageRes) {
        showStatusText(getString(messageRes));
    }

    @Override
    public void onOrderRemoved() {
        // Only shows a long toast; this method leaves the screen itself as it is.
        Toast.makeText(this, R.string.order_removed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onOrderConfirmed(Order order) {
        // A confirmed order takes the same route as the details button.
        showOrderDetails(order);
    }

    /**
     * The order opens in MainActivity, which shows a given "order" as the active order.
     */
    @Override
    public void showOrderDetails(Order order) {
        // CLEAR_TOP brings an existing MainActivity forward and removes activities above it in its
        // task. NEW_TASK is added alongside it. This activity is not finished here.
        startActivity(new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("order", order));
    }
}
