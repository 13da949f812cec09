package app.overlay;

import android.content.Context;

import ua.com.soltetec.driver.core.Order;
import ua.com.soltetec.driver.ui.autoCapture.AutoCaptureActivity;

/**
 * The order list's view outside the app's screens (the system overlay that shows the order cards
 * while the app is in the background). It attaches itself to the presenter when built; the cards
 * themselves (OverlayCardPresenter) are not part of the app yet, so apart from opening the offer
 * screen of an auto-captured order the presenter's calls change nothing on screen.
 */
public class OrderOverlayView implements OrderListPresenter.OrderListView {
    private final Context context;

    public OrderOverlayView(Context context, OrderListPresenter presenter) {
        this.context = context;
        presenter.setView(this);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void showErrorMessage(String message) {
    }

    @Override
    public void showErrorResource(int stringRes) {
    }

    @Override
    public void showSelectedOrder(Order order, boolean isAcceptEnabled) {
    }

    @Override
    public void showAutoAcceptedOrder(Order order) {
        // An order the server auto-captured is offered on its own screen, over the lock screen too.
        context.startActivity(AutoCaptureActivity.createIntent(context, order));
    }

    @Override
    public void showAcceptedOrder(Order order) {
    }

    @Override
    public void showOnlineChange(long orderId, boolean isActive) {
    }

    @Override
    public void showOrderUpdate(long orderId, boolean isActive) {
    }

    @Override
    public void showOrder(Order order) {
    }

    @Override
    public void showRating(float rating, int protectionLevel, boolean isEditable, boolean isAnonymous, boolean showDone) {
    }

    @Override
    public void showChangedOrder(Order order) {
    }

    @Override
    public void showAcceptPercent(boolean isVisible, int acceptPercent) {
    }

    @Override
    public void highlightOrder(long orderId, boolean isActive) {
    }

    @Override
    public void setOrderBusy(long orderId, boolean isActive) {
    }

    @Override
    public void clearErrors() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showTitledMessage(String tag, int iconRes, int messageRes) {
    }

    @Override
    public void showAlert(int command, String description, Integer addOrder, String tag) {
    }
}
