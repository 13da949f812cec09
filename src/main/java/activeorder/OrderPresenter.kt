/*
 * Drives the screen for one active order of a driver. It holds the current Order, turns its
 * status, route, costs, timers and client data into calls on an ActiveOrderView, and sends the
 * driver's actions (accept, arrive, start, complete, cancel, idle payment, rating) to
 * DriverOrderService with callbacks that update the view. attachView must run first, because it
 * sets the order, registers for EventBus events and starts the loads that later redraws read.
 * DataUpdateEvent handlers re-read the order by id so the screen follows server changes. A missing
 * order switches to a read-only "not found" state, tracked by orderGone, which most actions check
 * before doing anything.
 */
package activeorder

import android.os.Bundle
import org.greenrobot.eventbus.Subscribe
import app.chat.ChatUpdates
import com.google.android.play.core.review.ReviewInfo
import fraud.FraudLabelStatus as ExpressMode
import events.ChatUpdateEvent
import events.DataUpdateEvent
import java.lang.System.currentTimeMillis
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import org.greenrobot.eventbus.ThreadMode
import com.google.android.play.core.review.ReviewManager
import app.rating.InAppReviewHelper
import app.ui.BasePresenter
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.ApiResult
import ua.com.soltetec.driver.core.Option
import ua.com.soltetec.driver.core.Order
import ua.com.soltetec.driver.core.OrderCancelReasons
import ua.com.soltetec.driver.core.OrderOptions
import ua.com.soltetec.driver.core.OrderStatus
import ua.com.soltetec.driver.core.PaymentType
import ua.com.soltetec.driver.core.api.DriverRequest
import ua.com.soltetec.driver.core.api.dto.FeedbackDto
import ua.com.soltetec.driver.core.api.dto.LatLngDto
import ua.com.soltetec.driver.core.api.dto.MutualDto
import ua.com.soltetec.driver.core.api.dto.PaymentLink
import ua.com.soltetec.driver.core.services.ILocationAware
import ua.com.soltetec.driver.core.services.IBroadcast
import ua.com.soltetec.driver.core.services.IDriverSettingsService
import ua.com.soltetec.driver.core.services.IPreferences
import ua.com.soltetec.driver.core.services.ListDataSource
import ua.com.soltetec.driver.core.services.PlaybackController
import ua.com.soltetec.driver.core.services.ProfileService
import ua.com.soltetec.driver.core.services.OrderService
import ua.com.soltetec.driver.core.services.DriverOrderService
import ua.com.soltetec.driver.core.services.ServiceProvider
import ua.com.soltetec.driver.utils.DateUtils
import ua.com.soltetec.driver.utils.DecimalFormatter
import ua.com.soltetec.driver.utils.DistanceFormatter
import ua.com.soltetec.driver.utils.PairEncoder
import ua.com.soltetec.driver.utils.StringUtils
import ua.com.soltetec.driver.utils.WordReplacer
import ua.com.soltetec.driver.utils.log.AppLogger

/**
 * Keeps one order per attached view. Per-attachment state such as clientOrderCount, paymentLinks
 * and autoAcceptNotified is reset by attachView or detachView.
 */
class OrderPresenter
/**
 * addressEncoder is not stored; it only builds addressFormatter. app supplies the last-order id
 * store and the payment links, and remoteConfig supplies the express mode read by
 * isExpressAllowed.
 */
constructor(private val app: OrderService, private val broadcast: IBroadcast, private val orderSvc: DriverOrderService,
                    private val locationAware: ILocationAware, private val settingsSvc: IDriverSettingsService, addressEncoder: WordReplacer?,
                    private val prefs: IPreferences, private val soundService: PlaybackController, private val sectorsService: ListDataSource,
                    private val rateAppService: InAppReviewHelper, private val accountService: ProfileService,
                    private val remoteConfig: ServiceProvider) : BasePresenter() {

    // Set only by applyOrder with a non-null order, so any member that reads it before the first
    // attachView throws UninitializedPropertyAccessException. When the order disappears it keeps
    // the last known value, so cancel, rating and finish logic can still read its id.
    private lateinit var order: Order
    // Becomes true when an update finds no order for the id. Action methods then close the screen
    // instead of calling the service, and applyOrder clears it when an order arrives again.
    private var orderGone: Boolean = false
    // -1 means the mutual-order count has not loaded. updateOrderView hides that row until
    // onMutualLoaded stores a real count, and detachView sets it back to -1.
    private var clientOrderCount: Int = -1
    // Null between detachView and the next attachView, so every call goes through ?. and callbacks
    // that arrive after detach draw nothing.
    private var view: ActiveOrderView? = null

    private var needsRefresh: Boolean = false
    private val timerIntervalMs = 3000L
    // Used by the accepted, arrived, in-progress and completed getters to print timestamps as
    // local hour and minute.
    private val shortTimeFormat = DateUtils.hourMinuteFormatForLocale(Locale.getDefault())
    private val minutesFormat = DateUtils.minuteSecondFormat(Locale.getDefault())
    private val hoursFormat = DateUtils.hourMinuteSecondFormat(Locale.getDefault())
    // Turns an address name plus address into the pair type that the point and route methods of
    // the view take.
    private val addressFormatter = PairEncoder(addressEncoder)
    // Lets the auto_accept_order analytics event fire once per attachment, even though
    // updateOrderView runs on every order update.
    private var autoAcceptNotified: Boolean = false
    // Filled by onPaymentLinksLoaded and passed to the completed-order charges dialog. It is
    // cleared on release and detach so links do not carry over to another order.
    private var paymentLinks: List<PaymentLink> = ArrayList()

    init {
        minutesFormat.timeZone = TimeZone.getTimeZone("UTC")
        hoursFormat.timeZone = TimeZone.getTimeZone("UTC")
    }

    // Shared guard for driver actions: returns true and closes the screen when the order is gone,
    // so callers return before they use the stale order id.
    private fun finishIfOrderGone(): Boolean {
        if (orderGone) {
            view?.finish()
            return true
        }
        return false
    }

    // freeWaitTimerStart is treated as the end of free waiting, so remaining = start - now. With
    // 90000 ms left, the formatted 90000 ms is shown and the free-wait timer replaces the arrive
    // timer. At zero or past the deadline, the arrive timer comes back.
    private fun updateFreeWaitTimer() {
        val timerTime = order.freeWaitTimerStart - currentTimeMillis()
        if (timerTime > 0) {
            view?.showFreeWaitTime(getTimerTime(timerTime))
            view?.setTimerVisible(true)
            view?.setArriveTimerVisible(false)
        } else {
            view?.setTimerVisible(false)
            view?.setArriveTimerVisible(true)
        }
    }

    // The one place that turns a millisecond span into text for the free-wait, idle and arrive
    // timers, using the device locale.
    private fun getTimerTime(timerTime: Long): String {
        return DateUtils.formatDuration(Locale.getDefault(), timerTime)
    }

    // Idle minutes and seconds come from route.idle with / and %, so idle 125 gives 2 and 5. The
    // money text appears only while idleCost is above zero. When no idle timer runs, the action
    // buttons are refreshed: the first flag is true for IN_PROGRESS and the second for ARRIVED.
    private fun updateIdleState() {
        val currency = Currency.findByCode(order.currencyCode)
        if (order.idleCost > 0.0) {
            view?.showIdleTime(DecimalFormatter.formatOneDecimalNoPrefix(order.idleCost),
                    (order.route.idle / 60).toLong(), (order.route.idle % 60).toLong(), true,
                    currency.symbol)
        } else {
            view?.showIdleTime("", 0, 0, false, currency.symbol)
        }

        view?.setIdleActionEnabled(order.flags.idleActionEnabled)
        view?.setIdleActionVisible(order.flags.idleActionEnabled)
        view?.setIdlePaid(order.flags.idlePaid)

        if (order.idleTimer > 0) {
            view?.showIdleTimerStart()
            updateIdleTimer()
        } else {
            view?.setActionsEnabled(order.status == OrderStatus.IN_PROGRESS,
                    order.status == OrderStatus.ARRIVED)
        }
    }

    // Chooses the first cancel UI when a view attaches. Theme id 1 opens the reason picker
    // directly; any other theme opens the plain confirmation.
    private fun handleCancelButton() {
        // Theme id 1 (dark) and the others each get their own status bar look.
        if (settingsSvc.appTheme.id == 1) {
            view?.showSetCancelReason()
        } else {
            view?.showCancelConfirm()
        }
    }

    // Counts up: elapsed = now - idleTimerStart. A start at or after now gives zero or less, and
    // then only the action buttons are refreshed, by the same rule as in updateIdleState.
    private fun updateIdleTimer() {
        val timerTime = currentTimeMillis() - order.idleTimerStart
        if (timerTime > 0) {
            view?.showIdleTimerText(getTimerTime(timerTime))
            view?.setTimerVisible(false)
            view?.setArriveTimerVisible(true)
        } else {
            view?.setActionsEnabled(order.status == OrderStatus.IN_PROGRESS,
                    order.status == OrderStatus.ARRIVED)
        }
    }

    // Express is offered only for the EXPRESS tariff. FIRST_ORDER_ONLY needs a client whose
    // orderCount is exactly 0; with no client the comparison is null == 0, which is false, so
    // express stays off.
    private fun isExpressAllowed(order: Order): Boolean {
        if (order.options.tariff != "EXPRESS") {
            return false
        }

        return when (remoteConfig.session) {
            ExpressMode.DISABLED -> false
            ExpressMode.ALWAYS -> true
            ExpressMode.FIRST_ORDER_ONLY -> order.client?.orderCount == 0
        }
    }

    // Entry point for every new order snapshot. Null marks the order gone but leaves the previous
    // order stored for later reads. A non-null order replaces the stored one and clears the gone
    // flag before the full redraw.
    private fun applyOrder(orderData: Order?) {
        if (orderData != null) {
            orderGone = false
            order = orderData
        } else {
            orderGone = true
        }

        if (orderGone) {
            // The order no longer exists: leave the screen in a read-only state
            view?.hideProgress()
            view?.setCancelState(false, false)
            view?.setCancelButtonEnabled(false)
            view?.setAcceptEnabled(false)
            view?.setChatAvailable(false)
            view?.setChatVisible(visible = false, available = false)
            view?.setTitle(R.string.title_order_not_found)
            // Refresh is the only action left on in the gone state; updateOrderView turns it off
            // again once an order is drawn.
            view?.setRefreshEnabled(true)
            view?.setActionsEnabled(true, false)
            view?.setButtonColors(R.color.list_background, R.color.grey)
            view?.hideCancel()
            view?.setCancelTimer(false, 0, 0)
            view?.setVolunteerDialog(false)
            view?.hideChat()
            return
        }
        updateOrderView()
    }

    // Links are requested only for card-to-driver payment. For any other type, paymentLinks keeps
    // whatever it already holds.
    private fun loadPaymentLinks() {
        if (order.options.paymentMethodType == PaymentType.CARD_TO_DRIVER) {
            app.loadPaymentLinks(wrapCallback(this::onPaymentLinksLoaded))
        }
    }

    // Full redraw from the stored order, in this order: route and text, status-specific controls,
    // client, payment and flag panels, and last the timer helpers. The helpers run last, so their
    // timer visibility overrides what the status branch set.
    private fun updateOrderView() {
        val route = order.route
        val orderStatus = order.status
        val orderOptions = order.options

        val currency = Currency.findByCode(order.currencyCode)
        updateRoutePoints(order)

        view?.showOptions(orderOptions.options)
        view?.showComment(!StringUtils.isEmpty(orderOptions.comment), orderOptions.comment)
        view?.setCommentVisible(!orderOptions.comment.isNullOrEmpty() || orderOptions.options.size > 0)
        view?.showTariff(order.display.tariff.name, order.display.tariff.color.toInt())

        // For the VOLUNTEER tariff in ACCEPTED, the dialog shows unless the volunteer_dialog
        // preference is true or the order is blocked. dismissOrder then runs on each redraw while
        // the order stays in that state.
        if ("VOLUNTEER" == orderOptions.tariff) {
            if (order.status == OrderStatus.ACCEPTED) {
                view?.setVolunteerDialog(
                    !prefs.getBoolean("volunteer_dialog", false) && !orderSvc.isOrderBlocked(
                        order.id))
                orderSvc.dismissOrder(order.id)
            }
        }

        // Zero cost gets the volunteer layout instead of a price, and tips are shown in both
        // cases. The flag passed with them is !hideRoute.
        if (order.cost == 0.0) {
            view?.setVolunteer(!order.flags.hideRoute)
            view?.showTips(orderOptions.tips, !order.flags.hideRoute)
        } else {
            view?.showCost(order.cost, currency.symbol, !order.flags.hideRoute)
            view?.showTips(orderOptions.tips, !order.flags.hideRoute)
        }

        // Price per 1000 distance units, visible only with a second point, a distance of at least
        // 1000 and a visible route. Cost 150 over distance 5000 gives 150 / 5000 * 1000 = 30,
        // before conversion to display units.
        view?.showCostLine(route.place2 != null && order.route.distance >= 1000
                && !order.flags.hideRoute,
                DecimalFormatter.formatWithUnitPrefix(
                        DistanceFormatter.fromDisplayUnits(order.cost / route.distance * 1000),
                        ""), currency.symbol)

        // Cancellation window. With cancelationTimerStart T, timeout 30000 and now T+10000,
        // waitTime is 10000 and cancelling is still available; from T+30000 on it is not. A
        // timeout of 0 closes the window for any start that is not in the future.
        val waitTime = currentTimeMillis() - order.cancelationTimerStart
        val cancellationAvailable = waitTime < order.cancelationTimeout
        view?.setCancelState(order.flags.canCancel, cancellationAvailable)
        // Accept becomes possible only after the window has passed, and only while the order is
        // still PROCESSING.
        view?.setAcceptEnabled(!cancellationAvailable && orderStatus == OrderStatus.PROCESSING)
        // Chat opens in ACCEPTED once the window is over and a location is known, or in
        // IN_PROGRESS when a last place exists.
        view?.setChatAvailable(
                (!cancellationAvailable && orderStatus == OrderStatus.ACCEPTED
                        && locationAware.location != null)
                || orderStatus == OrderStatus.IN_PROGRESS && route.lastPlace != null)
        view?.setCallEnabled(orderStatus == OrderStatus.PROCESSING
                || orderStatus == OrderStatus.ACCEPTED
                || orderStatus == OrderStatus.ARRIVED)
        // Each status sets its own title, buttons and timestamps, and later statuses repeat the
        // earlier timestamps. Statuses not listed leave these controls as they were.
        when (orderStatus) {
            OrderStatus.PROCESSING -> {
                view?.showAcceptedState()
                view?.setCancelButtonEnabled(false)
                view?.setTitle(R.string.title_order_searching)
                view?.setArriveTimerVisible(false)
                view?.setButtonColors(R.color.colorPrimary, R.color.grey)
                view?.setArriveEnabled(false)
                view?.setTimerVisible(false)
                view?.resetView()
            }
            OrderStatus.ACCEPTED -> {
                // An auto-accepted order with a cancellation timeout keeps the searching title and
                // cannot be cancelled or marked arrived. Any other accepted order gets the
                // on-the-way title, and both actions are allowed.
                if (order.flags.autoAccept && order.cancelationTimeout != 0L) {
                    view?.showAutoAcceptState()
                    view?.setCancelButtonEnabled(false)
                    view?.setTitle(R.string.title_order_searching)
                    view?.setButtonColors(R.color.colorPrimary, R.color.grey)
                    view?.setArriveEnabled(false)
                    if (!autoAcceptNotified) {
                        // Logs the time since autoCaptureArrivalTime as the event value, once per
                        // attachment.
                        DriverApplication.getInstance()
                            .logGaEvent("auto_accept_order", "AutoCapture",
                                (System.currentTimeMillis() - order.autoCaptureArrivalTime).toString())
                        autoAcceptNotified = true
                    }
                } else {
                    view?.showAutoAcceptTimer()
                    view?.setCancelButtonEnabled(true)
                    view?.setTitle(R.string.title_order_on_the_way)
                    view?.setButtonColors(R.color.colorPrimary, R.color.grey)
                    view?.setArriveEnabled(true)
                }

                view?.showTimeLabel(R.string.title_order_accepted, acceptedText)
                view?.setTimerVisible(false)
                view?.setArriveTimerVisible(false)
            }
            OrderStatus.ARRIVED -> {
                view?.showIdleNotice()
                view?.setTitle(R.string.title_order_started)
                view?.setCancelButtonEnabled(true)
                view?.setArriveEnabled(false)
                view?.setButtonColors(R.color.colorPrimary, R.color.grey)
                view?.setTimerVisible(true)
                view?.setArriveTimerVisible(false)
                view?.showTimeLabel(R.string.title_order_accepted, acceptedText)
                view?.showTimestamp(R.string.title_order_arrived, arrivedText,
                        arriveDelayPositive())
            }
            OrderStatus.IN_PROGRESS -> {
                view?.showFinishedState()
                view?.setButtonColors(R.color.colorPrimary, R.color.grey)
                view?.setCancelButtonEnabled(true)
                view?.setTitle(R.string.title_order_ride)
                view?.showTimeLabel(R.string.title_order_accepted, acceptedText)
                view?.showTimestamp(R.string.title_order_arrived, arrivedText,
                        arriveDelayPositive())
                view?.showTimeInProgress(R.string.title_order_in_progress, inProgressText)
                view?.setArriveTimerVisible(true)
                view?.setTimerVisible(false)
                view?.setArriveEnabled(false)
            }
            OrderStatus.COMPLETED -> {
                view?.hideCancel()
                view?.setButtonColors(R.color.colorPrimary, R.color.grey)
                view?.setCancelButtonEnabled(true)
                view?.setTitle(R.string.title_order_completed)
                view?.showTimeLabel(R.string.title_order_accepted, acceptedText)
                view?.showTimestamp(R.string.title_order_arrived, arrivedText,
                        arriveDelayPositive())
                view?.showTimeInProgress(R.string.title_order_in_progress, inProgressText)
                view?.showTimeCompleted(R.string.title_order_finished, completedText)
                view?.setArriveTimerVisible(false)
                view?.setTimerVisible(false)
                view?.setArriveEnabled(false)
                // The charges dialog opens only while the driver's rating of the order is exactly
                // 0.0.
                if (order.driverRating == 0.0) {
                    // A zero-cost order shows every money field as 0 except the idle cost, with
                    // the plain hint.
                    if (order.cost == 0.0) {
                        view?.showIdleCharges(order.id,
                                R.string.hide_idle_and_cost_hint,
                                "0",
                                "0",
                                (order.route.idle / 60).toLong(),
                                (order.route.idle % 60).toLong(),
                                DecimalFormatter.formatWithUnitPrefix(order.idleCost, "").toString(),
                                "0",
                                true,
                                false,
                                order.route.idle > 0,
                                currency.symbol,
                                paymentLinks)
                    } else {
                        // First match wins. Both cash business types and card-to-driver use the
                        // in-app card hint. Next comes cashless, either by payment method when no
                        // business type is set or by the Cashless business type. Then the bonuses
                        // hint applies when there is a discount.
                        val labelResource = when {
                            order.options.businessPaymentTypeEnum == OrderOptions.BusinessPaymentType.Cash -> R.string.hide_idle_and_cost_hint_payment_in_app_card
                            order.options.businessPaymentTypeEnum == OrderOptions.BusinessPaymentType.CashWithCashback -> R.string.hide_idle_and_cost_hint_payment_in_app_card
                            order.options.paymentMethodType == PaymentType.CARD_TO_DRIVER -> R.string.hide_idle_and_cost_hint_payment_in_app_card
                            order.options.businessPaymentTypeEnum == null &&
                                    order.options.paymentMethodType.isCashless -> R.string.charge_cashless
                            order.options.businessPaymentTypeEnum == OrderOptions.BusinessPaymentType.Cashless -> R.string.charge_cashless
                            order.discount > 0 -> R.string.submit_hint_with_bonuses
                            else -> R.string.hide_idle_and_cost_hint
                        }
                        // Net amount to collect. For cash business types it is cost minus
                        // discount; for a cashless method other than card-to-driver it is "0".
                        // Example: cost 200 and discount 30 with Cash give 170, while a cashless
                        // method gives 0.
                        val cost = when {
                            order.options.businessPaymentTypeEnum == OrderOptions.BusinessPaymentType.Cash -> DecimalFormatter.formatWithUnitPrefix(order.cost - order.discount, "").toString()
                            order.options.businessPaymentTypeEnum == OrderOptions.BusinessPaymentType.CashWithCashback -> DecimalFormatter.formatWithUnitPrefix(order.cost - order.discount, "").toString()
                            order.options.paymentMethodType.isCashless && order.options.paymentMethodType != PaymentType.CARD_TO_DRIVER -> "0"
                            else -> DecimalFormatter.formatWithUnitPrefix(order.cost - order.discount, "").toString()
                        }
                        view?.showIdleCharges(order.id, labelResource, cost,
                                DecimalFormatter.formatWithUnitPrefix(order.cost, "").toString(),
                                (order.route.idle / 60).toLong(),
                                (order.route.idle % 60).toLong(),
                                DecimalFormatter.formatWithUnitPrefix(order.idleCost, "").toString(),
                                DecimalFormatter.formatWithUnitPrefix(order.discount, ""),
                                autoCapture = false,
                                discount1 = order.discount > 0,
                                idleCharge = order.route.idle > 0,
                                currency.symbol, paymentLinks)
                    }
                }
            }
            else -> {
            }
        }

        // Client details show only for an accepted, arrived or running order whose
        // cancelationTimeout is 0. Missing client fields fall back to 0, false or null.
        val hasClient = order.client != null
        val externalName = orderOptions.externalName
        val showClientDetails = hasClient && (orderStatus == OrderStatus.ACCEPTED
                || orderStatus == OrderStatus.ARRIVED
                || orderStatus == OrderStatus.IN_PROGRESS)
                && order.cancelationTimeout == 0L
        val avatar = order.client?.avatar
        val org = order.client?.name
        val ratingCount = order.client?.ratingCount ?: 0
        val rating = order.client?.rating ?: 0.0
        val orderCount = order.client?.orderCount ?: 0
        val cancelCount = order.client?.cancelCount ?: 0
        val isNoMusic = order.client?.isNoMusic ?: false
        val isSilentDriver = order.client?.isSilentDriver ?: false

        // visible also needs showClientDetails, so chat can be available without being visible.
        // Both require the cancellation window to be over.
        view?.setChatVisible(
                visible = showClientDetails && !cancellationAvailable && (orderStatus == OrderStatus.ACCEPTED
                        || orderStatus == OrderStatus.ARRIVED
                        || orderStatus == OrderStatus.IN_PROGRESS),
                available = !cancellationAvailable && (orderStatus == OrderStatus.ACCEPTED
                        || orderStatus == OrderStatus.ARRIVED
                        || orderStatus == OrderStatus.IN_PROGRESS) && order.flags.chatAvailable)
        // A null phone and an empty phone both count as no number.
        val haveNumber = orderOptions.externalPhone?.isNotEmpty() == true

        view?.showContact(haveNumber, haveNumber && showClientDetails,
                orderOptions.externalName, orderOptions.externalRole)

        // The avatar URL is built at 128x128, and a null URL hides the avatar view.
        val logoUrl = DriverRequest.ImageRef(avatar, "128x128").buildUrl()
        if (logoUrl != null) {
            view?.setAvatarVisible(true)
            view?.loadAvatar(logoUrl)
        } else {
            view?.setAvatarVisible(false)
        }

        view?.showClientNameView(org)
        view?.showExternalName(externalName ?: "")
        view?.showRating(ratingCount > 0, rating,
                DecimalFormatter.formatTwoDecimalsUs(rating))
        // Exact counts appear only above 10: 7 and 10 show "<10", and 11 shows "11".
        view?.showClientOrderCount(if (orderCount > 10) orderCount.toString() else "<10")
        // Hidden while clientOrderCount is -1, that is, until onMutualLoaded has stored a result.
        view?.showClientOrders(clientOrderCount != -1, clientOrderCount.toString())
        view?.setRatingsVisible(isNoMusic, isSilentDriver)
        view?.showCancelCount(cancelCount.toString())

        view?.setRefreshEnabled(false)

        //payment
        val discount = !order.flags.hideRoute && order.discount > 0
        // payCash is true for cashless orders: either no business type with a cashless method, or
        // the Cashless business type. The discount shows only when the route is visible and the
        // discount is above zero.
        val payCash = order.options.businessPaymentTypeEnum == null && order.options.paymentMethodType.isCashless ||
                order.options.businessPaymentTypeEnum == OrderOptions.BusinessPaymentType.Cashless
        val payCardCash = order.options.paymentMethodType == PaymentType.CARD_TO_DRIVER
        view?.showPaymentOptions(
                discount, payCash, payCardCash,
                DecimalFormatter.formatWithUnitPrefix(order.cost - order.discount, ""),
                DecimalFormatter.formatWithUnitPrefix(order.discount, ""),
                currency.symbol)
        view?.showBlacklist(order.isClientInBlacklist)
        view?.showSurge(order.surgeCoefficient > 1.0, order.surgeCoefficient)
        updateCancelTimer()
        updateIdleState()
        updateFreeWaitView()
        updateArriveState()

        // The scheduled time prints as hour and minute for today and as day, month, hour and
        // minute otherwise, in the driver's chosen language.
        val orderTime = orderOptions.time
        val formattedTime = orderTime?.let {
            if (DateUtils.isToday(orderTime))
                DateUtils.hourMinuteFormatForLanguage(settingsSvc.language.id).format(orderTime)
            else
                DateUtils.dayMonthHourMinuteFormat(settingsSvc.language.id).format(orderTime)
        }
        val boost = order.boosts
        // For special orders the business payment type decides; otherwise the payment method's
        // cashless flag decides. isCashOrder is true only for special orders with Cash or
        // CashWithCashback.
        val isVolunteerOrder =
            if (order.flags.special) order.options.businessPaymentTypeEnum == OrderOptions.BusinessPaymentType.Cashless
            else order.options.paymentMethodType.isCashless
        val isCashOrder =
            if (order.flags.special) order.options.businessPaymentTypeEnum == OrderOptions.BusinessPaymentType.Cash
                    || order.options.businessPaymentTypeEnum == OrderOptions.BusinessPaymentType.CashWithCashback
            else false
        val isCardToDriverOrder = order.options.paymentMethodType == PaymentType.CARD_TO_DRIVER
        // Cashback text exists only for special CashWithCashback orders with a non-zero amount,
        // and the service fee text only when the fee is above zero. Otherwise both are null.
        val cashback =
            if (order.flags.special && order.options.businessPaymentTypeEnum == OrderOptions.BusinessPaymentType.CashWithCashback) {
                order.businessCashback?.takeIf { it != 0.0 }
                    ?.let { DecimalFormatter.formatWithUnitPrefix(it, currency.symbol) }
            } else null
        val serviceFee = order.serviceFee?.takeIf { it > 0 }?.let {
            DecimalFormatter.formatWithUnitPrefix(it, currency.symbol)
        }
        view?.showOrderFlags(formattedTime, isVolunteerOrder, isCashOrder, isCardToDriverOrder,
            boost.surcharge, boost.vip, boost.noCommission, order.flags.special, cashback,
            order.options.isVolunteerDelivery, order.options.isVolunteerTransfer, serviceFee,
            false, false)
        view?.setAutoCapture(order.isAutoCapture, order.flags.mandatory)
        // Re-evaluated on every redraw, so a change in the remote express mode or in the client's
        // order count shows at the next update.
        view?.setExpressEnabled(isExpressAllowed(order))
    }

    // These four getters return an empty string when the matching timestamp is missing, so the
    // labels show blank text.
    private val acceptedText: String
        get() = if (order.accepted != null) shortTimeFormat.format(order.accepted) else ""

    private val arrivedText: String
        get() = if (order.arrived != null) shortTimeFormat.format(order.arrived) else ""

    private val inProgressText: String
        get() = if (order.inProgress != null) shortTimeFormat.format(order.inProgress) else ""

    private val completedText: String
        get() = if (order.completed != null) shortTimeFormat.format(order.completed) else ""

    // False when arriveDelay is null or not above zero. The result is passed as the last argument
    // of showTimestamp.
    private fun arriveDelayPositive(): Boolean {
        return order.arriveDelay?.let { it > 0 } == true
    }

    // Expects the data to be an Array<PaymentLink>. A failed result, or a success without data,
    // keeps the previous list.
    private fun onPaymentLinksLoaded(result: ApiResult<*>) {
        if (result.isSuccess) {
            result.data?.let {
                paymentLinks = (it as Array<PaymentLink>).asList()
            }
        }
    }

    // Takes the order as a parameter so a DataUpdateEvent can redraw points from a newer snapshot
    // without replacing the stored order. Sector titles are used, in upper case, only when the
    // address mode is not ADDRESS.
    private fun updateRoutePoints(order: Order) {
        val orderRoute = order.route
        val orderOptions = order.options

        val sectorName =
                if (settingsSvc.firstDetailAddressMode != IDriverSettingsService.AddressDisplayMode.ADDRESS)
                    sectorsService.getItemTitle(orderRoute.place1.sectorId).uppercase(Locale.getDefault())
                else null
        // The pickup distance shows only while PROCESSING or ACCEPTED with a known clientDistance.
        // The label switches to the drop string at 1000 or more, and a null distance counts as 0.
        view?.showPointA(!order.flags.hideRoute, addressFormatter.encodePair(orderRoute.place1.addressName,
                        orderRoute.place1.address),
                sectorName, orderRoute.place1.latLng,
                if (orderOptions.porch != null) orderOptions.porch.toString() else null,
                if ((order.status == OrderStatus.PROCESSING || order.status == OrderStatus.ACCEPTED) && order.clientDistance != null) DistanceFormatter.formatDistance(
                        order.clientDistance!!) else null,
                if ((order.clientDistance ?: 0L) >= 1000) R.string.title_option_driver_to_drop else R.string.title_option_driver_to_pickup)
        // Intermediate points are offset by one. B shows place2 only when place3 exists, C shows
        // place3 only when place4 exists, and D shows place4 only when place5 exists. Each unused
        // slot gets an empty pair and null coordinates, so old values are cleared.
        if (orderRoute.place3 != null) {
            view?.showPointB(!order.flags.hideRoute, addressFormatter.encodePair(orderRoute.place2.addressName,
                    orderRoute.place2.address), orderRoute.place2.latLng)
            if (orderRoute.place4 != null) {
                view?.showPointC(!order.flags.hideRoute, addressFormatter.encodePair(orderRoute.place3.addressName,
                        orderRoute.place3.address), orderRoute.place3.latLng)
                if (orderRoute.place5 != null) {
                    view?.showPointD(!order.flags.hideRoute,
                            addressFormatter.encodePair(orderRoute.place4.addressName,
                                    orderRoute.place4.address), orderRoute.place4.latLng)
                } else {
                    view?.showPointD(false, addressFormatter.encodePair("", ""), null)
                }
            } else {
                view?.showPointC(false, addressFormatter.encodePair("", ""), null)
                view?.showPointD(false, addressFormatter.encodePair("", ""), null)
            }
        } else {
            view?.showPointB(false, addressFormatter.encodePair("", ""), null)
            view?.showPointC(false, addressFormatter.encodePair("", ""), null)
            view?.showPointD(false, addressFormatter.encodePair("", ""), null)
        }
        // The final stop is drawn on its own. Its distance text needs place2 and a visible route,
        // and the 1000 threshold on route.distance picks the label. Without a last place, the
        // whole route block is hidden.
        if (orderRoute.lastPlace != null) {
            val sector = if (settingsSvc.lastDetailAddressMode != IDriverSettingsService.AddressDisplayMode.ADDRESS)
                sectorsService.getItemTitle(orderRoute.lastPlace.sectorId).uppercase(Locale.getDefault())
            else
                null
            view?.showRouteDetails(
                    !order.flags.hideRoute, addressFormatter.encodePair(orderRoute.lastPlace.addressName,
                    orderRoute.lastPlace.address), sector, orderRoute.lastPlace.latLng,
                    if (orderRoute.place2 != null && !order.flags.hideRoute) DistanceFormatter.formatDistance(
                            orderRoute.distance) else null,
                    if (orderRoute.distance >= 1000) R.string.title_option_driver_to_drop else R.string.title_option_driver_to_pickup)
        } else {
            view?.hideRoute()
        }
    }

    // The result goes to onMutualLoaded, which fills clientOrderCount for later redraws.
    private fun loadMutualInfo() {
        orderSvc.loadMutualOrders(order.id, wrapCallback(this::onMutualLoaded))
    }

    // The row shows here only for a positive count, but 0 is still stored. Later redraws then show
    // 0, because updateOrderView only checks for -1.
    private fun onMutualLoaded(result: ApiResult<*>) {
        if (result.isSuccess) {
            result.data?.let {
                val orderCount = (it as MutualDto).orderCount
                clientOrderCount = orderCount
                view?.showClientOrders(orderCount > 0, orderCount.toString())
            }
        }
    }

    // Progress hides for any result. Only a successful accept calls soundService.skipBy for this
    // order and locationAware.fixLocation(null).
    private fun onAcceptResult(result: ApiResult<*>) {
        view?.hideProgress()
        if (result.isSuccess) {
            soundService.skipBy(order.id)
            locationAware.fixLocation(null)
        }
    }

    @Suppress("unused")
    fun acceptOrder() {
        if (finishIfOrderGone())
            return
        view?.showLoading()
        soundService.stop()
        orderSvc.acceptOrder(order.id, wrapCallback(this::onAcceptResult))
    }

    @Suppress("unused")
    fun confirmArrival() {
        if (finishIfOrderGone())
            return
        view?.showLoading()
        orderSvc.arriveAtOrder(order.id, wrapCallback(this::onArrivalConfirmed))
    }

    // Logs order_status_arrived with the order id and freeWaitTimerStart as free_idle_deadline,
    // whether or not the request succeeded.
    private fun onArrivalConfirmed(result: ApiResult<*>) {
        locationAware.fixLocation(null)
        view?.hideProgress()
        DriverApplication.getInstance().logEventWithParams("order_status_arrived", Bundle().apply {
            putLong("order_id", order.id)
            putLong("free_idle_deadline", order.freeWaitTimerStart)
        })
    }

    // A failure falls back to cancelOrder(-1, ""), the same call used when no reason is required.
    private fun onCancelReasonsResult(result: ApiResult<*>) {
        AppLogger.log("GET_CANCEL_REASONS: isSuccess = " + result.isSuccess + " error = " + result.errorMessage + " apiError = " + result.error)
        if (result.isSuccess) {
            view?.showCancelReasons(result.data as Array<OrderCancelReasons>)
            return
        }
        cancelOrder(-1, "")
    }

    // Refreshes only the arrive countdown. The free-wait and idle timers have their own public
    // refresh methods.
    fun onTimerTick() {
        refreshArriveTimer()
    }

    // Cancels without a reason only for an auto-capture order still inside the window. Outside the
    // window nothing happens.
    fun autoCancelIfWithinTimeout() {
        if (order.isAutoCapture && currentTimeMillis() - order.cancelationTimerStart < order.cancelationTimeout) {
            cancelOrder(-1, "")
        }
    }

    // Does nothing when the comment is empty.
    fun showBlacklistComment() {
        if (!StringUtils.isEmpty(order.blackListComment)) {
            view?.showBlacklistComment(order.blackListComment)
        }
    }

    // Returns null without dialing when the order has no client. Otherwise it dials the external
    // phone from the options, which may be null.
    fun callClient(): Unit? {
        return order.client?.let {
            view?.dialPhone(order.options?.externalPhone)
        }
    }

    // Reasons are fetched only when the order allows setting one. onCancelReasonsResult then shows
    // them or cancels anyway.
    fun onCancelOrder() {
        AppLogger.log("ON_CANCEL: enableSetCancelReason = " + order.flags.enableSetCancelReason)
        if (order.flags.enableSetCancelReason) {
            orderSvc.loadCancelReasons(wrapCallback(this::onCancelReasonsResult))
        } else {
            cancelOrder(-1, "")
        }
    }

    // Inside the window the order is cancelled at once with no reason. After the window, the view
    // asks through showCancelDialog.
    fun onUserCancel() {
        if (currentTimeMillis() - order.cancelationTimerStart < order.cancelationTimeout) {
            AppLogger.log("ON_CANCEL_ORDER: saliently")
            cancelOrder(-1, "")
        } else {
            AppLogger.log("ON_CANCEL_ORDER: show cancel dialog")
            view?.showCancelDialog()
        }
    }

    fun cancelWithReason(id: Long, text: String) {
        cancelOrder(id, text)
    }

    // Lets the view ask whether to close: true means finish has already been called.
    fun tryFinish(): Boolean {
        return finishIfOrderGone()
    }

    // Acts only for theme id 1, opening the reason picker; other themes ignore it.
    // onSecondaryCancel does the same with the confirmation.
    fun onPrimaryCancel() {
        if (settingsSvc.appTheme.id == 1) {
            view?.showSetCancelReason()
        }
    }

    // Sends completion when the driver changed the cost or the order does not allow adjusting it;
    // otherwise it only shows the cost details. The text may use a comma, so "150,50" becomes
    // 150.5, and unparsable text sends a null cost.
    fun completeOrder(newCost: String, change: Boolean) {
        if (orderGone) {
            view?.finish()
            return
        }
        val currency = Currency.findByCode(order.currencyCode)
        if (change || !order.flags.canAdjustCost) {
            var co: Double? = null
            try {
                co = newCost.replace(",", ".").toDouble()
            } catch (ignored: NumberFormatException) {
            }

            view?.showLoading()
            orderSvc.completeOrder(order.id, co, wrapCallback(this::onCompleteResult))
        } else {
            // A zero-cost order gets a fixed "0.00" net with autoCapture true. Otherwise the hint
            // follows card-to-driver, then cashless, then discount, and the net is cost minus
            // discount with two decimals.
            if (order.cost == 0.0) {
                view?.showCostDetails(order.id, R.string.hide_idle_and_cost_hint,
                        "0.00",
                        0.0,
                        (order.route.idle / 60).toLong(),
                        (order.route.idle % 60).toLong(),
                        order.idleCost,
                        0.0,
                        autoCapture = true,
                        discount1 = false,
                        idleCharge = order.route.idle > 0,
                        currency = currency)
            } else {
                view?.showCostDetails(order.id,
                        when {
                            order.options.paymentMethodType == PaymentType.CARD_TO_DRIVER -> R.string.hide_idle_and_cost_hint_payment_in_app_card
                            order.options.paymentMethodType.isCashless -> R.string.charge_cashless
                            order.discount > 0 -> R.string.submit_hint_with_bonuses
                            else -> R.string.hide_idle_and_cost_hint
                        },
                        DecimalFormatter.formatTwoDecimals(order.cost - order.discount),
                        order.cost,
                        (order.route.idle / 60).toLong(),
                        (order.route.idle % 60).toLong(),
                        order.idleCost,
                        order.discount,
                        autoCapture = false,
                        discount1 = order.discount > 0,
                        idleCharge = order.route.idle > 0,
                        currency)
            }
        }
    }

    // Progress hides for any result. Only success shows the cost-changed notice and calls
    // locationAware.fixLocation(null).
    private fun onCompleteResult(result: ApiResult<*>) {
        view?.hideProgress()
        if (result.isSuccess) {
            view?.showCostChanged()
            locationAware.fixLocation(null)
        }
    }

    // Uses the same gone check as the other actions, then stops playback before asking the service
    // to confirm acceptance.
    fun confirmAcceptance() {
        if (orderGone) {
            view?.finish()
            return
        }
        view?.showLoading()
        soundService.stop()
        orderSvc.confirmOrderAcceptance(order.id, wrapCallback(this::onAcceptanceConfirmed))
    }

    // Hides the cancel timer and calls locationAware.fixLocation(null), whatever the result.
    private fun onAcceptanceConfirmed(result: ApiResult<*>) {
        view?.hideProgress()
        view?.setCancelTimer(false, 0, 0)
        locationAware.fixLocation(null)
    }

    fun onSecondaryCancel() {
        if (settingsSvc.appTheme.id == 1) {
            view?.showCancelConfirm()
        }
    }

    fun refreshFreeWaitTimer() {
        updateFreeWaitTimer()
    }

    // Removes the order from the local service and closes the screen. Does nothing when the order
    // is already gone.
    fun releaseOrder() {
        if (!orderGone) {
            orderSvc.removeOrder(order.id)
            paymentLinks = ArrayList()
            view?.finish()
        }
    }

    // Only shows the message. shouldExit is not read, so the screen stays open; onError below
    // behaves the same way.
    override fun onErrorResource(messageRes: Int, shouldExit: Boolean) {
        view?.showMessage(messageRes)
    }

    @Suppress("unused")
    fun setIdleActionEnabled(enable: Boolean) {
        view?.setIdleActionEnabled(false)
        view?.setIdleProgress(true)
        orderSvc.markIdlePaid(order.id, enable, wrapCallback(this::onIdleActionResult))
    }

    override fun onError(error: String, shouldExit: Boolean) {
        view?.showErrorText(error)
    }

    fun showInfo(message: String?) {
        view?.showToast(message)
    }

    fun updateIdleTimerView() {
        updateIdleTimer()
    }

    @Suppress("unused")
    fun markInProgress() {
        if (finishIfOrderGone())
            return
        view?.showLoading()
        // A snapshot, so the callback reports the order as it was when the request was sent, even
        // if an update replaces order in the meantime.
        val arrivedOrder = order
        orderSvc.startOrder(order.id, wrapCallback { result -> onInProgressResult(arrivedOrder, result) })
    }

    // Steps down by 1.0 when the value already has at most one decimal; otherwise it only rounds
    // down to one decimal. Examples: "12,5" gives 11.5, "12.57" gives 12.5, "0.5" clamps to 0, and
    // unparsable text counts as 0 and gives 0.
    fun decrementCost(cost: String) {
        var cost = cost
        val increment = 10.0 / 10
        var nextCost: Double
        var co = 0.0
        try {
            cost = cost.replace(",", ".")
            co = cost.toDouble()
        } catch (ignored: NumberFormatException) {
        }

        // Building the BigDecimal from the string form keeps 12.5 exactly 12.5, so the equality
        // test detects values already on a tenth.
        val bigDecimal = BigDecimal(co.toString()).setScale(1, RoundingMode.FLOOR)
        val round = bigDecimal.toDouble()
        if (round == co) {
            nextCost = co - increment
            if (nextCost < 0) {
                nextCost = 0.0
            }
            view?.showIdleCost(DecimalFormatter.formatTwoDecimals(nextCost))
        } else {
            view?.showIdleCost(DecimalFormatter.formatTwoDecimals(round))
        }
    }

    // Works like decrementCost but with ceiling, +1 and no upper bound: "12.5" gives 13.5, "12.53"
    // rounds up to 12.6, and unparsable text counts as 0 and gives 1.
    fun increaseCost(cost: String) {
        var cost = cost
        var nextCost: Double
        var co = 0.0
        try {
            cost = cost.replace(",", ".")
            co = cost.toDouble()
        } catch (ignored: NumberFormatException) {
        }

        val bigDecimal = BigDecimal(co.toString()).setScale(1, RoundingMode.CEILING)
        val round = bigDecimal.toDouble()
        if (round == co) {
            nextCost = co + 1
            view?.showIdleCost(DecimalFormatter.formatTwoDecimals(nextCost))
        } else {
            view?.showIdleCost(DecimalFormatter.formatTwoDecimals(round))
        }
    }

    // Logs order_status_in_progress for any result. The id and idle flags come from the snapshot
    // taken in markInProgress, and free_idle_deadline comes from the order stored now.
    private fun onInProgressResult(arrivedOrder: Order, result: ApiResult<*>?) {
        view?.hideProgress()
        locationAware.fixLocation(null)
        DriverApplication.getInstance().logEventWithParams("order_status_in_progress", Bundle().apply {
            putLong("order_id", arrivedOrder.id)
            putBoolean("idle_action_enabled", arrivedOrder.flags.idleActionEnabled)
            putLong("free_idle_deadline", order.freeWaitTimerStart)
            putBoolean("before_paid_idle", arrivedOrder.isRideBeganBeforePaidIdleEnabled(Calendar.getInstance()))
        })
    }

    // Only ACCEPTED and IN_PROGRESS open a map, and without a location fix the start is 0.0,0.0. A
    // ride with place3 sends place2 to place5 as stops, with missing ones as empty pairs at
    // 0.0,0.0; otherwise the map goes from pickup to the last place.
    fun updateMapRoute() {
        val orderRoute = order.route

        if (order.status == OrderStatus.ACCEPTED) {
            view?.showMap(
                locationAware.location?.latitude ?: 0.0,
                locationAware.location?.longitude ?: 0.0, orderRoute.place1.lat, orderRoute.place1.lon,
                R.string.title_pickup_address, settingsSvc.navigator.packageName)
        } else if (order.status == OrderStatus.IN_PROGRESS) {
            if (orderRoute.place3 != null) {
                view?.showRoutePoints(
                        addressFormatter.encodePair(orderRoute.place2?.addressName,
                                orderRoute.place2?.address),
                        orderRoute.place2?.lat ?: 0.0,
                        orderRoute.place2?.lon ?: 0.0,
                        addressFormatter.encodePair(orderRoute.place3?.addressName,
                                orderRoute.place3?.address),
                        orderRoute.place3?.lat ?: 0.0,
                        orderRoute.place3?.lon ?: 0.0,
                        addressFormatter.encodePair(orderRoute.place4?.addressName,
                                orderRoute.place4?.address),
                        orderRoute.place4?.lat ?: 0.0,
                        orderRoute.place4?.lon ?: 0.0,
                        addressFormatter.encodePair(orderRoute.place5?.addressName,
                                orderRoute.place5?.address),
                        orderRoute.place5?.lat ?: 0.0,
                        orderRoute.place5?.lon ?: 0.0
                )
            } else {
                view?.showMap(
                        orderRoute.place1.lat, orderRoute.place1.lon,
                        orderRoute.lastPlace?.lat ?: 0.0, orderRoute.lastPlace?.lon ?: 0.0,
                        R.string.title_pickup_address, settingsSvc.navigator.packageName)
            }
        }
    }

    @Suppress("unused")
    fun setVolunteerDialogShown(show: Boolean) {
        prefs.putBoolean("volunteer_dialog", show)
    }

    // Opens a route from the current fix, or from 0.0,0.0 without one, to the given point.
    fun showRouteTo(latLng: LatLngDto) {
        view?.showMap(locationAware.location?.latitude
                ?: 0.0,
                locationAware.location?.longitude ?: 0.0, latLng.latitude, latLng.longitude,
                R.string.title_pickup_address, settingsSvc.navigator.packageName)
    }

    fun reloadOrderVersion() {
        if (orderGone) {
            view?.showMessage(R.string.order_not_found)
        } else {
            view?.showOrderVersion(order.id, order.version)
        }
    }

    // Order id 0 just closes, and so does a gone current order with the same id. account!! throws
    // when no account is loaded. The review prompt is requested before the rating checks, together
    // with whether other active orders exist.
    fun onFeedbackSubmitted(orderId: Long, feedback: FeedbackDto) {
        if (orderId == 0L) {
            view?.finish()
            return
        }

        if (order.id == orderId && orderGone) {
            view?.finish()
            return
        }

        val account = accountService.account!!
        rateAppService.maybeRateApp(account.rating.toFloat(),
                feedback.rating, orderSvc.active.isNotEmpty()) { manager, reviewInfo ->
            view?.showReviewFlow(manager as ReviewManager?, reviewInfo as ReviewInfo?) }
        // Rating 0 sends nothing. A rating of 2 or less needs a comment, so a 2 without one shows
        // a prompt and stops. Up to 4 with no comment and options 0 stops silently. A 5, or a
        // lower rating that has a comment or options, is sent.
        if (feedback.rating != 0f) {
            if (feedback.rating <= 2 && feedback.comment.isEmpty()) {
                view?.showMessage(R.string.dialog_driver_feedback_comment)
                view?.setVolunteerVisible(order.options.isVolunteer)
                return
            }
            if (feedback.rating <= 4 && feedback.comment.isEmpty() && feedback.options == 0) {
                view?.setVolunteerVisible(order.options.isVolunteer)
                return
            }
            view?.showRatingProgress()
            orderSvc.rateOrder(orderId, feedback, wrapCallback { result ->
                onRatingResult(orderId, result)
            })
        } else {
            view?.showOrderFlagsNone()
        }
    }

    // A failure only hides progress. On success the screen closes when the rated order is the
    // current one or the current order is gone; rating any other order shows the saved notice
    // instead.
    private fun onRatingResult(orderId: Long, result: ApiResult<*>) {
        view?.hideRatingProgress()
        if (result.isSuccess) {
            locationAware.fixLocation(null)
            if (orderGone) {
                view?.finish()
            } else if (order.id == orderId) {
                view?.finish()
            } else {
                view?.showRatingSaved()
            }
        }
    }

    // Re-reads the current order by id on every data update. At most one notice appears, checked
    // in this order: route change, tips change, then cost change. The cost notice needs an
    // unchanged idle cost, so a cost rise that comes with an idle cost change raises no notice.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DataUpdateEvent) {
        val updatedOrder = orderSvc.getOrderById(order.id)

        if (updatedOrder != null) {
            val orderRoute = order.route
            if (orderRoute != null && updatedOrder.route != null && !orderRoute.compareRoute(updatedOrder.route))
                view?.showUpdateNotice(R.string.route_was_changed)
            else if (updatedOrder.options.tips != order.options.tips)
                view?.showUpdateNotice(R.string.tips_was_changed)
            else if (updatedOrder.cost != order.cost &&
                updatedOrder.idleCost == order.idleCost
            )
                view?.showUpdateNotice(R.string.cost_was_changed)

            // The old options are kept before applyOrder replaces the order, so the comparison
            // sees both. Only a higher version is applied in full; an equal or lower one redraws
            // just the route points and keeps the stored order.
            val oldOptions = order.options
            if (updatedOrder.version > order.version) {
                applyOrder(updatedOrder)
            } else {
                applyOrderToView(updatedOrder)
            }
            // A porch or comment change plays a sound, when the setting allows, whatever the
            // version.
            if (optionsChanged(oldOptions, updatedOrder.options)) {
                playSoundIfEnabled()
            }
        } else {
            // A missing order switches the screen to the gone state, except after completion,
            // where the completed view stays.
            if (order.status != OrderStatus.COMPLETED) {
                applyOrder(null)
            }
        }
    }

    // Does nothing for null.
    private fun applyOrderToView(updatedOrder: Order?) {
        if (updatedOrder != null)
            updateRoutePoints(updatedOrder)
    }

    fun updateVolunteerFlag() {
        view?.setVolunteerVisible(order.options.isVolunteer)
    }

    fun showOrderDetails(): Unit? {
        return view?.showOrderDetails(order)
    }

    // Runs for any result: progress goes off, the button is enabled from the order's current
    // flags, and the idle block is redrawn.
    private fun onIdleActionResult(result: ApiResult<*>) {
        view?.setIdleProgress(false)
        view?.setIdleActionEnabled(order.flags.idleActionEnabled)
        updateIdleState()
    }

    fun showOrderId() {
        view?.showOrderIdView(order.id)
    }

    // Must run before the other public methods, because it sets the order. The steps that read the
    // order (panel, mutual count, payment links) come after applyOrder. isActive alone decides
    // whether payment links load.
    fun attachView(view: ActiveOrderView, order: Order, isActive: Boolean): OrderPresenter {
        app.setLastOrderId(order.id)
        this.view = view
        autoAcceptNotified = false
        broadcast.register(this)
        this.view?.resetView()
        this.view?.setCancelVisible(true)
        needsRefresh = false
        applyOrder(order)
        // The first location fix reapplies the order held then, the latest one received through
        // events, not the one passed to attachView.
        locationAware.addLocationListener { applyOrder(this.order) }
        handleCancelButton()
        applyPanelPosition()
        loadMutualInfo()
        if (isActive) {
            loadPaymentLinks()
        }

        // The unread count comes from orderSvc.getOrderDetails for the passed order, and is 0 when
        // chat is off or no details exist.
        if (order.flags.chatAvailable) {
            val details = orderSvc.getOrderDetails(order.id)
            if (details != null)
                view.setChatCount(details.unread ?: 0)
            else
                view.setChatCount(0)
        } else {
            view.setChatCount(0)
        }

        view.setAutoCapture(order.isAutoCapture, order.flags.mandatory)

        return this
    }

    // Unlike callClient, this dials the client's own phone, and does nothing without a client.
    fun dialClient(): Unit? {
        return order.client?.let {
            view?.dialPhone(it.phone)
        }
    }

    // Reverses attachView: drops the view, stops sound, resets the mutual count and last order id,
    // unregisters from events and clears payment links. The stored order and orderGone stay as
    // they are.
    fun detachView(): OrderPresenter {
        view = null
        soundService.stop()
        clientOrderCount = -1
        app.setLastOrderId(null)
        broadcast.unregister(this)
        paymentLinks = ArrayList()
        return this
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ChatUpdateEvent) {
        val updatedOrderId = event.orderId
        if (updatedOrderId == order.id) {
            val details: ChatUpdates? = orderSvc.getOrderDetails(order.id)
            if (details != null) {
                if (order.flags.chatAvailable) {
                    val unread = details.unread ?: 0
                    view?.setChatCount(unread)
                    if (unread > 0) {
                        soundService.pause()
                    }
                }
            }
        }
    }

    // True when the porch or comment appears, disappears or changes, while both null counts as no
    // change. Example: comment "A" to "B" gives true, and porch 3 to 3 gives false.
    private fun optionsChanged(old: OrderOptions, opt: OrderOptions): Boolean {
        return if (old.porch == null && opt.porch != null)
            true
        else if (old.porch != null && opt.porch == null)
            true
        else if (old.porch != null && old.porch != opt.porch)
            true
        else if (old.comment == null && opt.comment != null)
            true
        else if (old.comment != null && opt.comment == null)
            true
        else
            old.comment != null && old.comment != opt.comment
    }

    private fun playSoundIfEnabled() {
        if (settingsSvc.isCommentChangedSoundEnabled)
            soundService.play()
    }

    // Makes no call when no panel position is set. TOP also expands the panel, and every branch
    // ends with applyPanelLayout.
    private fun applyPanelPosition() {
        if (settingsSvc.panelPosition != null) {
            when (settingsSvc.panelPosition!!) {
                IDriverSettingsService.PanelPosition.TOP -> {
                    view?.showOrderOnTop(order)
                    view?.setPanelExpanded(true)
                    view?.applyPanelLayout()
                }
                IDriverSettingsService.PanelPosition.BOTTOM -> {
                    view?.showOrderOnBottom(order)
                    view?.applyPanelLayout()
                }
                IDriverSettingsService.PanelPosition.HIDE -> {
                    view?.showOrderHidden(order)
                    view?.applyPanelLayout()
                }
            }
        }
    }

    // remaining = timeout - elapsed. A timeout of 30000 started 12000 ms ago gives 18000 remaining
    // and a visible timer; after expiry remaining goes negative and showTimer is false. No
    // timeout, or a gone order, stops sound and hides the timer.
    private fun updateCancelTimer() {
        if (orderGone) {
            soundService.stop()
            view?.setCancelTimer(false, 0, 0)
            view?.setButtonColors(R.color.colorPrimary, R.color.grey)
            return
        }
        if (order.cancelationTimeout > 0) {
            val waitTime = (currentTimeMillis() - order.cancelationTimerStart)
            val timeout = (order.cancelationTimeout - waitTime)
            view?.setCancelTimer(waitTime < order.cancelationTimeout, timeout.toInt(),
                    order.cancelationTimeout.toInt())
        } else {
            soundService.stop()
            view?.setCancelTimer(false, 0, 0)
            view?.setButtonColors(R.color.colorPrimary, R.color.grey)
        }

    }

    // A non-null freeWaitTimer only turns the free-wait display on; the countdown itself comes
    // from freeWaitTimerStart. Without it, the arrive timer shows in ARRIVED and IN_PROGRESS.
    private fun updateFreeWaitView() {
        val waitTimer = order.freeWaitTimer
        if (waitTimer != null) {
            view?.showFreeWaitTimer()
            view?.setTimerVisible(true)
            updateFreeWaitTimer()
        } else {
            view?.hideFreeWait()
            view?.setTimerVisible(false)
            view?.setArriveTimerVisible(order.status == OrderStatus.ARRIVED
                    || order.status == OrderStatus.IN_PROGRESS)
        }
    }

    private fun updateArriveState() {
        // An auto-accepted order still inside its cancellation window has no arrive timer
        if (order.flags.autoAccept && order.cancelationTimeout != 0L) {
            view?.setArriveEnabled(false)
            view?.hideArriveTimer()
            return
        }
        // Any non-null arriveTimer starts the arrive countdown and allows arrival. Null hides the
        // countdown and blocks arrival.
        val offlineStatus = order.arriveTimer
        if (offlineStatus != null) {
            view?.startArriveTimer()
            view?.setArriveEnabled(true)
            refreshArriveTimer()
        } else {
            view?.setArriveEnabled(false)
            view?.hideArriveTimer()
        }
    }

    // Signed gap, shown as an absolute value. 60000 ms before arriveTimerStart shows 60000 ms with
    // alarm off, and 30000 ms after it shows 30000 ms with alarm on.
    private fun refreshArriveTimer() {
        val cancellationTime = order.arriveTimerStart - currentTimeMillis()
        view?.showArriveTimer(getTimerTime(abs(cancellationTime)), cancellationTime < 0)
    }

    // Hides the cancel control until onCancelResult shows it again, so it cannot be pressed twice
    // while waiting. reasonId -1 with empty text is the no-reason call.
    private fun cancelOrder(reasonId: Long, value: String) {
        AppLogger.log("CANCEL_ORDER: reasonId = $reasonId, text = $value")
        view?.setCancelVisible(false)
        soundService.stop()
        orderSvc.cancelOrder(order.id, reasonId, value, wrapCallback(this::onCancelResult))
    }

    // Success sets the sound position for this order and closes the screen. A failure only
    // restores the cancel control.
    private fun onCancelResult(result: ApiResult<*>) {
        AppLogger.log("CANCEL_ORDER:isSuccess = " + result.isSuccess + " error = " + result.errorMessage + " apiError = " + result.error)
        view?.setCancelVisible(true)
        if (result.isSuccess) {
            soundService.setPosition(order.id)
            view?.finish()
        }
    }

    // Every display change of the presenter goes through this interface. Calls are made only
    // through the nullable view field, so an implementation gets no calls after detachView.
    interface ActiveOrderView {
        fun finish()
        fun showErrorText(messageRes: String?)
        fun showMessage(messageRes: Int)
        fun showToast(info: String?)

        fun showCost(cost: Double, currencyCode: String?, isBlocked: Boolean)

        fun showOrderIdView(orderId: Long)
        fun showClientNameView(org: String?)
        fun showExternalName(externalName: String?)
        fun showRating(set: Boolean, rating: Double, s: String?)
        fun showContact(haveNumber: Boolean, enabled: Boolean, externalName: String,
                        externalRole: Int)
        fun loadAvatar(avatar: String?)
        fun setAvatarVisible(b: Boolean)
        fun setChatVisible(visible: Boolean, available: Boolean)
        fun setChatAvailable(available: Boolean)
        fun setChatCount(count: Int)
        fun hideChat()
        fun dialPhone(externalPhone: String?)

        fun showPointA(b: Boolean, encodePair: PairEncoder.Pair2?, sector: String?,
                       latLng: LatLngDto?, porch: String?, distance: String?, pickUpAddress: Int)

        fun showPointB(b: Boolean, encodePair: PairEncoder.Pair2?, latLng: LatLngDto?)
        fun showPointC(b: Boolean, encodePair: PairEncoder.Pair2?, latLng: LatLngDto?)
        fun showPointD(b: Boolean, encodePair: PairEncoder.Pair2?, latLng: LatLngDto?)
        fun showTimeLabel(photo: Int, acceptedText: String?)
        fun showTimestamp(photo: Int, arrivedText: String?, b: Boolean)
        fun showTimeInProgress(photo: Int, inProgressText: String?)
        fun showTimeCompleted(labelRes: Int, completedText: String?)
        fun showRouteDetails(b: Boolean, encodePair: PairEncoder.Pair2?, encodePair2: String?, latLng: LatLngDto?, s: String?, pickUpAddress: Int)
        fun hideRoute()

        fun showOptions(orderOptions: List<Option>)
        fun showCostChanged()
        fun showClientOrders(visible: Boolean, orderCount: String?)
        fun showCancelCount(cancellations: String?)
        fun showTips(tips: Double, isBlocked: Boolean)
        fun showComment(visible: Boolean, comment: String?)
        fun showBlacklist(visible: Boolean)
        fun showPaymentOptions(costVisible: Boolean, cashLessPayment: Boolean, inAppCardPay: Boolean, costTotal: String?, discountTotal: String?, currencyCode: String?)
        fun showSetCancelReason()
        fun showCancelReasons(reasons: Array<OrderCancelReasons>)
        fun showCostDetails(orderId: Long, hintRes: Int, net: String?, cost: Double?, displayIdle: Long, idleTime: Long, idleCost: Double?, discount: Double?, autoCapture: Boolean, discount1: Boolean, idleCharge: Boolean, currency: Currency)

        fun showIdleCost(idleCost: String?)
        fun setCommentVisible(b: Boolean)
        fun setVolunteer(isSet: Boolean)
        fun setVolunteerVisible(visible: Boolean)
        fun setTimerVisible(timer: Boolean)
        fun setArriveTimerVisible(timer: Boolean)
        fun setActionsEnabled(active: Boolean, waiting: Boolean)
        fun setRefreshEnabled(active: Boolean)
        fun setArriveEnabled(active: Boolean)
        fun setTitle(title: Int)
        fun setAcceptEnabled(active: Boolean)
        fun setCallEnabled(active: Boolean)
        fun setCancelButtonEnabled(enabled: Boolean)
        fun setCancelVisible(visible: Boolean)
        fun showOrderVersion(orderId: Long, version: Long)
        fun resetView()
        fun setCancelState(active: Boolean, timer: Boolean)
        fun showCancelDialog()
        fun setButtonColors(color: Int, fingerColor: Int)
        fun showLoading()
        fun hideProgress()
        fun showAcceptedState()
        fun showAutoAcceptState()
        fun showAutoAcceptTimer()
        fun showFinishedState()
        fun showCancelConfirm()
        fun showMap(longitude: Double, srcLatitude: Double, destLongitude: Double,
                    destLatitude: Double, titleRes: Int, gmMaps: String?)

        fun showRoutePoints(encodePair: PairEncoder.Pair2?, longitude: Double, latitude: Double,
                            encodePair2: PairEncoder.Pair2?, longitude2: Double, latitude2: Double,
                            encodePair3: PairEncoder.Pair2?, longitude3: Double, latitude3: Double,
                            encodePair4: PairEncoder.Pair2?, longitude4: Double,
                            latitude4: Double)

        fun showBlacklistComment(comment: String?)
        fun showSurge(surgeCoefficient: Boolean, surgeCoefficient1: Double)
        /**
         * Times are milliseconds converted to Int by updateCancelTimer, and cancelTime is the
         * remaining part of cancellationTimeout.
         */
        fun setCancelTimer(showTimer: Boolean, cancelTime: Int, cancellationTimeout: Int)
        fun showReviewFlow(manager: ReviewManager?, reviewInfo: ReviewInfo?)
        fun showUpdateNotice(messageRes: Int)

        fun showTariff(tariff: String?, tariffColor: Int)
        fun showOrderDetails(order: Order?)
        fun showCostLine(isVisible: Boolean, price: String?, currency: String?)
        fun setRatingsVisible(isNoMusic: Boolean, isSilentDriver: Boolean)
        fun showRatingProgress()
        fun hideRatingProgress()
        fun showRatingSaved()
        fun setAutoCapture(isActive: Boolean, isMandatory: Boolean)
        fun hideCancel()
        fun showFreeWaitTime(time: String?)
        /**
         * Takes the idle money text, the minutes and seconds derived from route.idle, and whether
         * the money part is shown.
         */
        fun showIdleTime(money: String?, time: Long, minute: Long, timer: Boolean, currency: String?)
        fun showIdleTimerStart()
        fun showIdleTimerText(timerTime: String?)
        fun showFreeWaitTimer()
        fun hideFreeWait()
        fun showIdleNotice()
        fun setIdlePaid(paid: Boolean)
        fun setIdleActionVisible(visible: Boolean)
        fun setIdleActionEnabled(enable: Boolean)
        fun setIdleProgress(visible: Boolean)
        fun setVolunteerDialog(set: Boolean)
        fun startArriveTimer()
        fun hideArriveTimer()
        fun showArriveTimer(timerTime: String?, alarm: Boolean)
        fun setExpressEnabled(visible: Boolean)
        fun showClientOrderCount(orderCount: String?)
        fun showOrderOnTop(order: Order?)
        fun showOrderOnBottom(order: Order?)
        fun showOrderHidden(order: Order?)
        fun setPanelExpanded(expanded: Boolean)
        fun applyPanelLayout()
        fun showOrderFlags(timeString: String?, isVolunteerOrder: Boolean, isCashOrder: Boolean,
                           isCardToDriverOrder: Boolean, surcharge: Boolean, vip: Boolean,
                           noCommission: Boolean, serviceFeeVisible: Boolean, cashback: String?,
                           isVolunteerDelivery: Boolean, isVolunteerTransfer: Boolean,
                           boosts: String?, showCashback: Boolean, showCashbackButton: Boolean)

        fun showOrderFlagsNone()
        fun showIdleCharges(orderId: Long, hintRes: Int, net: String?, cost: String?,
                            displayIdle: Long, idleTime: Long, idleCost: String?, discount: String?,
                            autoCapture: Boolean, discount1: Boolean, idleCharge: Boolean,
                            currency: String?, paymentLinks: List<PaymentLink>)
    }
}
