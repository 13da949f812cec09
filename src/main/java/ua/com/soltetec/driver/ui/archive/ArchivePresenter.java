/*
 * Loads the driver's order archive page by page from OrderService and keeps the received orders in
 * a list that the adapter reads by position. reload clears the list and the paging state, then
 * requests the first page; loadNextPage continues from the saved token until a response carries
 * none. Binding a row converts its OrderDto to an Order and pushes the formatted addresses, cost,
 * date and status to the item view. A no-op view replaces any detached activity, so late callbacks
 * go nowhere.
 */
package ua.com.soltetec.driver.ui.archive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ui.BasePresenter;

import ua.com.soltetec.countrydata.Currency;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.BaseOrder;
import ua.com.soltetec.driver.core.Order;
import ua.com.soltetec.driver.core.OrderRoute;
import ua.com.soltetec.driver.core.OrderStatus;
import ua.com.soltetec.driver.core.Place;
import ua.com.soltetec.driver.core.api.dto.ArchivesDto;
import ua.com.soltetec.driver.core.api.dto.OrderDto;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.utils.DecimalFormatter;
import ua.com.soltetec.driver.utils.PairEncoder;
import ua.com.soltetec.driver.utils.WordReplacer;

public class ArchivePresenter extends BasePresenter {

    private OrderService api;
    private SimpleDateFormat dateFormat;
    private IDriverSettingsService settings;
    private PairEncoder addressFormatter;

    /**
     * Null means no status filter. The value is passed unchanged to loadArchive and kept across
     * detach, so a reattached view reloads with the same filter.
     */
    private Boolean filter = null;
    private ArchiveView view = new NoOpArchiveView();

    /**
     * Token for the next request; it is null until the first response and is reset by reload.
     */
    private String nextPageToken;
    /**
     * Set when a response has no next token; after that, loadNextPage returns without a request.
     */
    private boolean endReached;

    /**
     * Holds OrderDto items and is cast on every read.
     */
    private List orders;

    public ArchivePresenter(
            OrderService api,
            IDriverSettingsService settings,
            WordReplacer wordReplacer) {
        this.api = api;
        this.settings = settings;
        // Month names follow the driver's language setting, which is read once here.
        this.dateFormat = new SimpleDateFormat("dd MMM yyyy, HH:mm",
                new Locale(settings.getLanguage().id));
        this.addressFormatter = new PairEncoder(wordReplacer);
    }

    public ArchivePresenter attachView(ArchiveView view) {
        this.view = view;
        // Each attach starts from an empty list and loads from the first page.
        reload(filter);
        return this;
    }

    public ArchivePresenter detachView(ArchiveView view) {
        // Only the current view can detach, so a late detach from an old activity cannot clear a
        // newer one.
        if (this.view == view) {
            this.view = new NoOpArchiveView();
            orders = new ArrayList<OrderDto>();
        }
        return this;
    }

    public void bindItem(ArchiveView.ArchiveItemView view, int position) {
        BaseOrder order = new Order().fromDto((OrderDto) orders.get(position));
        OrderRoute route = order.getRoute();

        view.setFromAddress(addressFormatter.encodePair(
                route.getPlace1().getAddressName(),
                route.getPlace1().getAddress()));

        // A route with more than two places shows the flag on its row.
        if (route.getList().size() > 2)
            view.setFlagVisible(true);
        else
            view.setFlagVisible(false);

        final Place place = route.getLastPlace();
        if (place != null) {
            view.setToAddress(addressFormatter.encodePair(place.getAddressName(), place.getAddress()));
        } else {
            view.showNoDestination();
        }

        // A cost of 0 hides the cost text. The number is formatted with an empty unit because the
        // currency is passed separately.
        view.setCostText(order.getCost() != 0, DecimalFormatter.formatTwoDecimalsWithUnit(order.getCost(), ""),
                Currency.Companion.findByCode(order.getCurrencyCode()));
        view.setDateText(dateFormat.format(order.getCreated()));
        view.bindStatus(order.getStatus());
    }


    public void reload(Boolean filter) {
        this.filter = filter;
        nextPageToken = null;
        endReached = false;
        orders = new ArrayList<OrderDto>();
        // Reports zero at once, so the adapter drops old rows before the request returns.
        view.onCountChanged(orders.size());
        loadPage(null);
    }

    private void loadPage(String nextPage) {
        view.setLoading(true);
        api.loadArchive(nextPage, filter, wrapCallback((result) -> {
            view.setLoading(false);
            if (result.success) {
                ArchivesDto dto = (ArchivesDto) result.data;

                // Orders flagged hideRoute are skipped, so a page can add fewer rows than it
                // carried, or none.
                for (OrderDto order : dto.orders) {
                    if (!order.getFlags().hideRoute) {
                        orders.add(order);
                    }
                }

                // A null token marks the last page; the old token is kept but is never sent again.
                if (dto.nextPageToken != null) {
                    nextPageToken = dto.nextPageToken;
                } else {
                    endReached = true;
                }

                view.onCountChanged(orders.size());
            }
            // Runs on failure too, so a failed first page shows the empty state.
            view.setEmptyState(orders.size() == 0);
        }));
    }

    public void loadNextPage() {
        if (endReached)
            return;

        loadPage(nextPageToken);
    }

    @Override
    protected void onErrorResource(int id, boolean recoverable) {
        // The recoverable flag decides whether the message offers a retry action.
        view.showMessageRes(id, recoverable, R.string.retry);
    }

    @Override
    protected void onError(String message, boolean recoverable) {
        view.showMessage(message, recoverable, R.string.retry);
    }

    public void onItemClick(int position) {
        // The position must be within the current list; the adapter's count comes from this same
        // list.
        view.openOrderDetails(((OrderDto) orders.get(position)).getId());
    }

    /**
     * Accepts every call and does nothing, so no method has to null-check view.
     */
    private class NoOpArchiveView implements ArchiveView {
        @Override
        public void setLoading(boolean show) {
        }

        @Override
        public void setEmptyState(boolean empty) {
        }

        @Override
        public void onCountChanged(int count) {
        }

        @Override
        public void openOrderDetails(long id) {
        }

        @Override
        public void showMessage(String message, boolean showRetry, int retryTextRes) {
        }

        @Override
        public void showMessageRes(int messageRes, boolean showRetry, int retryTextRes) {
        }
    }

    public interface ArchiveView {
        void setLoading(boolean show);

        void setEmptyState(boolean empty);

        void onCountChanged(int count);

        void openOrderDetails(long id);

        void showMessage(String message, boolean showRetry, int retryTextRes);

        void showMessageRes(int messageRes, boolean showRetry, int retryTextRes);

        interface ArchiveItemView {
            void bindStatus(OrderStatus status);

            void setFlagVisible(boolean visible);

            void setToAddress(PairEncoder.Pair2 address);

            void setFromAddress(PairEncoder.Pair2 address);

            void showNoDestination();

            void setCostText(boolean visible, String formattedNumber, Currency currency);

            void setDateText(String formattedDate);
        }
    }
}
