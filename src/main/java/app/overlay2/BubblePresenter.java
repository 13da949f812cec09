/*
 * Decides when the floating quick-launch bubble may appear and keeps its dragged position in the
 * driver settings. A view registers through attachView; until then showIfAllowed and hideBubble do
 * nothing. The view is shown at the stored quick-launch X and Y only if the quick-launch option is
 * on and the driver status is not active. savePosition writes a dragged position back to the same
 * settings.
 */
package app.overlay2;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.DriverOrderService;

public final class BubblePresenter {
    private final OrderService app;
    /**
     * This is set only by attachView and is null until a view attaches.
     */
    private BubbleView view;
    private final DriverOrderService ordersService;
    private final IDriverSettingsService settingsService;

    public interface BubbleView {
        void hide();

        void show(int i, int i2);
    }

    public BubblePresenter(OrderService app, DriverOrderService ordersSvc, IDriverSettingsService settingsSvc) {
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(ordersSvc, "ordersSvc");
        Intrinsics.checkNotNullParameter(settingsSvc, "settingsSvc");
        this.app = app;
        this.ordersService = ordersSvc;
        this.settingsService = settingsSvc;
    }

    public final void attachView(BubbleView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    public final void showIfAllowed() {
        if (this.settingsService.isQuickLaunchShown() && !this.ordersService.getDriverStatus().isActive()) {
            BubbleView bubbleView = this.view;
            if (bubbleView != null) {
                bubbleView.show(this.settingsService.getQuickLaunchX(), this.settingsService.getQuickLaunchY());
            }
        }
    }

    /**
     * Returns Unit.INSTANCE when a view was hidden and null when no view was attached, so a caller
     * can tell the two cases apart.
     */
    public final Unit hideBubble() {
        BubbleView bubbleView = this.view;
        if (bubbleView != null) {
            bubbleView.hide();
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * The dragged x and y are stored through setQuickLaunchPosition.
     */
    public final void savePosition(int x, int y) {
        this.settingsService.setQuickLaunchPosition(x, y);
    }
}
