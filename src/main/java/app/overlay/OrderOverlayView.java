/*
 * Turns presenter callbacks into either a floating card or screen launches. The card window is
 * built lazily on the first order shown and then reused, while attached records whether its root
 * is currently in the WindowManager so each add has one matching remove. MainActivity,
 * ConfirmOrderChangesActivity and AlertActivity are started with FLAG_ACTIVITY_NEW_TASK, which a
 * context that is not an activity requires. Callbacks that touch the card first check binding or
 * card, since they can come before any card exists.
 */
package app.overlay;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import app.ui.binding.ContainerBinding;
import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.core.Order;
import ua.com.soltetec.driver.ui.AlertActivity;
import ua.com.soltetec.driver.ui.MainActivity;
import ua.com.soltetec.driver.ui.autoCapture.AutoCaptureActivity;
import ua.com.soltetec.driver.ui.confirmOrderChanges.ConfirmOrderChangesActivity;

/**
 * The order list's view outside the app's screens: while the app is in the background the selected
 * order is shown as a card (OverlayCardPresenter) in a window over other apps, and the orders that
 * need the driver open their screens (offer, client changes, reminders). It attaches itself to the
 * presenter when built. Rating, accept percent and challenge messages have no place on the card.
 */
public class OrderOverlayView implements OrderListPresenter.OrderListView {
    private final Context context;
    private final OrderListPresenter presenter;
    /**
     * binding and card are made together and never cleared, so once shown the same card is reused
     * for every later order.
     */
    private ContainerBinding binding;
    private OverlayCardPresenter card;
    /**
     * Adding a view WindowManager already holds throws, so this flag keeps showCard from adding it
     * twice.
     */
    private boolean attached;

    public OrderOverlayView(Context context, OrderListPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        // Registered during construction, so presenter callbacks may arrive before any card
        // exists.
        presenter.setView(this);
    }

    private WindowManager windowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /** Adds the card window (once) when the app may draw over other apps. */
    private boolean showCard() {
        // Without the permission nothing is inflated and callers skip their update; the order
        // isn't kept for later.
        if (!DriverApplication.getInstance().canDrawOverlays()) {
            return false;
        }
        if (binding == null) {
            binding = ContainerBinding.inflate(LayoutInflater.from(context));
            card = new OverlayCardPresenter(context, presenter, binding.driverInfo);
        }
        if (!attached) {
            // Full width, as tall as its content, pinned to the top. Drawing over other apps needs
            // TYPE_APPLICATION_OVERLAY from API 26 on and TYPE_PHONE before; FLAG_NOT_FOCUSABLE
            // leaves key input with the app underneath.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP;
            windowManager().addView(binding.getRoot(), params);
            attached = true;
        }
        return true;
    }

    private void hideCard() {
        if (attached) {
            // binding can't be null here: attached becomes true only after it was inflated.
            windowManager().removeView(binding.getRoot());
            attached = false;
        }
    }

    /** Opens the order in the app, as the other screens do once the driver has it. */
    private void openOrder(Order order) {
        hideCard();
        // CLEAR_TOP removes screens above an existing MainActivity in its task; the Order goes in
        // as an extra, so it must be Serializable or Parcelable.
        context.startActivity(new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("order", order));
    }

    @Override
    public void showProgress() {
        // Before the first card is made there is no progress bar to show, so the call is dropped.
        if (binding != null) {
            binding.driverInfo.progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showErrorResource(int stringRes) {
        Toast.makeText(context, stringRes, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSelectedOrder(Order order, boolean isAcceptEnabled) {
        if (showCard()) {
            card.updateOrder(order);
            // Set on every update, so the title's enabled state always follows the latest
            // isAcceptEnabled.
            binding.driverInfo.titleText.setEnabled(isAcceptEnabled);
        }
    }

    @Override
    public void showAutoAcceptedOrder(Order order) {
        // An order the server auto-captured is offered on its own screen, over the lock screen too.
        context.startActivity(AutoCaptureActivity.createIntent(context, order));
    }

    @Override
    public void showAcceptedOrder(Order order) {
        openOrder(order);
    }

    /**
     * Each reminder kind maps to one alert type: online change to ARRIVING, order update to
     * DEPARTURE, highlight to PRE_ORDER.
     */
    @Override
    public void showOnlineChange(long orderId, boolean isActive) {
        startAlert(AlertActivity.AlertType.ARRIVING, orderId, isActive);
    }

    @Override
    public void showOrderUpdate(long orderId, boolean isActive) {
        startAlert(AlertActivity.AlertType.DEPARTURE, orderId, isActive);
    }

    @Override
    public void showOrder(Order order) {
        openOrder(order);
    }

    @Override
    public void showRating(float rating, int protectionLevel, boolean isEditable, boolean isAnonymous, boolean showDone) {
    }

    /**
     * Only NEW_TASK: unlike openOrder and the inactive alerts, nothing already in the task is
     * cleared.
     */
    @Override
    public void showChangedOrder(Order order) {
        // The client's changes to an order wait for the driver's answer on their own screen.
        context.startActivity(new Intent(context, ConfirmOrderChangesActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("order", order));
    }

    @Override
    public void showAcceptPercent(boolean isVisible, int acceptPercent) {
    }

    @Override
    public void highlightOrder(long orderId, boolean isActive) {
        startAlert(AlertActivity.AlertType.PRE_ORDER, orderId, isActive);
    }

    /**
     * The order reminders (approaching the pickup, ready to depart, a pre-order) are full-screen
     * alerts, started the way DriverApplication starts the others: outside the app's screens
     * (isActive false) the alert replaces the task.
     */
    private void startAlert(AlertActivity.AlertType type, long orderId, boolean isActive) {
        Intent intent = new Intent(context, AlertActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("alert_type_key", type).putExtra("order_id", orderId);
        // E.g. highlightOrder(42, false) starts a PRE_ORDER alert for order 42 with NEW_TASK and
        // CLEAR_TASK, leaving it the task's only activity; with true it simply goes on top.
        if (!isActive) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void setOrderBusy(long orderId, boolean isActive) {
        // Before the first card exists the busy state has nowhere to go and is dropped.
        if (card != null) {
            card.onOrderStatusChanged(orderId, isActive);
        }
    }

    @Override
    public void clearErrors() {
        // The presenter clears the view when there is no order to show or the app is in front.
        hideCard();
    }

    @Override
    public void hideProgress() {
        if (binding != null) {
            binding.driverInfo.progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTitledMessage(String tag, int iconRes, int messageRes) {
    }

    @Override
    public void showAlert(int command, String description, Integer addOrder, String tag) {
    }
}
