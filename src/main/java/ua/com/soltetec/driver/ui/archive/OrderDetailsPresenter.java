/*
 * Loads one archived order through OrderService, keeps it as an OrderDto and pushes its fields to
 * an OrderDetailsView. attachView must run before any click or result handler can do work: it
 * stores the view and order id, then either reuses the cached order when the id matches or fetches
 * it with the loading indicator on. Every render builds an Order model from the DTO in showOrder.
 * Asynchronous callbacks and error hooks check the view for null, since detachView clears it and a
 * response may still arrive afterwards.
 */
package ua.com.soltetec.driver.ui.archive;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.ui.BasePresenter;

import ua.com.soltetec.countrydata.Currency;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.Order;
import ua.com.soltetec.driver.core.OrderRoute;
import ua.com.soltetec.driver.core.OrderStatus;
import ua.com.soltetec.driver.core.Place;
import ua.com.soltetec.driver.core.api.dto.OrderDto;
import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.PlaybackController;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.utils.DecimalFormatter;
import ua.com.soltetec.driver.utils.PairEncoder;
import ua.com.soltetec.driver.utils.WordReplacer;

/**
 * One archived order, fetched from the archive by id: route, date, cost, status and the driver's
 * rating of the client, with the two actions an archived order offers (rate the client, have the
 * trip report sent). A rating made on the rating screen comes back as the modified order.
 */
public class OrderDetailsPresenter extends BasePresenter {

    private final OrderService orderService;
    /**
     * Built once from the language setting at construction time, so a later language change
     * affects only presenters created after it.
     */
    private final SimpleDateFormat dateFormat;
    /**
     * Only the first element of each pair it produces is displayed.
     */
    private final PairEncoder addressFormatter;

    /** Null while detached. */
    private OrderDetailsView view;
    /**
     * Id of the order currently attached; rating results for any other id are ignored.
     */
    private long orderId;
    /**
     * Kept across detach and re-attach, so a recreated view for the same id is filled without a
     * new request; null until the first successful load.
     */
    private OrderDto order;

    public OrderDetailsPresenter(OrderService orderService,
                                 IDriverSettingsService settings,
                                 ProfileService profileService,
                                 WordReplacer wordReplacer,
                                 DriverOrderService driverOrderService,
                                 IBroadcast broadcast,
                                 PlaybackController playbackController) {
        this.orderService = orderService;
        // Dates in the app's chosen language, as in the archive list.
        this.dateFormat = new SimpleDateFormat("dd MMM yyyy, HH:mm", new Locale(settings.getLanguage().id));
        this.addressFormatter = new PairEncoder(wordReplacer);
    }

    public void attachView(OrderDetailsView view, long orderId) {
        this.view = view;
        this.orderId = orderId;
        if (order != null && order.getId() == orderId) {
            showOrder();
            return;
        }
        // For a new id the previous order stays cached until the load succeeds; a failed or empty
        // result only hides the loading indicator.
        view.setLoading(true);
        orderService.loadArchivedOrder(orderId, wrapCallback(result -> {
            // Reads the field rather than the captured parameter, because the view may have been
            // detached while the request was running.
            if (this.view == null) return;
            this.view.setLoading(false);
            if (result.success && result.data != null) {
                order = (OrderDto) result.data;
                showOrder();
            }
        }));
    }

    public void detachView() {
        view = null;
    }

    /**
     * The rating screen returns the order as the server stored it after the rating.
     */
    public void onOrderRated(OrderDto modifiedOrder) {
        // A null order, or one whose id differs from the attached order, is dropped.
        if (modifiedOrder == null || modifiedOrder.getId() != orderId) return;
        // Stored even while detached, so the next attach for the same id shows the rated state
        // without reloading.
        order = modifiedOrder;
        if (view != null) showOrder();
    }

    public void onRateClick() {
        if (order == null || view == null) return;
        Order model = new Order().fromDto(order);
        // The volunteer flag is false when the order has no options.
        view.openReview(orderId, model.getOptions() != null && model.getOptions().isVolunteer());
    }

    public void onReportClick() {
        if (order == null || view == null) return;
        // Disabling before the request blocks duplicate report requests; on success the button
        // stays disabled, and on failure it is re-enabled so the driver can retry.
        view.setReportEnabled(false);
        orderService.loadArchiveReport(orderId, wrapCallback(result -> {
            if (view == null) return;
            if (result.success) {
                view.showMessageRes(R.string.archive_report_sent);
            } else {
                view.setReportEnabled(true);
            }
        }));
    }

    private void showOrder() {
        // Every caller first makes sure that order is non-null and a view is attached, so neither
        // is checked here.
        Order model = new Order().fromDto(order);
        OrderRoute route = model.getRoute();
        view.setTitle(order.getId());
        view.setStatus(model.getStatus());
        view.setDate(dateFormat.format(model.getCreated()));
        Place from = route.getPlace1();
        // A missing first or last place passes null, which the view shows as empty text or as its
        // no-destination text.
        view.setFromAddress(from != null ? addressFormatter.encodePair(from.getAddressName(), from.getAddress()).first : null);
        Place to = route.getLastPlace();
        view.setToAddress(to != null ? addressFormatter.encodePair(to.getAddressName(), to.getAddress()).first : null);
        // The unit is passed empty because the view appends the currency name itself.
        view.setCost(DecimalFormatter.formatTwoDecimalsWithUnit(model.getCost(), ""),
                Currency.Companion.findByCode(model.getCurrencyCode()));
        // The driver's own rating and comment of the client, once given.
        view.setRating(model.getDriverRating() > 0, (float) model.getDriverRating(), order.getDriverComment());
        // Both buttons follow flags carried on the order, so they change when a rated order from
        // the rating screen replaces it.
        view.setRateVisible(order.isDriverCanRate());
        view.setReportVisible(order.isCanGetReport());
    }

    @Override
    protected void onErrorResource(int messageRes, boolean blocking) {
        // Errors raised while no view is attached are dropped, not queued.
        if (view != null) view.showMessageRes(messageRes);
    }

    @Override
    protected void onError(String message, boolean blocking) {
        if (view != null) view.showMessage(message);
    }

    /**
     * Implemented by the fragment; all calls come from this presenter on the main view reference
     * and never while detached.
     */
    public interface OrderDetailsView {
        void setLoading(boolean loading);

        void setTitle(long orderId);

        void setStatus(OrderStatus status);

        void setDate(String date);

        void setFromAddress(String address);

        void setToAddress(String address);

        void setCost(String cost, Currency currency);

        void setRating(boolean rated, float rating, String comment);

        void setRateVisible(boolean visible);

        void setReportVisible(boolean visible);

        void setReportEnabled(boolean enabled);

        void openReview(long orderId, boolean isVolunteer);

        void showMessage(String message);

        void showMessageRes(int messageRes);
    }
}
