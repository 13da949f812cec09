/*
 * Presents a list of incoming orders in an overlay. It reacts to event-bus events and direct
 * calls, reads order and setting state from the injected services, and pushes results to an
 * attached view. Data updates flow through refreshOrders, which keeps a selected order and asks
 * the owner to refresh, and through onOrdersUpdated, which turns new and deleted orders into sound
 * cues keyed by sector and order id. bindOrderCard maps one Order onto a card, hiding parts by
 * flags and settings. Until setView is called every view call is skipped, and the background state
 * from setInBackground gates refreshes and sounds.
 */
package app.overlay

import events.AcceptPercentEvent
import events.ArrivingEvent
import events.AutoAcceptDispatcherEvent
import events.AutoAcceptEvent
import events.ChallengeCompletedEvent
import events.ChallengeOrderCompletedEvent
import events.ClientChangedEvent
import events.ConnectionEvent
import events.DataUpdateEvent
import events.OrderSelectionEvent
import events.RatingEvent

import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.ThreadMode

import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.ApiResult
import ua.com.soltetec.driver.core.Order
import ua.com.soltetec.driver.core.OrderOptions
import ua.com.soltetec.driver.core.OrderStatus
import ua.com.soltetec.driver.core.PaymentType
import ua.com.soltetec.driver.core.api.dto.LatLngDto
import ua.com.soltetec.driver.core.api.dto.OrderDto
import ua.com.soltetec.driver.core.services.ListDataSource
import ua.com.soltetec.driver.core.services.PlaybackController
import ua.com.soltetec.driver.core.services.IBroadcast
import ua.com.soltetec.driver.core.services.IDriverSettingsService
import ua.com.soltetec.driver.core.services.ProfileService
import ua.com.soltetec.driver.core.services.OrderService
import ua.com.soltetec.driver.core.services.DriverOrderService
import ua.com.soltetec.driver.utils.WordReplacer
import ua.com.soltetec.driver.utils.PairEncoder
import ua.com.soltetec.driver.utils.DateUtils
import ua.com.soltetec.driver.utils.DecimalFormatter
import ua.com.soltetec.driver.utils.DistanceFormatter
import ua.com.soltetec.driver.utils.log.AppLogger
import java.util.Locale

class OrderListPresenter(
    private val owner: Owner,
    private val app: OrderService,
    private val accountSvc: ProfileService,
    private val ordersSvc: DriverOrderService,
    private val settingsSvc: IDriverSettingsService,
    soundSvc: PlaybackController,
    private val sectorsSvc: ListDataSource,
    broadcast: IBroadcast,
    locationTypeMap: WordReplacer,
) {
    /**
     * Screen-side contract the presenter drives; every call goes through a nullable reference, so
     * an implementation only receives calls after setView.
     */
    interface OrderListView {
        /**
         * Per-order card filled by bindOrderCard; each setter receives both the value and whether
         * it should be visible, so the card itself makes no visibility decisions.
         */
        interface OrderCardView {
            /**
             * distanceSuffixRes is a string resource id chosen by bindOrderCard between a metre
             * and a kilometre suffix.
             */
            fun setFirstPlace(
                isVisible: Boolean,
                address: PairEncoder.Pair2,
                sectorCaption: String?,
                location: LatLngDto?,
                distanceText: String?,
                distanceSuffixRes: Int,
            )

            fun setLastPlace(
                isVisible: Boolean,
                address: PairEncoder.Pair2,
                sectorCaption: String?,
                location: LatLngDto?,
                distanceText: String?,
                distanceSuffixRes: Int,
            )

            fun setStops(isVisible: Boolean, count: Int)
            fun hideLastPlace()
            fun setCost(cost: Double, symbol: String, isVisible: Boolean)
            fun setPricePerKm(amount: Double, currencySymbol: String)
            fun setDistanceVisible(isVisible: Boolean)
            fun setTariff(name: String, color: Int)
            fun setTips(tips: Double, isVisible: Boolean, currencySymbol: String)
            fun setRating(isVisible: Boolean, value: String?)
            fun setSurge(isVisible: Boolean, value: Double)
            fun setComment(isVisible: Boolean, value: String?, porch: Int?)
            fun hideCost()
            fun setOrderDetails(
                timeText: String?,
                isCashless: Boolean,
                isCash: Boolean,
                isCardToDriver: Boolean,
                isSurcharge: Boolean,
                isVip: Boolean,
                isNoCommission: Boolean,
                isSpecial: Boolean,
                formattedBusinessCashback: String?,
                isVolunteerDelivery: Boolean,
                isVolunteerTransfer: Boolean,
                formattedServiceFee: String?,
                isClientInBlacklist: Boolean,
                isHighlighted: Boolean,
            )
        }

        fun showProgress()
        fun showErrorMessage(message: String)
        fun showErrorResource(stringRes: Int)
        fun showSelectedOrder(order: Order, isAcceptEnabled: Boolean)
        fun showAutoAcceptedOrder(order: Order)
        fun showAcceptedOrder(order: Order)
        fun showOnlineChange(orderId: Long, isActive: Boolean)
        fun showOrderUpdate(orderId: Long, isActive: Boolean)
        fun showOrder(order: Order)
        fun showRating(rating: Float, protectionLevel: Int, isEditable: Boolean, isAnonymous: Boolean, showDone: Boolean)
        fun showChangedOrder(order: Order)
        fun showAcceptPercent(isVisible: Boolean, acceptPercent: Int)
        fun highlightOrder(orderId: Long, isActive: Boolean)
        fun setOrderBusy(orderId: Long, isActive: Boolean)
        fun clearErrors()
        fun hideProgress()
        fun showTitledMessage(tag: String, iconRes: Int, messageRes: Int)
        fun showAlert(command: Int, description: String, addOrder: Int?, tag: String)
    }

    /**
     * Callback used by refreshOrders after a non-empty order list has been selected from.
     */
    interface Owner {
        fun refresh()
    }

    /**
     * Null until setView, and every use is a safe call, so events arriving earlier change
     * presenter state but draw nothing.
     */
    private var view: OrderListView? = null
    /**
     * Remembered selection; selectOrder keeps it across refreshes as long as an order with the
     * same id is still listed.
     */
    private var currentOrder: Order? = null
    private var previousCount = 0
    /**
     * True while the screen is in the background; it blocks refreshOrders and picks which sound
     * path the data update handler takes.
     */
    private var inBackground = false
    private val locationTypeMap: WordReplacer = locationTypeMap
    private val addressFormatter = PairEncoder(this.locationTypeMap)

    init {
        broadcast.register(this)
    }

    /**
     * For each listed order that matches one of the enabled notification categories, fades sound
     * to the sector of its first or last place, then schedules a stop for each deleted id.
     */
    private fun processOrders(list: List<Order>, deleted: LongArray) {
        for (item in list) {
            val orderId = item.id

            // Because && binds tighter than ||, this is three alternatives: a pre-order with the
            // on-time setting, a filtered order with the not-matching setting, or an unfiltered
            // order with the matching setting.
            if (item.flags.isPre && settingsSvc.notifySectorsOrderPointSettings.onTime || item.flags.filtered && settingsSvc.notifySectorsOrderPointSettings.notMatchFilters || !item.flags.filtered && settingsSvc.notifySectorsOrderPointSettings.matchFilters) {
                if (settingsSvc.notifySectorsPointSettings == IDriverSettingsService.OrderDirection.FIRST) {
                    val place = item.route.place1
                    // The elvis binds before the comparison, so a missing place or sector id of
                    // zero or less plays nothing.
                    if (place?.sectorId ?: 0 > 0) soundService.fadeTo(place?.sectorId ?: 0, orderId)
                } else {
                    val place = item.route.lastPlace
                    if (place?.sectorId ?: 0 > 0) soundService.fadeTo(place?.sectorId ?: 0, orderId)
                }
            }
        }

        // Deleted ids get their sound stopped even when the list above is empty.
        for (deletedId in deleted) {
            soundService.scheduleStop(deletedId)
        }
    }

    /**
     * Completion callback for acceptOrder: clears the busy mark and old errors first, then shows
     * either the accepted order or an error.
     */
    private fun handleAcceptResult(order: Order, result: ApiResult<*>) {
        view?.setOrderBusy(order.id, false)
        view?.clearErrors()

        if (result.success) {
            // Success stops the sound tied to this order id, and the card is rebuilt from the
            // returned DTO instead of the local copy.
            soundService.skipBy(order.id)
            view?.showOrder(Order().fromDto(result.data as OrderDto))

        } else {
            // A server message takes priority; the generic resource is only the fallback.
            if (result.errorMessage != null) {
                view?.showErrorMessage(result.errorMessage!!)
            } else {
                view?.showErrorResource(R.string.error_on_finish_order)
            }
        }
    }

    private val soundService: PlaybackController = soundSvc

    /**
     * Applies sound changes for one data update. A changed and connected update unmutes when
     * sub-order sound is on, otherwise resets when new-order sound is on; a changed but
     * disconnected update only resets. A refresh calls release when either the tips or comment
     * sound setting is on.
     */
    private fun updateSounds(args: DataUpdateEvent?) {
        if (args?.changed == true) {
            if (args.connected) {

                if (settingsSvc.isSubOrderSoundEnabled) soundService.unmute()
                else if (settingsSvc.isNewOrderSoundEnabled) soundService.reset()

            } else {
                if (settingsSvc.isNewOrderSoundEnabled) soundService.reset()
            }
        }

        if (args?.refresh == true) {
            if (settingsSvc.isTipsChangedSoundEnabled) soundService.release()
            if (settingsSvc.isCommentChangedSoundEnabled) soundService.release()
        }
    }

    /**
     * Keeps the previous selection when its id is still present, otherwise selects the first item.
     * For example, if order 42 was selected and the new list is [17, 42], order 42 stays selected;
     * with [17, 33] order 17 is selected. An empty list returns without touching the selection.
     */
    private fun selectOrder(list: List<Order>) {
        if (list.isEmpty()) return

        var current: Order? = null
        if (currentOrder != null) {
            for (item in list) {
                if (item.id == currentOrder!!.id) {
                    current = item
                    break
                }
            }
        }

        if (current == null) {
            current = list[0]
        }

        currentOrder = current
        view?.showSelectedOrder(current, isAcceptEnabled)
    }

    /**
     * Works only in the foreground, with an active, unpaused driver status and the overlay setting
     * on; any other case, or an empty list, falls through to clearErrors.
     */
    private fun refreshOrders(showNotification: Boolean, args: DataUpdateEvent?) {
        if (!inBackground && ordersSvc.driverStatus.hasActiveStatus() && settingsSvc.isOverlayOrdersShown && !ordersSvc.driverStatus.isPaused) {


            val list = ordersSvc.orders
            if (list.size > 0) {

                selectOrder(list)
                owner.refresh()
                // Because this branch needs the foreground, the sound update here never overlaps
                // the background-only call in the data update handler.
                if (showNotification) updateSounds(args)

                return
            }
        }

        view?.clearErrors()
    }

    fun setView(view: OrderListView) {
        this.view = view
    }

    /**
     * Read on every selection, so a settings change takes effect on the next refresh.
     */
    val isAcceptEnabled: Boolean get() = settingsSvc.isOverlayOrdersPosition

    /**
     * Gate before processOrders. NEVER always blocks it. BACKGROUND mode blocks it while
     * inBackground is true, and FOREGROUND mode blocks it while it is false.
     */
    fun onOrdersUpdated(updateSounds: Boolean, orders: List<Order>, deleted: LongArray) {
        if (!updateSounds) return
        if (settingsSvc.notificationMode == IDriverSettingsService.NotificationMode.NEVER)  return
        if (inBackground && settingsSvc.notificationMode == IDriverSettingsService.NotificationMode.BACKGROUND) return
        if (!inBackground && settingsSvc.notificationMode == IDriverSettingsService.NotificationMode.FOREGROUND) return

        processOrders(orders, deleted)
    }

    /**
     * Marks the card busy and removes the order from the service list before the asynchronous
     * accept call. The busy mark is cleared in handleAcceptResult, or right away when the id is
     * unknown.
     */
    fun acceptOrder(orderId: Long) {
        val order = ordersSvc.getOrderById(orderId)
        if (order != null) {

            view?.setOrderBusy(order.id, true)

            ordersSvc.removeOrder(orderId)

            ordersSvc.acceptOrder(order.id) { result ->
                handleAcceptResult(order, result)
            }

        } else {
            view?.setOrderBusy(orderId, false)
            view?.showErrorResource(R.string.error_no_order)
        }
    }

    /**
     * Maps one order onto a card. A hideRoute flag hides the route, stops, cost, tips and
     * distance, and sector captions replace nothing but are added when the address mode is not
     * ADDRESS.
     */
    fun bindOrderCard(cardViewOrder: OrderListView.OrderCardView, order: Order) {
        val route = order.route
        val options = order.options
        val last = route.lastPlace
        val places = route.count
        val currency = Currency.findByCode(order.currencyCode).symbol
        val sectorText = if (settingsSvc.firstDetailAddressMode != IDriverSettingsService.AddressDisplayMode.ADDRESS) sectorsSvc.getItemTitle(route.place1.sectorId)
            .uppercase(Locale.getDefault()) else null
        val shouldRouter = !order.flags.hideRoute
        val firstPlace = addressFormatter.encodePair(route.place1.addressName, route.place1.address)
        val firstLocation = route.place1.latLng
        // Distance to the client is shown only while the order is processing or accepted and a
        // distance is known.
        val distanceText = if (order.status == OrderStatus.PROCESSING || order.status == OrderStatus.ACCEPTED)
            order.clientDistance?.let { DistanceFormatter.formatDistance(it) } else null

        // A null distance counts as 0, so it gets the metre suffix. For example, 850 gets the
        // metre suffix and 1200 the kilometre suffix.
        val suffixRes = if ((order.clientDistance ?: 0L) < 1000L) R.string.distance_to_client_suffix_m else R.string.distance_to_client_suffix_km
        cardViewOrder.setFirstPlace(shouldRouter, firstPlace, sectorText, firstLocation, distanceText, suffixRes)

        if (last != null) {
            var sectorText: String? = null
            if (settingsSvc.lastDetailAddressMode != IDriverSettingsService.AddressDisplayMode.ADDRESS) {
                sectorText = sectorsSvc.getItemTitle(last.sectorId).uppercase(Locale.getDefault())
            }
            cardViewOrder.setLastPlace(
                !order.flags.hideRoute,
                addressFormatter.encodePair(last.addressName, last.address),
                sectorText, last.latLng,
                if ((route.place2 != null) && !order.flags.hideRoute) DistanceFormatter.formatDistance(route.distance) else null,
                if (route.distance < 1000L) R.string.distance_to_client_suffix_m else R.string.distance_to_client_suffix_km
            )
        } else cardViewOrder.hideLastPlace()

        // Stops are the places between the first and the last. For example, 4 places shows 2
        // stops; with 2 or fewer places the stops are hidden.
        cardViewOrder.setStops(places > 2 && !order.flags.hideRoute, places - 2)
        // A zero cost hides both the cost and the per-kilometre price, but tips above zero still
        // show.
        if (order.cost == 0.0) {
            cardViewOrder.hideCost()
            cardViewOrder.setDistanceVisible(false)

            cardViewOrder.setTips(
                options.tips, options.tips > 0.0 && !order.flags.hideRoute, currency
            )
        } else {
            cardViewOrder.setCost(order.cost, currency, !order.flags.hideRoute)
            cardViewOrder.setTips(
                options.tips, options.tips > 0.0 && !order.flags.hideRoute, currency
            )

            // The per-kilometre price uses the route distance in the same units as the 1000
            // threshold. For example, a cost of 150 over 5000 gives 150 / 5000 * 1000 = 30 before
            // fromDisplayUnits.
            if (order.route.distance >= 1000L) {
                cardViewOrder.setDistanceVisible(!order.flags.hideRoute)

                cardViewOrder.setPricePerKm(
                    DistanceFormatter.fromDisplayUnits(order.cost / route.distance * 1000), currency
                )
            } else {
                cardViewOrder.setDistanceVisible(false)
            }
        }

        cardViewOrder.setTariff(order.display.tariff.name, order.display.tariff.color.toInt())
        cardViewOrder.setComment(settingsSvc.isOverlayCardOrderType, options.comment, order.options.porch)

        cardViewOrder.setRating(settingsSvc.isOverlayCardOrderType, if (order.client != null) DecimalFormatter.formatTwoDecimalsUs(order.client.rating) else null)
        cardViewOrder.setSurge(order.surgeCoefficient > 1.0, order.surgeCoefficient)


        var time: String? = null
        // A time on today's date shows hours and minutes only; any other date also gets day and
        // month, both formatted for the configured language.
        if (options.time != null) {
            time = if (DateUtils.isToday(options.time!!)) {
                DateUtils.hourMinuteFormatForLanguage(settingsSvc.language.id).format(options.time)
            } else {
                DateUtils.dayMonthHourMinuteFormat(settingsSvc.language.id).format(options.time)
            }
        }

        // Special orders decide cashless from the business payment type; all other orders use the
        // payment method's own flag.
        val isCashless = if (order.flags.special) order.options.businessPaymentTypeEnum == OrderOptions.BusinessPaymentType.Cashless
        else order.options.paymentMethodType.isCashless

        val isCash = order.flags.special && (order.options.businessPaymentTypeEnum == OrderOptions.BusinessPaymentType.Cash
                || order.options.businessPaymentTypeEnum == OrderOptions.BusinessPaymentType.CashWithCashback)

        val isCardToDriver = order.options.paymentMethodType === PaymentType.CARD_TO_DRIVER
        val isSurcharge = order.boosts.surcharge
        val isVip = order.boosts.vip
        val isNoNdFee = order.boosts.noCommission
        val isBusiness = order.flags.special

        val businessCashbackValue = order.businessCashback
        // Cashback text appears only for special orders paid as CashWithCashback with a non-null,
        // non-zero amount.
        val formattedBusinessCashback = if (order.flags.special
            && order.options.businessPaymentTypeEnum == OrderOptions.BusinessPaymentType.CashWithCashback
            && businessCashbackValue != null && businessCashbackValue != 0.0) DecimalFormatter.formatTwoDecimalsWithUnit(businessCashbackValue, currency)
        else null

        // The service fee is formatted only when above zero, and the highlight argument is always
        // false from this method.
        cardViewOrder.setOrderDetails(
            time, isCashless, isCash, isCardToDriver, isSurcharge, isVip, isNoNdFee, isBusiness, formattedBusinessCashback,
            order.options.isVolunteerDelivery, order.options.isVolunteerTransfer, order.serviceFee?.takeIf { it > 0 }
                ?.let { DecimalFormatter.formatTwoDecimalsWithUnit(it, currency) }, order.isClientInBlacklist, false,
        )
    }

    fun removeOrder(orderId: Long) {
        ordersSvc.resetOrder(orderId)
        dropOrder(orderId)
    }

    /**
     * After clearing the order's state, a non-empty list is refreshed without sound; an empty one
     * only clears errors.
     */
    fun dropOrder(orderId: Long) {
        ordersSvc.resetOrder(orderId)

        if (ordersSvc.orders.size == 0) {
            view?.clearErrors()

        } else {
            refreshOrders(false, DataUpdateEvent.EMPTY)
        }
    }

    /**
     * Removes the order from the list, then looks it up by id; a failed lookup shows the no-order
     * error.
     */
    fun showOrder(orderId: Long) {
        ordersSvc.removeOrder(orderId)
        view?.clearErrors()

        val order = ordersSvc.getOrderById(orderId)
        if (order != null) {
            view?.showOrder(order)
        } else {
            view?.showErrorResource(R.string.error_no_order)
        }
    }

    fun startLoading() {
        view?.showProgress()
    }

    /**
     * Entering the background clears errors; progress is hidden in both directions.
     */
    fun setInBackground(isEnabled: Boolean) {
        inBackground = isEnabled
        if (isEnabled) view?.clearErrors()

        view?.hideProgress()
    }

    /**
     * Subscribers run on the main thread through EventBus's MAIN mode, so view calls here need no
     * thread switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: OrderSelectionEvent) {
        if (event.selected) {
            // A selection event for the service's last order id does not highlight it again.
            if (event.orderId != app.lastOrderId) {
                view?.highlightOrder(event.orderId, inBackground)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ArrivingEvent) {
        if (settingsSvc.isArrivingMessageShown) {
            view?.showOnlineChange(event.orderId, inBackground)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ConnectionEvent) {
        view?.showOrderUpdate(event.orderId, inBackground)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DataUpdateEvent) {
        // With active orders, sound needs both the active-order setting and notifications;
        // otherwise notifications alone decide. For example, one active order with the
        // active-order setting off gives false even when notifications are on.
        val pc = if (ordersSvc.activeOrders.size > 0) (settingsSvc.isActiveOrderSoundEnabled && settingsSvc.isNotificationsEnabled) else settingsSvc.isNotificationsEnabled
        previousCount = (ordersSvc.queueSize + ordersSvc.unreadCount)

        refreshOrders(pc, event)
        // event.notify supplies the orders used for sector sounds, and event.deleted the ids to
        // stop.
        onOrdersUpdated(pc, event.notify, event.deleted)

        // The background counterpart of the sound update inside refreshOrders, which is skipped
        // while inBackground is true.
        if (pc && inBackground) {
            updateSounds(event)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AcceptPercentEvent) {
        view?.showAcceptPercent(event.enabled, event.percent)
        AppLogger.log("ACCEPT PERCENT: percent: " + event.percent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RatingEvent) {
        view?.showRating(event.rating, event.protectionLevel, event.isEditable, event.isAnonymous, event.isFinal)
        AppLogger.log("RATING: rating: " + event.rating + ", protectionLevel: " + event.protectionLevel)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ChallengeOrderCompletedEvent) {
        view?.showTitledMessage(event.title, event.titleRes, event.messageRes)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ChallengeCompletedEvent) {
        view?.showAlert(event.code, event.message, event.level, event.tag)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AutoAcceptEvent) {
        // The loop sound starts only when the app may draw overlays; the auto-accepted order is
        // shown either way.
        if (DriverApplication.getInstance().canDrawOverlays()) soundService.setLoopStart(event.autoAcceptedOrder.id)
        view?.showAutoAcceptedOrder(event.autoAcceptedOrder)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ClientChangedEvent) {
        view?.showChangedOrder(event.changedOrder)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AutoAcceptDispatcherEvent) {
        // Same overlay check as for AutoAcceptEvent, but the order is shown through the
        // accepted-order path.
        if (DriverApplication.getInstance().canDrawOverlays()) soundService.setLoopStart(event.autoAcceptedOrder.id)
        view?.showAcceptedOrder(event.autoAcceptedOrder)
    }
}
