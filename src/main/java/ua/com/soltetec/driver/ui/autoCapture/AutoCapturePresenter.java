/*
 * Drives a screen that shows one incoming order and lets the driver confirm or cancel it. attach
 * stores the view and registers this object on the broadcast so that it receives DataUpdateEvent.
 * It then binds the order fields to the view, sets up the cancel timer and places the order card
 * according to the panel-position setting. detach reverses this: it stops the sound and clears
 * both the view and the order. Each data update reloads the order by id. A higher version rebinds
 * everything, the same or a lower version redraws only the route, and a missing order closes the
 * screen.
 */
package ua.com.soltetec.driver.ui.autoCapture;

import app.ui.BasePresenter;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.DataUpdateEvent;
import ua.com.soltetec.countrydata.Currency;
import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.BaseOrder;
import ua.com.soltetec.driver.core.Option;
import ua.com.soltetec.driver.core.Order;
import ua.com.soltetec.driver.core.OrderOptions;
import ua.com.soltetec.driver.core.OrderRoute;
import ua.com.soltetec.driver.core.OrderStatus;
import ua.com.soltetec.driver.core.PaymentType;
import ua.com.soltetec.driver.core.api.dto.ClientDto;
import ua.com.soltetec.driver.core.api.dto.LatLngDto;
import ua.com.soltetec.driver.core.services.ListDataSource;
import ua.com.soltetec.driver.core.services.PlaybackController;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.utils.WordReplacer;
import ua.com.soltetec.driver.utils.PairEncoder;
import ua.com.soltetec.driver.utils.StringUtils;
import ua.com.soltetec.driver.utils.DateUtils;
import ua.com.soltetec.driver.utils.DecimalFormatter;
import ua.com.soltetec.driver.utils.DistanceFormatter;

/**
 * View and order are the only mutable state; they are set in attach and cleared in detach. Every
 * view call is guarded by a null check because service callbacks and events can arrive after
 * detach.
 */
public final class AutoCapturePresenter extends BasePresenter {
    private AutoCaptureView view;
    /**
     * Last bound order; its id is used to reload it and its version decides between a full rebind
     * and a route-only redraw.
     */
    private Order order;

    private final DriverOrderService ordersService;
    private final IDriverSettingsService settingsService;
    private final ListDataSource sectorsService;
    private final ProfileService accountService;
    private final PlaybackController soundService;
    private final IBroadcast broadcast;
    private final OrderService application;
    /**
     * Built in the constructor from the word replacer; it turns each place's address name and
     * address into the pair the place rows display.
     */
    private final PairEncoder addressFormatter;


    /**
     * Only stores the services; nothing is registered or shown until attach is called.
     */
    public AutoCapturePresenter(
            final DriverOrderService ordersSvc,
            final IDriverSettingsService settingsSvc,
            final ListDataSource sectorsSvc,
            final IBroadcast broadcast,
            final OrderService application,
            final PlaybackController soundSvc,
            final ProfileService accountSvc,
            final WordReplacer locationTypeMap
    ) {
        super();

        this.ordersService = ordersSvc;
        this.settingsService = settingsSvc;
        this.sectorsService =  sectorsSvc;
        this.broadcast = broadcast;
        this.application = application;
        this.soundService = soundSvc;
        this.accountService = accountSvc;
        this.addressFormatter = new PairEncoder(locationTypeMap);
    }


    public final void attach(AutoCaptureView view, Order order) {
        this.view = view;

        // From here until detach, onEventMainThread receives DataUpdateEvent on the main thread.
        this.broadcast.register(this);
        // Must run before showOrderByMode, which passes this.order, the field bindOrder sets.
        this.bindOrder(order);
        this.updateCancelTimer(order);
        this.showOrderByMode();
    }

    public final void detach() {
        // Unregistering first stops a late update from rebinding an order to a view that is about
        // to be cleared.
        this.broadcast.unregister(this);
        this.soundService.stop();
        this.view = null;
        this.order = null;
    }

    public final void cancelOrder() {
        if (this.order != null) {
            // Captured in a local so that the callback still has the order id if detach nulls the
            // field before the response arrives.
            final Order order = this.order;
            this.ordersService.cancelOrder(order.getId(), -1L, "", wrapCallback((result) -> {
                // Runs only on success: it rewinds the sound for this order, tracks a Cancel event
                // with the user id (empty if none) and closes the screen. A failed cancel leaves
                // the screen open.
                if (result.success) {
                    this.soundService.rewind(order.getId());
                    if (this.view != null) {
                        final String userId = this.accountService.getUserId();
                        this.view.trackEvent("auto_lock_screen", "Cancel", userId == null ? "" : userId);
                    }
                    if (this.view != null) {
                        this.view.finish();
                    }
                }
            }));
        }
    }

    /**
     * Closes the screen when the cancel timer ends, tracking a Timer_cancel event; the order
     * service is not contacted.
     */
    public final void onTimerCancelled() {
        if (this.view != null) {
            final String userId = this.accountService.getUserId();
            this.view.trackEvent("auto_lock_screen", "Timer_cancel", userId == null ? "" : userId);
        }
        if (this.view != null) {
            this.view.finish();
        }
    }

    public final void confirmOrder() {
        if (this.view != null) {
            // Loading is shown before the request and is set to true again in the callback; it is
            // never reset to false here.
            this.view.setLoading(true);
        }
        if (this.order != null) {
            final Order order = this.order;

            // Unlike cancelOrder, this callback does not check the result. Sound, tracking and
            // finishing run whichever way the confirmation turned out.
            this.ordersService.confirmOrderAcceptance(order.getId(), wrapCallback((result) -> {
                // Sets the sound position for this order id and then stops playback.
                this.soundService.setPosition(order.getId());
                this.soundService.stop();
                if (this.view != null) {
                    this.view.setLoading(true);
                }
                if (this.view != null) {
                    final String userId = this.accountService.getUserId();
                    this.view.trackEvent("auto_lock_screen", "Confirm", userId == null ? "" : userId);
                }
                // Reads the field rather than the captured local, so onOrderConfirmed is skipped
                // if detach already cleared the order.
                if (this.order != null) {
                    if (this.view != null) this.view.onOrderConfirmed(this.order);
                }
                if (this.view != null) this.view.finish();
            }));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(DataUpdateEvent event) {
        final BaseOrder current = this.order;
        // With no current order the lookup is skipped and order stays null, which leads to the
        // removed-and-finish branch.
        final Order order = (current == null ? null : ordersService.getOrderById(current.getId()));
        final BaseOrder currentOrder = this.order;

        if (order != null) {
            // Example: the bound order has version 3. A reloaded version 4 triggers bindOrder and
            // redraws every block. A reloaded version 3 only refreshes the route, which updates
            // the place rows and distances such as the client distance.
            if (order.getVersion() > (currentOrder == null ? 0 : currentOrder.getVersion())) {
                this.bindOrder(order);
            } else {
                this.refreshRoute(order);
            }
        } else {
            if (this.view != null) this.view.onOrderRemoved();
            if (this.view != null) this.view.finish();
        }
    }

    /**
     * Logs the milliseconds since the order's auto-capture arrival time as the event label; an
     * order that arrived 1500 ms ago logs "1500".
     */
    public final void trackAutoCaptureArrival() {
        if (this.order != null) {
            final Order temp = this.order;

            DriverApplication.getInstance()
                    .logGaEvent("auto_accept_order",
                            "OverlayAutoCapture",
                            String.valueOf(System.currentTimeMillis() - temp.getAutoCaptureArrivalTime()));
        }
    }

    public final void openOrderDetails() {
        if (this.order != null) {
            final Order order = this.order;

            if (this.view != null) {
                this.view.showOrderDetails(order);
            }
        }
    }

    // The panel position setting decides where the order card is placed; unknown or missing falls back to bottom
    private void showOrderByMode() {
        final IDriverSettingsService.PanelPosition position = this.settingsService.getPanelPosition();

        if (position == null) {
            if (this.view != null) this.view.showOrderAtBottom(this.order);
        } else switch (position) {
            case TOP:
                if (this.view != null) this.view.showOrderAtTop(this.order);
                break;
            case HIDE:
                if (this.view != null) this.view.showOrderHidden(this.order);
                break;
            // BOTTOM shares its branch with default, so any other enum value also places the card
            // at the bottom.
            case BOTTOM:
            default:
                if (this.view != null) this.view.showOrderAtBottom(this.order);
        }
    }

    private void updateCancelTimer(Order order) {
        if (order != null) {
            if (order.getCancelationTimeout() > 0) {
                // Despite its name, this holds the time elapsed since the timer started, not the
                // time left.
                final long remaining = (System.currentTimeMillis() - order.getCancelationTimerStart());

                if (this.view != null) {
                    // Example: timeout 30000 and started 10000 ms ago gives visible true,
                    // untilHide 20000 and total 30000. Started 40000 ms ago gives visible false
                    // and untilHide -10000.
                    this.view.showCancelTimer(
                            remaining < order.getCancelationTimeout(),
                            order.getCancelationTimeout() - remaining,
                            order.getCancelationTimeout()
                    );
                }
            } else {
                // A zero or negative timeout hides the timer.
                if (this.view != null) this.view.showCancelTimer(false, 0, 0);
            }
        }
    }

    private void refreshRoute(Order order) {
        if (order != null) {
            this.bindRoute(order);
        }
    }

    /**
     * Fills every block of the order card from one order. The currency symbol is looked up from
     * the order's currency code and reused for every money value. The route is drawn first through
     * bindRoute, the same method used alone for same-version updates.
     */
    private void bindOrder(Order order) {
        this.order = order;

        if (order != null) {
            this.order = order;
            final OrderRoute route = order.getRoute();
            final OrderOptions options = order.getOptions();
            order.getStatus();
            final String currency = Currency.Companion.findByCode(order.getCurrencyCode()).getSymbol();

            this.bindRoute(order);

            if (this.view != null) {
                List<Option> options1 = options.getOptions();
                this.view.showOptions(options1);
            }
            if (this.view != null) this.view.showComment(
                    !StringUtils.isEmpty(options.getComment()),
                    options.getComment()
            );
            // The block is hidden only when there are no options and the comment is null or empty;
            // one option or a comment such as "2 bags" shows it.
            if (this.view != null) this.view.showOptionsBlock(options.getOptions().size() > 0 || !(options.getComment() == null || options.getComment().length() == 0));

            if (this.view != null) {
                String name = order.getDisplay().tariff.name;

                final Number numColor = order.getDisplay().tariff.color;
                // The tariff colour arrives as a Number and is narrowed to the int the view
                // expects.
                final int color = numColor.intValue();

                this.view.showTariff(name, color);
            }

            // A cost of 0 is shown as unknown instead of a price. In both branches tips are
            // visible only when the route is not hidden and the tips are above 0.
            if (order.getCost() == 0) {
                if (this.view != null) this.view.showCostUnknown(!order.getFlags().hideRoute);
                if (this.view != null) this.view.showTips(options.getTips(), !order.getFlags().hideRoute && options.getTips() > 0, currency);
            } else {
                if (this.view != null) this.view.showCost(order.getCost(), currency, !order.getFlags().hideRoute);
                if (this.view != null) this.view.showTips(options.getTips(), !order.getFlags().hideRoute && options.getTips() > 0, currency);
            }
            // Price per km is cost divided by distance, times 1000; cost 150 over distance 5000
            // gives 30. It is visible only with a second place, a distance of at least 1000 and
            // the route not hidden.
            if (this.view != null) this.view.showPricePerKm(
                    route.getPlace2() != null && order.getRoute().getDistance() >= 1000 && !order.getFlags().hideRoute,
                    DecimalFormatter.formatTwoDecimals((order.getCost() / route.getDistance()) * 1000),
                    currency
            );

            final ClientDto client = order.getClient();
            final boolean hasClientData = (client != null);
            // The client block is hidden only when there is no client and the driver rating is not
            // above 0.
            final boolean hasDriverRating = order.getDriverRating() > 0;

            if (!hasClientData && !hasDriverRating) {
                if (this.view != null) this.view.showClientBlock(false);
            } else {
                if (this.view != null) this.view.showClientBlock(true);
                // Without client data the rating stays 0, so showRating gets visible false. The
                // name is then null and the label uses the "you" resource instead of "passenger".
                double rating = 0;

                if (hasClientData) {
                    rating = client.getRating();

                    if (client.getName() == null || client.getName().length() == 0) {
                        if (this.view != null) this.view.showAnonymousClient();
                    } else {
                        if (this.view != null) this.view.showClientName(client.getName());
                    }
                    if (this.view != null) this.view.setClientLabel(R.string.passenger);
                } else {
                    if (this.view != null) this.view.showClientName(null);
                    if (this.view != null) this.view.setClientLabel(R.string.you);
                }

                if (this.view != null) this.view.showRating(
                        rating > 0,
                        rating,
                        DecimalFormatter.formatTwoDecimalsUs(rating)
                );
                if (client != null) {
                    // Counts of 10 or less show as "<10": 10 gives "<10" and 11 gives "11".
                    if (this.view != null) this.view.showClientOrderCount(client.getOrderCount() <= 10 ? "<10" : String.valueOf(client.getOrderCount()));
                    if (this.view != null) this.view.showCancelCount(String.valueOf(order.getClient().getCancelCount()));
                }
            }
            if (order.getFlags().autoAcceptDispatcher) {
                if (this.view != null) this.view.showDispatcherAutoAccept();
            } else {
                if (this.view != null) this.view.hideDispatcherAutoAccept();
            }

            // The price shown is cost minus discount: cost 200 with discount 50 gives "150" and
            // "50". Both are formatted with an empty unit, and the currency symbol is passed
            // separately.
            if (this.view != null) this.view.showDiscount(
					order.getDiscount() > 0,
					order.getOptions().getPaymentMethodType().isCashless(),
					DecimalFormatter.formatTwoDecimalsWithUnit(order.getCost() - order.getDiscount(), ""),
					DecimalFormatter.formatTwoDecimalsWithUnit(order.getDiscount(), ""),
					currency
			);
            if (this.view != null) this.view.showClientBlacklisted(order.isClientInBlacklist());
            // Surge is shown only for coefficients above 1.0, so a coefficient of exactly 1.0
            // stays hidden.
            if (this.view != null) this.view.showSurge(order.getSurgeCoefficient() > 1.0, order.getSurgeCoefficient());

			if (this.view != null) {
				String time = null;

				// A time set for today is formatted as hour and minute; any other day adds day and
				// month. Both formats use the language id from the settings.
				if (options.getTime() != null) {
					time = DateUtils.isToday(options.getTime())
							? DateUtils.hourMinuteFormatForLanguage(settingsService.getLanguage().id).format(options.getTime())
							: DateUtils.dayMonthHourMinuteFormat(settingsService.getLanguage().id).format(options.getTime());
				}

				// For special orders the cashless badge follows the business payment type alone.
				// For other orders it also needs a nonzero cost.
				final boolean cashless = order.getFlags().special
						? order.getOptions().getBusinessPaymentTypeEnum() == OrderOptions.BusinessPaymentType.Cashless
						: order.getCost() != 0 && order.getOptions().getPaymentMethodType().isCashless();
				// The business badge needs a special order with a nonzero cost paid in Cash or
				// CashWithCashback.
				final boolean business = order.getFlags().special
						&& order.getCost() != 0
						&& (order.getOptions().getBusinessPaymentTypeEnum() == OrderOptions.BusinessPaymentType.Cash
						|| order.getOptions().getBusinessPaymentTypeEnum() == OrderOptions.BusinessPaymentType.CashWithCashback);
				final boolean cardToDriver = order.getCost() != 0 && order.getOptions().getPaymentMethodType() == PaymentType.CARD_TO_DRIVER;
				final boolean surcharge = order.getBoosts().surcharge;
				final boolean vip = order.getBoosts().vip;
				final boolean noCommission = order.getBoosts().noCommission;
				final boolean special = order.getFlags().special;
				// Cashback text is produced only for special orders paid as CashWithCashback with
				// a non-null cashback other than 0.0; otherwise it is null.
				final String cashback = order.getFlags().special
						&& order.getOptions().getBusinessPaymentTypeEnum() == OrderOptions.BusinessPaymentType.CashWithCashback
						? (order.getBusinessCashback() != null && !order.getBusinessCashback().equals(0.0) ? DecimalFormatter.formatTwoDecimalsWithUnit(order.getBusinessCashback(), currency) : null)
						: null;
				final boolean volunteerDelivery = order.getOptions().isVolunteerDelivery();
				final boolean volunteerTransfer = order.getOptions().isVolunteerTransfer();
				// Service fee text is null unless the fee is present and positive.
				String serviceFee = order.getServiceFee() != null && order.getServiceFee() > 0 ? DecimalFormatter.formatTwoDecimalsWithUnit(order.getServiceFee(), currency) : null;
				// Both are always false here and fill the last two badge parameters, visible and
				// isTakeAway.
				boolean additionalBoolean = false;
				boolean additionalBoolean2 = false;

				this.view.showOrderBadges(
						time,
						cashless,
						business,
						cardToDriver,
						surcharge,
						vip,
						noCommission,
						special,
						cashback,
						volunteerDelivery,
						volunteerTransfer,
						serviceFee,
						additionalBoolean,
						additionalBoolean2
				);
			}
        }
    }

    /**
     * Redraws only the address rows and distances. Sector titles are uppercased in the default
     * locale, or replaced by null when the matching address display mode is ADDRESS.
     */
    private void bindRoute(Order order) {
        final OrderRoute route = order.getRoute();
        final OrderOptions options = order.getOptions();
        final String sector1 = (settingsService.getFirstDetailAddressMode() == IDriverSettingsService.AddressDisplayMode.ADDRESS ? null
                : sectorsService.getItemTitle(route.getPlace1().getSectorId()).toUpperCase(Locale.getDefault()));

        // Client distance text appears only while the order is PROCESSING or ACCEPTED and a
        // distance is known. The unit is km from 1000 up and m below, so 850 gives m and 1200
        // gives km.
        if (this.view != null) this.view.showPickup(
                !order.getFlags().hideRoute,
                addressFormatter.encodePair(route.getPlace1().getAddressName(), route.getPlace1().getAddress()),
                sector1,
                route.getPlace1().getLatLng(),
                (options.getPorch() != null ? String.valueOf(options.getPorch()) : null),
                ((order.getStatus() == OrderStatus.PROCESSING || order.getStatus() == OrderStatus.ACCEPTED) && order.getClientDistance() != null ? DistanceFormatter.formatDistance(order.getClientDistance()) : null),
                (order.getClientDistance() == null ? 0L : order.getClientDistance()) >= 1000L ? R.string.km : R.string.m
        );

        // Each intermediate row N is filled only when a later place N+1 exists. Otherwise that row
        // and every row after it are hidden with an empty pair and null coordinates.
        if (route.getPlace3() != null) {
            if (this.view != null) this.view.showSecondPlace(
                    !order.getFlags().hideRoute,
                    addressFormatter.encodePair(route.getPlace2().getAddressName(), route.getPlace2().getAddress()),
                    route.getPlace2().getLatLng()
            );

            if (route.getPlace4() != null) {
                if (this.view != null) this.view.showThirdPlace(
                        !order.getFlags().hideRoute,
                        addressFormatter.encodePair(route.getPlace3().getAddressName(), route.getPlace3().getAddress()),
                        route.getPlace3().getLatLng()
                );

                if (route.getPlace5() != null) {
                    if (this.view != null) this.view.showFourthPlace(
                            !order.getFlags().hideRoute,
                            addressFormatter.encodePair(route.getPlace4().getAddressName(), route.getPlace4().getAddress()),
                            route.getPlace4().getLatLng()
                    );
                } else {
                    if (this.view != null) this.view.showFourthPlace(false, addressFormatter.encodePair("", ""), null);
                }
            } else {
                if (this.view != null) this.view.showThirdPlace(false, addressFormatter.encodePair("", ""), null);
                if (this.view != null) this.view.showFourthPlace(false, addressFormatter.encodePair("", ""), null);
            }
        } else {
            if (this.view != null) this.view.showSecondPlace(false, addressFormatter.encodePair("", ""), null);
            if (this.view != null) this.view.showThirdPlace(false, addressFormatter.encodePair("", ""), null);
            if (this.view != null) this.view.showFourthPlace(false, addressFormatter.encodePair("", ""), null);
        }

        // Destination distance text is null when there is no second place or the route is hidden.
        // Its km or m unit follows the route distance, 1000 and above being km.
        if (route.getLastPlace() != null) {
            final String sector2 = (settingsService.getLastDetailAddressMode() == IDriverSettingsService.AddressDisplayMode.ADDRESS ? null
                    : sectorsService.getItemTitle(route.getLastPlace().getSectorId()).toUpperCase(Locale.getDefault()));

            if (this.view != null) this.view.showDestination(
                    !order.getFlags().hideRoute,
                    addressFormatter.encodePair(route.getLastPlace().getAddressName(), route.getLastPlace().getAddress()),
                    sector2,
                    route.getLastPlace().getLatLng(),
                    ((route.getPlace2() == null || order.getFlags().hideRoute) ? null : DistanceFormatter.formatDistance(route.getDistance())),
                    route.getDistance() >= 1000 ? R.string.km : R.string.m
            );
        } else {
            // Without a last place, a no-destination row is shown unless the route is hidden.
            if (this.view != null) this.view.showNoDestination(!order.getFlags().hideRoute);
        }
    }

    @Override
    protected void onErrorResource(int counter, boolean refresh) {
        if (this.view != null) this.view.showCountdown(
                counter
        );
    }

    @Override
    protected void onError(String statusText, boolean refresh) {
        if (this.view != null) this.view.showStatusText(statusText);
    }


    /**
     * Calls the presenter makes on its screen; the presenter only calls these methods and never
     * reads anything back.
     */
    public interface AutoCaptureView {
        void trackEvent(String value, String value1, String value2);
        void showCost(double cost, String priceSign, boolean visible);
        /**
         * The resource argument is the string resource for km or m, chosen from the client
         * distance.
         */
        void showPickup(boolean detailsVisible, PairEncoder.Pair2 pair, String sector, LatLngDto latLng, String text, String distance, int resource);
        void showPricePerKm(boolean visible, String value, String priceSign);
        void showFourthPlace(boolean visible, PairEncoder.Pair2 pair, LatLngDto latLng);
        void showSecondPlace(boolean visible, PairEncoder.Pair2 pair, LatLngDto latLng);
        void showClientOrderCount(String minOrdersText);
        void showThirdPlace(boolean visible, PairEncoder.Pair2 pair, LatLngDto latLng);
        void showOrderDetails(Order order);
        void onOrderRemoved();
        void showOrderAtBottom(Order order);
        void showDispatcherAutoAccept();
        void showClientBlacklisted(boolean inBlackList);
        void showTips(double tips, boolean visible, String priceSign);
        void onOrderConfirmed(Order order);
        void showRating(boolean visible, double rating, String ratingText);
        void showOptionsBlock(boolean visible);
        void setClientLabel(int resource);
        void showStatusText(String statusText);
        void showCountdown(int counter);
        void setLoading(boolean refresh);
        void finish();
        void showDestination(boolean detailsVisible, PairEncoder.Pair2 pair, String sector, LatLngDto latLng, String distance, int resource);
        void showClientBlock(boolean visible);
        void showOrderAtTop(Order order);
        void showSurge(boolean visible, double coefficient);
        void showTariff(String description, int color);
        void showNoDestination(boolean visible);
        void showOrderHidden(Order order);
        void showOrderBadges(
                String timeText,
                boolean cardVariant,
                boolean businessVariant,
                boolean cardToDriverVariant,
                boolean surchargeVariant,
                boolean vipVariant,
                boolean noCommissionVariant,
                boolean businessOrderVariant,
                String businessCashback,
                boolean volunteerDelivery,
                boolean volunteerTransfer,
                String aggregatorServiceFee,
                boolean visible,
                boolean isTakeAway
        );
        void showClientName(String clientName);
        void showCostUnknown(boolean detailsVisible);
        /**
         * untilHide can be negative once the timeout has passed, as computed in updateCancelTimer.
         */
        void showCancelTimer(boolean visible, long untilHide, long total);
        void showOptions(List options);
        void showComment(boolean visible, String comment);
        void showCancelCount(String ordersText);
        void showAnonymousClient();
        void showDiscount(
                boolean visible,
                boolean cashless,
                String price,
                String discount,
                String priceSign
        );

        void hideDispatcherAutoAccept();
    }
}
