/*
 * Holds the logout step of the suspended-account screen: it clears the order service, then posts
 * an OrdersResetEvent followed by an UnauthorizedEvent through the broadcast.
 */
package ratings

import events.OrdersResetEvent
import events.UnauthorizedEvent
import ua.com.soltetec.driver.core.services.DriverOrderService
import ua.com.soltetec.driver.core.services.FilterService
import ua.com.soltetec.driver.core.services.IBroadcast

/**
 * Presenter of the suspended-account screen. Logging out drops the local orders and hands the
 * session's logout to the main screen underneath, which runs it on an UnauthorizedEvent.
 */
class RatingsRepository(
    private val broadcast: IBroadcast,
    private val driverOrderService: DriverOrderService,
    private val filterService: FilterService
) {

    fun logout() {
        // Orders are cleared before either event is posted.
        driverOrderService.clear()
        broadcast.post(OrdersResetEvent())
        broadcast.post(UnauthorizedEvent(null))
    }
}
