/*
 * Feeds a list of orders to an OrdersListView and binds each row to a TariffItemView. attachView
 * stores the view and a list mode, registers with the broadcast bus and loads the list for that
 * mode (free orders, offers or active orders) from DriverOrderService. After that, a
 * DataUpdateEvent reloads the list and a FilterCountEvent refreshes the filter and balance status.
 * bindView, onItemClick, removeOrder and submitSelectedOrders all index into the same cached list,
 * so positions from the view refer to the list as of the last load. detachView clears the view,
 * unregisters and drops the cached list.
 */
package orders;

import app.ui.BasePresenter;

import events.DataUpdateEvent;
import events.FilterCountEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import ua.com.soltetec.countrydata.Currency;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.Account;
import ua.com.soltetec.driver.core.Order;
import ua.com.soltetec.driver.core.OrderOptions;
import ua.com.soltetec.driver.core.OrderRoute;
import ua.com.soltetec.driver.core.OrderStatus;
import ua.com.soltetec.driver.core.PaymentType;
import ua.com.soltetec.driver.core.api.dto.LatLngDto;
import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.core.services.FilterService;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.ListDataSource;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.utils.DateUtils;
import ua.com.soltetec.driver.utils.DecimalFormatter;
import ua.com.soltetec.driver.utils.DistanceFormatter;
import ua.com.soltetec.driver.utils.PairEncoder;
import ua.com.soltetec.driver.utils.WordReplacer;

public final class ActiveOrdersPresenter extends BasePresenter implements TariffListPresenter {
    /**
     * Null while detached. Every call into the view checks for null first, so callbacks and bus
     * events that arrive after detach change nothing on screen.
     */
    private OrdersListView view = null;
    private final DriverOrderService ordersService;
    private final IBroadcast broadcast;
    /**
     * Cached orders for the current mode, replaced wholesale by loadOrders and emptied on detach.
     * Row positions coming from the view index into this list.
     */
    private List<Order> orders;
    /**
     * Built once from the WordReplacer; turns a place's address name and address into the pair
     * shown on a card.
     */
    private final PairEncoder addressFormatter;
    private final IDriverSettingsService settingsService;
    private final ListDataSource sectorsService;

    private final FilterService filtersService;
    private final ProfileService accountService;
    /**
     * Set by attachView and null until then; with a null mode loadOrders falls through to the
     * active list.
     */
    private OrderListMode mode;

    public ActiveOrdersPresenter(
            ProfileService accountSvc,
            DriverOrderService ordersService,
            IBroadcast broadcast,
            IDriverSettingsService settingsService,
            WordReplacer wordReplacer,
            ListDataSource sectorsService,
            FilterService filterSvc) {

        super();

        this.ordersService = ordersService;
        this.sectorsService = sectorsService;
        this.filtersService = filterSvc;
        this.accountService = accountSvc;
        this.broadcast = broadcast;
        this.settingsService = settingsService;
        // Starts empty, so bindView and onItemClick see no rows before the first attach.
        orders = new ArrayList<Order>();
        this.addressFormatter = new PairEncoder(wordReplacer);
    }

    /**
     * Picks the source by mode: Free uses getOrders, Pre uses getOffers, and anything else (Active
     * or null) uses getActive. The result replaces the cached list, and then the view gets its
     * size and a flag that is true only for zero orders.
     */
    private final void loadOrders() {
        List orders = mode == OrderListMode.Free
                ? ordersService.getOrders() : mode == OrderListMode.Pre
                ? ordersService.getOffers() : ordersService.getActive();

        this.orders = orders;
        OrdersListView ordersView = this.view;
        if (ordersView != null) {
            ordersView.setOrderCount(orders.size());
        }

        ordersView = this.view;
        if (ordersView != null) {
            ordersView.setEmptyState(this.orders.size() == 0);
        }

    }

    @Override
    public void onItemClick(long orderId) {
        // Linear search by id that stops at the first match, so among duplicate ids only the first
        // opens. An id not in the list does nothing.
        int index = 0;

        for(int size = orders.size(); index < size; ++index) {
            long id = ((Order)orders.get(index)).getId();
            if (id == orderId) {
                OrdersListView ordersView = this.view;
                if (ordersView != null) {
                    ordersView.openOrder((Order)orders.get(index));
                }
                break;
            }
        }

    }

    @Override
    public void bindView(TariffItemView itemView, int position) {
        // position must lie within the cached list; an out-of-range position throws from List.get.
        Order order = orders.get(position);
        OrderRoute route = order.getRoute();
        OrderOptions options = order.getOptions();
        route.getLastPlace();
        int count = route.getCount();
        Currency currency = Currency.Companion.findByCode(order.getCurrencyCode());
        // Sector titles are shown, upper-cased in the default locale, only when the card's address
        // mode is not ADDRESS. In ADDRESS mode the sector slot gets null.
        IDriverSettingsService.AddressDisplayMode pickupMode = settingsService.getFirstCardAddressMode();
        IDriverSettingsService.AddressDisplayMode addressMode = IDriverSettingsService.AddressDisplayMode.ADDRESS;

        String fromSector;
        if (pickupMode != addressMode) {
            String sectorName = sectorsService.getItemTitle(route.getPlace1().getSectorId());
            Locale locale = Locale.getDefault();
            fromSector = sectorName.toUpperCase(locale);
        } else {
            fromSector = null;
        }

        boolean isFromVisible = !order.getFlags().hideRoute;
        PairEncoder.Pair2 fromAddress = addressFormatter.encodePair(route.getPlace1().getAddressName(), route.getPlace1().getAddress());
        LatLngDto latLng = route.getPlace1().getLatLng();
        // Distance to the client is shown only for PROCESSING or ACCEPTED orders that carry a
        // distance; in every other case the text is null.
        String clientDistanceText = (order.getStatus() != OrderStatus.PROCESSING && order.getStatus() != OrderStatus.ACCEPTED)
                || order.getClientDistance() == null ? null : DistanceFormatter.formatDistance(order.getClientDistance().longValue());
        Long clientDistance = order.getClientDistance();
        // The unit label uses the same client distance, with a missing one counted as 0. For
        // example 1500 picks km, while 800 or null picks m.
        itemView.setFromAddress(isFromVisible, fromAddress, fromSector, latLng, clientDistanceText,
                (clientDistance == null ? 0L : clientDistance.longValue()) >= 1000L ? R.string.km : R.string.m);

        // Without a last place the destination block is replaced by the empty-address state.
        if (route.getLastPlace() != null) {
            String lastSectorTitle;
            if (settingsService.getLastCardAddressMode() != addressMode) {
                String sectorName = sectorsService.getItemTitle(route.getLastPlace().getSectorId());
                Locale locale = Locale.getDefault();
                lastSectorTitle = sectorName.toUpperCase(locale);
            } else {
                lastSectorTitle = null;
            }
            // The route distance text needs a second place and a visible route. The unit label
            // still follows the route distance, with 1000 or more giving km.
            itemView.setToAddress(!order.getFlags().hideRoute,
                    addressFormatter.encodePair(route.getLastPlace().getAddressName(), route.getLastPlace().getAddress()),
                    lastSectorTitle,
                    route.getLastPlace().getLatLng(),
                    route.getPlace2() != null && !order.getFlags().hideRoute ? DistanceFormatter.formatDistance(route.getDistance()) : null,
                    route.getDistance() >= 1000L ? R.string.km : R.string.m);
        } else {
            itemView.showEmptyAddress();
        }

        // Intermediate stops are all points except the first and the last one
        itemView.setCounter(count > 2 && !order.getFlags().hideRoute, count - 2);

        // A cost of exactly 0 means no fare. The price-per-distance block is hidden, but tips
        // still show when positive and the route is visible.
        if (order.getCost() == 0.0D) {
            itemView.showNoPrice();
            itemView.setSelectedVisible(false);
            itemView.setBonus(options.getTips(), !order.getFlags().hideRoute && options.getTips() > 0.0D, currency);
        } else {
            itemView.setFare(order.getCost(), currency, !order.getFlags().hideRoute);
            itemView.setBonus(options.getTips(), !order.getFlags().hideRoute && options.getTips() > 0.0D, currency);
            // The per-distance price is shown only for routes of 1000 or more and is computed as
            // cost / distance * 1000 before fromDisplayUnits. For example, cost 120 over distance
            // 4000 gives 30. Shorter routes skip it, which also keeps the division away from a
            // zero distance.
            if (order.getRoute().getDistance() >= 1000L) {
                itemView.setSelectedVisible(!order.getFlags().hideRoute);
                itemView.setPrice(DistanceFormatter.fromDisplayUnits(order.getCost() / route.getDistance() * 1000));
            } else {
                itemView.setSelectedVisible(false);
            }
        }

        // The tariff badge takes its name and the tariff's Number color, passed on as an int.
        String tariffName = order.getDisplay().tariff.name;
        Number color = order.getDisplay().tariff.color;
        itemView.setTariffBadge(tariffName, color.intValue());

        // Active mode hides dividers and icons. Other modes set them from the service's locked and
        // tracking state for this order id.
        if (this.mode == OrderListMode.Active) {
            itemView.setDividersVisible(false);
            itemView.setIconsVisible(false);
        } else {
            itemView.setDividersVisible(this.ordersService.isOrderLocked(order.getId()));
            itemView.setIconsVisible(this.ordersService.isTrackingEnabled(order.getId()));
        }

        itemView.setId(order.getId());
        itemView.setDimmed(order.getFlags().filtered);
        itemView.setBadgeVisible(this.ordersService.isOrderReady(order.getId()));
        // The surge marker shows only for coefficients above 1.0: 1.5 shows it and 1.0 does not.
        itemView.setMultiplier(order.getSurgeCoefficient() > 1.0D, order.getSurgeCoefficient());

        // Scheduled time is shown as hours and minutes when it falls today, and as day, month,
        // hours and minutes otherwise, formatted for the settings language. It is null when the
        // order has no time.
        String time = options.getTime() != null
                ? DateUtils.isToday(options.getTime())
                ? DateUtils.hourMinuteFormatForLanguage(this.settingsService.getLanguage().id).format(options.getTime())
                : DateUtils.dayMonthHourMinuteFormat(this.settingsService.getLanguage().id).format(options.getTime())
                : null;

        // Special orders take cashless from the business payment type, and other orders from the
        // payment method. withCash can be true only for special orders paid Cash or
        // CashWithCashback.
        boolean cashless = order.getFlags().special
                ? order.getOptions().getBusinessPaymentTypeEnum() == OrderOptions.BusinessPaymentType.Cashless
                : order.getOptions().getPaymentMethodType().isCashless();
        boolean withCash = order.getFlags().special
                && (order.getOptions().getBusinessPaymentTypeEnum() == OrderOptions.BusinessPaymentType.Cash
                || order.getOptions().getBusinessPaymentTypeEnum() == OrderOptions.BusinessPaymentType.CashWithCashback);
        boolean paidByCard = order.getOptions().getPaymentMethodType() == PaymentType.CARD_TO_DRIVER;
        boolean hasSurcharge = order.getBoosts().surcharge;
        boolean vip = order.getBoosts().vip;
        boolean noCommission = order.getBoosts().noCommission;
        boolean special = order.getFlags().special;
        // Cashback is passed only for special CashWithCashback orders with a non-null, non-zero
        // amount; otherwise it stays null.
        Double businessCashback = null;
        if (order.getFlags().special && order.getOptions().getBusinessPaymentTypeEnum() == OrderOptions.BusinessPaymentType.CashWithCashback) {
            Double cashback = order.getBusinessCashback();
            if (cashback != null && cashback.doubleValue() != 0.0D) {
                businessCashback = cashback;
            }
        }

        boolean isDelivery = order.getOptions().isVolunteerDelivery();
        boolean isVolunteerTransfer = order.getOptions().isVolunteerTransfer();
        boolean isClientInBlacklist = order.isClientInBlacklist();
        // A client with zero past orders counts as new.
        boolean isClientNew = order.getClient().getOrderCount() == 0;
        Double serviceFee = order.getServiceFee();
        // Fee text is produced only for a positive service fee, with two decimals and the currency
        // symbol; otherwise it is null.
        String fee = serviceFee != null && serviceFee.doubleValue() > 0.0D
                ? DecimalFormatter.formatTwoDecimalsWithUnit(serviceFee.doubleValue(), currency.getSymbol())
                : null;
        itemView.setTags(time, cashless, withCash, paidByCard, hasSurcharge, vip, noCommission, special, businessCashback,
                isDelivery, isVolunteerTransfer, isClientInBlacklist, isClientNew, fee, currency);
    }

    @Override
    protected void onErrorResource(int size, boolean inBackgroundMode) {
        OrdersListView ordersView = this.view;
        if (ordersView != null) {
            ordersView.showCount(size);
        }

    }

    @Override
    protected void onError(String e, boolean isBlockingError) {
        OrdersListView ordersView = this.view;
        if (ordersView != null) {
            ordersView.showError(e);
        }
    }

    /**
     * Must run before rows are bound. The view and mode are stored before loadOrders, because
     * loadOrders reads the mode and pushes the count and empty state to the view. Returns this for
     * chaining.
     */
    public final ActiveOrdersPresenter attachView(OrdersListView view, OrderListMode mode) {
        this.view = view;
        this.mode = mode;
        this.broadcast.register(this);
        this.loadOrders();
        return this;
    }

    /**
     * Only the view currently attached can detach; passing any other view leaves the view, the
     * registration and the list untouched.
     */
    public final ActiveOrdersPresenter detachView(OrdersListView view) {
        if (this.view == view) {
            this.view = null;
            this.broadcast.unregister(this);
            this.orders = new ArrayList<Order>();
        }

        return this;
    }

    /**
     * Only asks the service to archive the order; the cached list changes when it is next
     * reloaded.
     */
    public final void takeOrder(long orderId) {
        this.ordersService.archiveOrder(orderId);
    }

    /**
     * Scans from the end for the id and removes the first match found from there. It then asks the
     * view for an undo dialog, restores the order in the service and removes the row at the same
     * index. An empty list or an unknown id does nothing.
     */
    public final void removeOrder(long orderId) {
        if (!orders.isEmpty()) {
            int index = this.orders.size() - 1;
            if (index >= 0) {
                while(true) {
                    int next = index - 1;
                    if (((Order)this.orders.get(index)).getId() == orderId) {
                        this.orders.remove(index);
                        OrdersListView ordersView = this.view;
                        if (ordersView != null) {
                            ordersView.showConfirmDialog(R.string.order_removed, R.string.cancel, orderId, this.settingsService.isNavigationOrdersType());
                        }

                        this.ordersService.restoreOrder(orderId);
                        ordersView = this.view;
                        if (ordersView != null) {
                            ordersView.removeItem(index);
                        }
                        break;
                    }

                    if (next < 0) {
                        break;
                    }

                    index = next;
                }
            }
        }

    }

    /**
     * Enables refresh from the POI setting, redraws the rows, then updates the filter and
     * negative-balance status. A missing account counts as balance 0, so it is not shown as
     * negative.
     */
    public final void refreshHeader() {
        OrdersListView ordersView = this.view;
        if (ordersView != null) {
            ordersView.setRefreshEnabled(this.settingsService.isPoiAddressFirst());
        }

        ordersView = this.view;
        if (ordersView != null) {
            ordersView.notifyDataChanged();
        }

        ordersView = this.view;
        if (ordersView != null) {
            boolean hasFilters = this.filtersService.getEnabledFilterCount() > 0;
            boolean filterEnabled = this.filtersService.isFilterEnabled();
            Account account = this.accountService.getAccount();
            ordersView.updateStatus(hasFilters, filterEnabled, (account != null ? account.getBalance() : 0.0D) < 0.0D);
        }

    }

    /**
     * Positions past the end of the cached list are dropped; for example, positions [0, 5] on 3
     * orders keep only 0. The rest are mapped to ids in input order. Free mode sends them with
     * setOrders, Pre with replaceOrders, and Active sends nothing.
     */
    public final void submitSelectedOrders(List<Integer> positions) {
        ArrayList<Integer> validPositions = new ArrayList<>();
        for (Integer position : positions) {
            if (this.orders.size() > position.intValue()) {
                validPositions.add(position);
            }
        }

        // Pre-sizes the id list to the number of valid positions.
        ArrayList<Long> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(validPositions, 10));
        Iterator<Integer> iterator = validPositions.iterator();
        while(iterator.hasNext()) {
            int index = iterator.next().intValue();
            ids.add(this.orders.get(index).getId());
        }

        if (this.mode == OrderListMode.Free) {
            this.ordersService.setOrders(ids);
        } else if (this.mode == OrderListMode.Pre) {
            this.ordersService.replaceOrders(ids);
        }

    }

    /**
     * Runs on the main thread and recomputes the status from the services instead of reading the
     * event's fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(FilterCountEvent e) {
        OrdersListView ordersView = this.view;
        if (ordersView != null) {
            boolean hasFilters = this.filtersService.getEnabledFilterCount() > 0;
            boolean filterEnabled = this.filtersService.isFilterEnabled();
            Account account = this.accountService.getAccount();
            ordersView.updateStatus(hasFilters, filterEnabled, (account != null ? account.getBalance() : 0.0D) < 0.0D);
        }

    }

    /**
     * Reload first, then redraw; loadOrders on its own updates only the count and empty state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(DataUpdateEvent e) {
        this.loadOrders();
        OrdersListView ordersView = this.view;
        if (ordersView != null) {
            ordersView.notifyDataChanged();
        }

    }

    /**
     * Callbacks the presenter drives; each is skipped while no view is attached.
     */
    public interface OrdersListView {
        void showCount(int count);

        void updateStatus(boolean hasFilters, boolean filterEnabled, boolean negativeBalance);

        void showError(String error);

        void removeItem(int position);

        void showConfirmDialog(int titleRes, int actionRes, long orderId, boolean connected);

        void openOrder(Order order);

        void setOrderCount(int count);

        void setEmptyState(boolean empty);

        void setRefreshEnabled(boolean enabled);

        void notifyDataChanged();
    }

    /**
     * Pre loads offers, Free loads orders, and Active loads active orders and hides the lock and
     * tracking indicators. Only Free and Pre send selected orders to the service.
     */
    public static enum OrderListMode {
        Pre,
        Free,
        Active;
    }
}
