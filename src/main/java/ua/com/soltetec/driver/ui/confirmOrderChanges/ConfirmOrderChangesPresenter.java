/*
 * Drives the screen where a driver reviews client-requested changes to an order, then accepts or
 * declines them. attachView stores the view and registers with the broadcast. It then renders how
 * the order's current fields differ from its changed fields (stops 2 to 5, cost, options,
 * distance, payment method, external phone) and may start a looping sound keyed by the order id;
 * detachView undoes these steps. confirmChanges and cancelChanges send the decision through
 * DriverOrderService and record pendingConfirm, and their success callbacks only log an analytics
 * event. The outcome is read later in onEventMainThread, which reloads the order by id, ignores it
 * unless its version is newer, and then updates loading, shows confirmation or an error, or
 * finishes the screen.
 */
package ua.com.soltetec.driver.ui.confirmOrderChanges;

import app.ui.BasePresenter;

import org.greenrobot.eventbus.Subscribe;

import kotlin.collections.CollectionsKt;

import events.DataUpdateEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.ThreadMode;

import c8.PaymentStatus;

import ua.com.soltetec.countrydata.Currency;
import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.ApiResult;
import ua.com.soltetec.driver.core.BaseOrder;
import ua.com.soltetec.driver.core.Option;
import ua.com.soltetec.driver.core.Order;
import ua.com.soltetec.driver.core.OrderOptions;
import ua.com.soltetec.driver.core.PaymentType;
import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.PlaybackController;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.utils.PairEncoder;
import ua.com.soltetec.driver.utils.WordReplacer;

/**
 * The order, the view and pendingConfirm are state shared between attach, the two user actions and
 * the update handler. Every view call is guarded by a null check, so work arriving after
 * detachView reaches no screen.
 */
@SuppressWarnings("unchecked")
public final class ConfirmOrderChangesPresenter extends BasePresenter {

    private final IBroadcast broadcast;
    private final DriverOrderService ordersService;
    /**
     * Stays null until a decision is sent; confirmChanges sets it true and cancelChanges sets it
     * false. The update handler compares it with true, so null behaves like a cancel and leads to
     * finish().
     */
    private Boolean pendingConfirm;
    /**
     * The order as shown at attach time. Its id drives the service calls and its version is the
     * baseline for updates. It is cleared on detach, which turns cancelChanges, confirmChanges and
     * refreshView into no-ops.
     */
    private Order order;
    /**
     * Built once from locationTypeMap in the constructor. It turns an address name plus address
     * into the Pair2 values the view receives for each stop.
     */
    private final PairEncoder addressFormatter;
    private final ProfileService accountService;
    private final IDriverSettingsService settingsService;
    private final PlaybackController soundService;
    /**
     * Nullable between detachView and the next attachView, which is why each use reads it into a
     * local and checks it.
     */
    private OrderChangesView view;


    /**
     * Rejects null for all six arguments. locationTypeMap is not kept itself; it only feeds the
     * address formatter.
     */
    public ConfirmOrderChangesPresenter(DriverOrderService ordersService, IDriverSettingsService settingsService, IBroadcast broadcast, PlaybackController soundService, ProfileService accountService, WordReplacer locationTypeMap) {
        Intrinsics.checkNotNullParameter(ordersService, "ordersService");
        Intrinsics.checkNotNullParameter(settingsService, "settingsService");
        Intrinsics.checkNotNullParameter(broadcast, "broadcast");
        Intrinsics.checkNotNullParameter(soundService, "soundService");
        Intrinsics.checkNotNullParameter(accountService, "accountService");
        Intrinsics.checkNotNullParameter(locationTypeMap, "locationTypeMap");
        this.ordersService = ordersService;
        this.settingsService = settingsService;
        this.broadcast = broadcast;
        this.soundService = soundService;
        this.accountService = accountService;
        this.addressFormatter = new PairEncoder(locationTypeMap);
    }

    /**
     * Logs a "Cancel" event only when the request succeeded and a view is still attached. A
     * missing user id is sent as an empty string, and a failed result logs nothing here.
     */
    private static final void onCancelResult(ConfirmOrderChangesPresenter presenter, ApiResult result) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        if (result.success) {
            OrderChangesView orderChangesView = presenter.view;
            if (orderChangesView != null) {
                String userId = presenter.accountService.getUserId();
                if (userId == null) {
                    userId = "";
                }
                orderChangesView.trackEvent("confirm_order_changes_screen", "Cancel", userId);
            }
        }
    }

    /**
     * Same pattern as onCancelResult but logs "Confirm". It does not clear the loading state set
     * by confirmChanges; within this class that happens only in onEventMainThread.
     */
    private static final void onConfirmResult(ConfirmOrderChangesPresenter presenter, ApiResult result) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        if (result.success) {
            OrderChangesView orderChangesView = presenter.view;
            if (orderChangesView != null) {
                String userId = presenter.accountService.getUserId();
                if (userId == null) {
                    userId = "";
                }
                orderChangesView.trackEvent("confirm_order_changes_screen", "Confirm", userId);
            }
        }
    }

    /**
     * Stores the order, including null, and pushes each kind of difference to the view in a fixed
     * sequence: stops, cost, options, distance, payment, phone. Stop differences are only computed
     * when a change route exists; otherwise no showPlace method is called.
     */
    private final void showChanges(Order order) {
        this.order = order;
        if (order != null) {
            this.order = order;
            String currencySign = Currency.Companion.findByCode(order.getCurrencyCode()).getSymbol();
            if (order.getChangeRoute() != null) {
                // Each stop falls into one of three cases. A stop present only on the current
                // route is removed: (old, null). A stop on both routes with unequal hashes is
                // replaced: (old, new). A stop present only on the change route is added: (null,
                // new). Equal hashes, or absence on both sides, produce no call. For example,
                // current place2 with hash A and changed place2 with hash B gives
                // showPlace2(oldPair, newPair). getRoute() is dereferenced without a check, so the
                // current route must be non-null here.
                if (order.getRoute().getPlace2() != null && order.getChangeRoute().getPlace2() == null) {
                    OrderChangesView orderChangesView = this.view;
                    if (orderChangesView != null) {
                        orderChangesView.showPlace2(this.addressFormatter.encodePair(order.getRoute().getPlace2().getAddressName(), order.getRoute().getPlace2().getAddress()), null);
                    }
                } else if (order.getRoute().getPlace2() != null && order.getChangeRoute().getPlace2() != null && !Intrinsics.areEqual(order.getRoute().getPlace2().getHash(), order.getChangeRoute().getPlace2().getHash())) {
                    OrderChangesView orderChangesView2 = this.view;
                    if (orderChangesView2 != null) {
                        orderChangesView2.showPlace2(this.addressFormatter.encodePair(order.getRoute().getPlace2().getAddressName(), order.getRoute().getPlace2().getAddress()), this.addressFormatter.encodePair(order.getChangeRoute().getPlace2().getAddressName(), order.getChangeRoute().getPlace2().getAddress()));
                    }
                } else if (order.getRoute().getPlace2() == null && order.getChangeRoute().getPlace2() != null) {
                    OrderChangesView orderChangesView3 = this.view;
                    if (orderChangesView3 != null) {
                        orderChangesView3.showPlace2(null, this.addressFormatter.encodePair(order.getChangeRoute().getPlace2().getAddressName(), order.getChangeRoute().getPlace2().getAddress()));
                    }
                }
                // Same three-way rule as place2, applied to the third stop.
                if (order.getRoute().getPlace3() != null && order.getChangeRoute().getPlace3() == null) {
                    OrderChangesView orderChangesView4 = this.view;
                    if (orderChangesView4 != null) {
                        orderChangesView4.showPlace3(this.addressFormatter.encodePair(order.getRoute().getPlace3().getAddressName(), order.getRoute().getPlace3().getAddress()), null);
                    }
                } else if (order.getRoute().getPlace3() != null && order.getChangeRoute().getPlace3() != null && !Intrinsics.areEqual(order.getRoute().getPlace3().getHash(), order.getChangeRoute().getPlace3().getHash())) {
                    OrderChangesView orderChangesView5 = this.view;
                    if (orderChangesView5 != null) {
                        orderChangesView5.showPlace3(this.addressFormatter.encodePair((order.getRoute().getPlace3().getAddressName()), (order.getRoute().getPlace3().getAddress())), this.addressFormatter.encodePair((order.getChangeRoute().getPlace3().getAddressName()), (order.getChangeRoute().getPlace3().getAddress())));
                    }
                } else if (order.getRoute().getPlace3() == null && order.getChangeRoute().getPlace3() != null) {
                    OrderChangesView orderChangesView6 = this.view;
                    if (orderChangesView6 != null) {
                        orderChangesView6.showPlace3(null, this.addressFormatter.encodePair((order.getChangeRoute().getPlace3().getAddressName()), (order.getChangeRoute().getPlace3().getAddress())));
                    }
                }
                // Same three-way rule, applied to the fourth stop.
                if (order.getRoute().getPlace4() != null && order.getChangeRoute().getPlace4() == null) {
                    OrderChangesView orderChangesView7 = this.view;
                    if (orderChangesView7 != null) {
                        orderChangesView7.showPlace4(this.addressFormatter.encodePair((order.getRoute().getPlace4().getAddressName()), (order.getRoute().getPlace4().getAddress())), null);
                    }
                } else if (order.getRoute().getPlace4() != null && order.getChangeRoute().getPlace4() != null && !Intrinsics.areEqual(order.getRoute().getPlace4().getHash(), order.getChangeRoute().getPlace4().getHash())) {
                    OrderChangesView orderChangesView8 = this.view;
                    if (orderChangesView8 != null) {
                        orderChangesView8.showPlace4(this.addressFormatter.encodePair((order.getRoute().getPlace4().getAddressName()), (order.getRoute().getPlace4().getAddress())), this.addressFormatter.encodePair((order.getChangeRoute().getPlace4().getAddressName()), (order.getChangeRoute().getPlace4().getAddress())));
                    }
                } else if (order.getRoute().getPlace4() == null && order.getChangeRoute().getPlace4() != null) {
                    OrderChangesView orderChangesView9 = this.view;
                    if (orderChangesView9 != null) {
                        orderChangesView9.showPlace4(null, this.addressFormatter.encodePair((order.getChangeRoute().getPlace4().getAddressName()), (order.getChangeRoute().getPlace4().getAddress())));
                    }
                }
                // Same three-way rule, applied to the fifth stop.
                if (order.getRoute().getPlace5() != null && order.getChangeRoute().getPlace5() == null) {
                    OrderChangesView orderChangesView10 = this.view;
                    if (orderChangesView10 != null) {
                        orderChangesView10.showPlace5(this.addressFormatter.encodePair(order.getRoute().getPlace5().getAddressName(), order.getRoute().getPlace5().getAddress()), null);
                    }
                } else if (order.getRoute().getPlace5() != null && order.getChangeRoute().getPlace5() != null && !Intrinsics.areEqual(order.getRoute().getPlace5().getHash(), order.getChangeRoute().getPlace5().getHash())) {
                    OrderChangesView orderChangesView11 = this.view;
                    if (orderChangesView11 != null) {
                        orderChangesView11.showPlace5(this.addressFormatter.encodePair(order.getRoute().getPlace5().getAddressName(), order.getRoute().getPlace5().getAddress()), this.addressFormatter.encodePair(order.getChangeRoute().getPlace5().getAddressName(), order.getChangeRoute().getPlace5().getAddress()));
                    }
                } else if (order.getRoute().getPlace5() == null && order.getChangeRoute().getPlace5() != null) {
                    OrderChangesView orderChangesView12 = this.view;
                    if (orderChangesView12 != null) {
                        orderChangesView12.showPlace5(null, this.addressFormatter.encodePair((order.getChangeRoute().getPlace5().getAddressName()), (order.getChangeRoute().getPlace5().getAddress())));
                    }
                }
            }
            // A null change cost is sent as 0.0, so the view must rely on the flag rather than the
            // number. The flag is true only when a change cost exists and differs from the current
            // cost. With cost 100 and changeCost 120 the call is showCost(100, 120, sign, true).
            // With changeCost null it is showCost(100, 0.0, sign, false).
            OrderChangesView orderChangesView13 = this.view;
            if (orderChangesView13 != null) {
                double cost = order.getCost();
                Double changeCost = order.getChangeCost();
                double newCost;
                if (changeCost == null) {
                    newCost = 0.0;
                } else {
                    Intrinsics.checkNotNullExpressionValue(changeCost, "order.changeCost ?: .0");
                    newCost = changeCost.doubleValue();
                }
                orderChangesView13.showCost(cost, newCost, currencySign, (order.getChangeCost() == null || Intrinsics.areEqual(order.getChangeCost(), order.getCost())) ? false : true);
            }
            OrderChangesView orderChangesView14 = this.view;
            if (orderChangesView14 != null) {
                // Options present only in the current order count as removed
                OrderOptions currentOrderOptions = order.getOptions();
                List<Option> currentOptions;
                List removed;
                // Options are matched by id using null-safe equality, with a nested scan over the
                // other list. If the order has no current options, nothing counts as removed. If
                // it has no change options, every current option counts as removed. For example,
                // current ids {1, 2} and changed ids {2, 3} give removed [1] here and added [3]
                // below.
                if (currentOrderOptions != null && (currentOptions = currentOrderOptions.getOptions()) != null) {
                    Intrinsics.checkNotNullExpressionValue(currentOptions, "options");
                    removed = new ArrayList<>();
                    for (Option option : currentOptions) {
                        OrderOptions changeOptions = order.getChangeOptions();
                        List<Option> changedOptions;
                        Option match = null;
                        if (changeOptions != null && (changedOptions = changeOptions.getOptions()) != null) {
                            Intrinsics.checkNotNullExpressionValue(changedOptions, "options");
                            for (Option candidate : changedOptions) {
                                if (Intrinsics.areEqual(candidate.id, option.id)) {
                                    match = candidate;
                                    break;
                                }
                            }
                        }
                        if (match == null) {
                            removed.add(option);
                        }
                    }
                } else {
                    removed = CollectionsKt.emptyList();
                }
                // Options present only in the changed order count as added
                OrderOptions changeOptions2 = order.getChangeOptions();
                List<Option> options2;
                List added;
                // Mirror of the removed scan. With no change options nothing is added, and with no
                // current options every changed option counts as added.
                if (changeOptions2 != null && (options2 = changeOptions2.getOptions()) != null) {
                    Intrinsics.checkNotNullExpressionValue(options2, "options");
                    added = new ArrayList<>();
                    for (Option option : options2) {
                        OrderOptions orderOptions = order.getOptions();
                        List<Option> options3;
                        Option match = null;
                        if (orderOptions != null && (options3 = orderOptions.getOptions()) != null) {
                            Intrinsics.checkNotNullExpressionValue(options3, "options");
                            for (Option candidate : options3) {
                                if (Intrinsics.areEqual(candidate.id, option.id)) {
                                    match = candidate;
                                    break;
                                }
                            }
                        }
                        if (match == null) {
                            added.add(option);
                        }
                    }
                } else {
                    added = CollectionsKt.emptyList();
                }
                orderChangesView14.showOptions(removed, added);
            }
            OrderChangesView orderChangesView15 = this.view;
            if (orderChangesView15 != null) {
                // The flag only reflects whether a change route exists, not whether the distance
                // differs. When there is no change route, the change distance is sent as 0.
                boolean routeChanged = true;
                if (order.getChangeRoute() == null) {
                    routeChanged = false;
                }
                orderChangesView15.showDistance(routeChanged, order.getRoute().getDistance(), order.getChangeRoute() == null ? 0 : order.getChangeRoute().getDistance());
            }
            OrderChangesView orderChangesView16 = this.view;
            if (orderChangesView16 != null) {
                // Payment counts as changed only when the change options carry a non-null payment
                // method id that differs from the current one. getOptions() is dereferenced
                // unguarded here and on the next call, so current options must be present.
                boolean paymentChanged = false;
                if ((order.getChangeOptions() == null ? null : order.getChangeOptions().getPaymentMethodId()) != null) {
                    OrderOptions changeOptions3 = order.getChangeOptions();
                    if (!Intrinsics.areEqual((changeOptions3 == null ? null : changeOptions3.getPaymentMethodId()), order.getOptions().getPaymentMethodId())) {
                        paymentChanged = true;
                    }
                }
                orderChangesView16.showPaymentChanged(paymentChanged, order.getOptions().getPaymentMethodType(), order.getChangeOptions() == null ? null : order.getChangeOptions().getPaymentMethodType());
            }
            // A missing phone on either side is normalised to an empty string, so "no phone" on
            // both sides counts as equal.
            OrderOptions options4 = order.getOptions();
            String from = options4 == null ? null : options4.getExternalPhone();
            if (from == null) {
                from = "";
            } else {
                Intrinsics.checkNotNullExpressionValue(from, "order.options?.externalPhone ?: \"\"");
            }
            OrderOptions changeOptions4 = order.getChangeOptions();
            String to = changeOptions4 == null ? null : changeOptions4.getExternalPhone();
            if (to == null) {
                to = "";
            } else {
                Intrinsics.checkNotNullExpressionValue(to, "order.changeOptions?.externalPhone ?: \"\"");
            }
            // setPhoneChanged is only called when the phones differ; otherwise the view keeps its
            // prior state. The argument is true when the change carries a phone and false when the
            // change removes it. For example, from "123" to null compares "123" with "" and calls
            // setPhoneChanged(false).
            if (!Intrinsics.areEqual(from, to)) {
                OrderChangesView orderChangesView17 = this.view;
                if (orderChangesView17 != null) {
                    OrderOptions changeOptions5 = order.getChangeOptions();
                    orderChangesView17.setPhoneChanged((changeOptions5 == null ? null : changeOptions5.getExternalPhone()) != null);
                }
            }
        }
    }


    /**
     * Error hook from BasePresenter. It routes resource messages to showMessageRes and ignores the
     * sticky flag.
     */
    @Override
    protected void onErrorResource(int messageRes, boolean sticky) {
        OrderChangesView orderChangesView = this.view;
        if (orderChangesView != null) {
            orderChangesView.showMessageRes(messageRes);
        }
    }

    /**
     * Text error hook; the sticky flag is ignored here as well.
     */
    @Override
    protected void onError(String message, boolean sticky) {
        OrderChangesView orderChangesView = this.view;
        if (orderChangesView != null) {
            orderChangesView.showErrorMessage(message);
        }
    }

    /**
     * The view is assigned before showChanges so that the diff can reach it, and the broadcast
     * registration is paired with unregister in detachView. The looping sound starts only when the
     * application reports it can draw overlays, but detachView stops the sound either way.
     */
    public final void attachView(OrderChangesView view, Order order) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(order, "order");
        this.view = view;
        this.broadcast.register(this);
        showChanges(order);
        OrderChangesView orderChangesView = this.view;
        if (orderChangesView != null) {
            orderChangesView.showOrder(order);
        }
        if (DriverApplication.getInstance().canDrawOverlays()) {
            this.soundService.setLoopStart(order.getId());
        }
    }

    /**
     * Unregistering first keeps the update handler from running against a half-cleared presenter.
     * Clearing the order makes the actions and refreshView do nothing until the next attach.
     */
    public final void detachView() {
        this.broadcast.unregister(this);
        this.soundService.stop();
        this.view = null;
        this.order = null;
    }

    /**
     * Unlike confirmChanges, this sets no loading state. Setting pendingConfirm to false means a
     * later update with all changes cleared ends in finish() rather than showConfirmed.
     */
    public final void cancelChanges() {
        BaseOrder baseOrder = this.order;
        if (baseOrder != null) {
            this.pendingConfirm = false;
            this.ordersService.declineClientChanges(baseOrder.getId(), wrapCallback(result -> onCancelResult(this, result)));
        }
    }

    /**
     * Loading is switched on before the request, and pendingConfirm is set so the update handler
     * can tell a confirmation from a cancellation. Loading is switched off only by a later data
     * update.
     */
    public final void confirmChanges() {
        BaseOrder baseOrder = this.order;
        if (baseOrder != null) {
            OrderChangesView orderChangesView = this.view;
            if (orderChangesView != null) {
                orderChangesView.setLoading(true);
            }
            this.pendingConfirm = true;
            this.ordersService.acceptClientChanges(baseOrder.getId(), wrapCallback(result -> onConfirmResult(this, result)));
        }
    }

    /**
     * Pushes the stored order to the view as is; the change diff is not recomputed.
     */
    public final void refreshView() {
        Order order = this.order;
        if (order != null) {
            OrderChangesView orderChangesView = this.view;
            if (orderChangesView != null) {
                orderChangesView.updateOrder(order);
            }
        }
    }

    /**
     * Runs on the main thread through the EventBus Subscribe annotation. It reloads the order by
     * the stored id and acts only when the reloaded version is strictly greater than the stored
     * one. A missing stored order counts as version 0. The stored order is not replaced here, so
     * each event compares against the version captured at attach. For example, stored 4 and
     * reloaded 5 is handled, while reloaded 4 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(DataUpdateEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        BaseOrder baseOrder = this.order;
        Order currentOrder = null;
        if (baseOrder != null) {
            currentOrder = this.ordersService.getOrderById(baseOrder.getId());
        }
        BaseOrder oldOrder = this.order;
        if (currentOrder != null && currentOrder.getVersion() > (oldOrder == null ? 0 : oldOrder.getVersion())) {
            // A non-null change payment status takes precedence. The check for cleared changes
            // runs only when the status is null.
            PaymentStatus changePaymentStatus = currentOrder.getChangePaymentStatus();
            if (changePaymentStatus != null) {
                switch (changePaymentStatus) {
                    // Confirmation is shown only once the change cost has disappeared from the
                    // order. While it is still set, the handler returns and waits for a later
                    // update.
                    case CONFIRMED:
                        if (currentOrder.getChangeCost() == null) {
                            OrderChangesView orderChangesView = this.view;
                            if (orderChangesView != null) {
                                orderChangesView.setLoading(false);
                            }
                            OrderChangesView orderChangesView2 = this.view;
                            if (orderChangesView2 != null) {
                                orderChangesView2.showConfirmed(currentOrder);
                                return;
                            }
                            return;
                        }
                        return;
                    // Loading always stops on failure, but the error text is shown only when the
                    // order carries a change payment error.
                    case FAILED:
                        OrderChangesView orderChangesView3 = this.view;
                        if (orderChangesView3 != null) {
                            orderChangesView3.setLoading(false);
                        }
                        if (currentOrder.getChangePaymentError() != null) {
                            OrderChangesView orderChangesView4 = this.view;
                            if (orderChangesView4 != null) {
                                orderChangesView4.showErrorRes(R.string.change_payment_error);
                                return;
                            }
                            return;
                        }
                        return;
                    // Keeps the loading indicator on while payment for the change is being
                    // processed.
                    case IN_PROGRESS:
                        OrderChangesView orderChangesView5 = this.view;
                        if (orderChangesView5 != null) {
                            orderChangesView5.setLoading(true);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            } else if (currentOrder.getChangeCost() == null && currentOrder.getChangeRoute() == null && currentOrder.getChangeOptions() == null) {
                this.soundService.stop();
                OrderChangesView orderChangesView6 = this.view;
                if (orderChangesView6 != null) {
                    orderChangesView6.setLoading(false);
                }
                // After a confirm, a payment method change recorded on the stored order finishes
                // the screen instead of showing confirmation. oldOrder.getOptions() is read
                // unguarded, so the stored order must have options.
                if (Intrinsics.areEqual(this.pendingConfirm, true)) {
                    OrderOptions changeOptions = oldOrder == null ? null : oldOrder.getChangeOptions();
                    if (changeOptions != null && changeOptions.getPaymentMethodId() != null) {
                        OrderOptions changeOptions2 = oldOrder == null ? null : oldOrder.getChangeOptions();
                        if (!Intrinsics.areEqual((changeOptions2 == null ? null : changeOptions2.getPaymentMethodId()), oldOrder.getOptions().getPaymentMethodId())) {
                            OrderChangesView orderChangesView7 = this.view;
                            if (orderChangesView7 != null) {
                                orderChangesView7.finish();
                                return;
                            }
                            return;
                        }
                    }
                    OrderChangesView orderChangesView8 = this.view;
                    if (orderChangesView8 != null) {
                        orderChangesView8.showConfirmed(currentOrder);
                        return;
                    }
                    return;
                }
                // Reached after a cancel, or when no decision was sent from this presenter.
                OrderChangesView orderChangesView9 = this.view;
                if (orderChangesView9 != null) {
                    orderChangesView9.finish();
                    return;
                }
                return;
            }
        }
    }

    /**
     * Implemented by the screen. For each showPlace method, a null argument means that stop is
     * absent on that side: old for the current route, new for the change route.
     */
    public interface OrderChangesView {
        void finish();

        void setLoading(boolean loading);

        void setPhoneChanged(boolean changed);

        void showConfirmed(Order order);

        /**
         * changeCost arrives as 0.0 when there is no cost change, so costChanged decides whether
         * it is meaningful.
         */
        void showCost(double cost, double changeCost, String currencySign, boolean costChanged);

        /**
         * changeDistance is 0 when routeChanged is false.
         */
        void showDistance(boolean routeChanged, long distance, long changeDistance);

        void showErrorMessage(String message);

        void showErrorRes(int messageRes);

        void showMessageRes(int messageRes);

        /**
         * removedOptions come from the current order and addedOptions from the changed order;
         * either list may be empty.
         */
        void showOptions(List<Option> removedOptions, List<Option> addedOptions);

        void showOrder(Order order);

        void showPaymentChanged(boolean paymentChanged, PaymentType paymentType, PaymentType changePaymentType);

        void showPlace2(PairEncoder.Pair2 oldPlace, PairEncoder.Pair2 newPlace);

        void showPlace3(PairEncoder.Pair2 oldPlace, PairEncoder.Pair2 newPlace);

        void showPlace4(PairEncoder.Pair2 oldPlace, PairEncoder.Pair2 newPlace);

        void showPlace5(PairEncoder.Pair2 oldPlace, PairEncoder.Pair2 newPlace);

        /**
         * userId is an empty string when the account service has none.
         */
        void trackEvent(String screen, String action, String userId);

        void updateOrder(Order order);
    }
}
