/*
 * Loads a driver's IBANs, cards and, optionally, payment links through OrderService, caches them,
 * and pushes each list to the attached View2. attach stores the view, starts the loads and
 * registers on the broadcast bus. detach undoes this only for the same view instance. Main-thread
 * event handlers patch the cached IBAN and payment-link lists in place and redraw them, while a
 * card event triggers a fresh card load. Every load callback hides progress whether or not the
 * request succeeded.
 */
package app.payment

import app.ui.BasePresenter
import org.greenrobot.eventbus.Subscribe
import events.CardsUpdatedEvent
import events.IbanChangedEvent
import events.PaymentLinkChangedEvent
import org.greenrobot.eventbus.ThreadMode
import ua.com.soltetec.driver.core.Card
import ua.com.soltetec.driver.core.api.dto.Iban
import ua.com.soltetec.driver.core.api.dto.IbanDto
import ua.com.soltetec.driver.core.api.dto.PaymentLink
import ua.com.soltetec.driver.core.services.IBroadcast
import ua.com.soltetec.driver.core.services.OrderService
import ua.com.soltetec.driver.core.services.ProfileService

class PaymentPresenter(
    private val app: OrderService,
    private val broadcast: IBroadcast,
    private val accountService: ProfileService
) : BasePresenter() {

    private var view: View2? = null
    /**
     * Set only by a successful IBAN load, and sent along with every showIbans call.
     */
    private var cardRequired: Boolean = false
    private var ibans: MutableList<Iban> = mutableListOf()
    /**
     * Replaced as a whole on each successful load; no event edits it in place.
     */
    private var cards: List<Card> = mutableListOf()
    private var paymentLinks: MutableList<PaymentLink> = mutableListOf()

    override fun onErrorResource(count: Int, reset: Boolean) {
        view?.showProgressCount(count)
    }

    override fun onError(error: String, reset: Boolean) {
        view?.showError(error)
    }

    /**
     * Returns this so calls can be chained. The loads are started before the presenter registers
     * for events.
     */
    fun attach(view: View2, withPaymentLinks: Boolean): PaymentPresenter {
        this.view = view
        loadIbans()
        loadCards()
        if (withPaymentLinks) {
            loadPaymentLinks()
        }
        broadcast.register(this)
        return this
    }

    fun detach(view: View2): PaymentPresenter {
        // The identity check means a stale view that detaches after a newer one has attached
        // leaves the newer one's state and subscription intact.
        if (this.view === view) {
            this.view = null
            ibans = mutableListOf()
            broadcast.unregister(this)
        }
        return this
    }

    private fun loadCards() {
        app.loadCards(wrapCallback {
            if (it.success) {
                (it.data as? Array<Card>)?.let {
                    cards = it.toList()
                    view?.showCards(cards)
                }
            }
            view?.hideProgress()
        })
    }

    private fun loadIbans() {
        app.loadIbans(wrapCallback {
            if (it.success) {
                (it.data as? IbanDto)?.let {
                    cardRequired = it.cardRequired
                    ibans = it.items.toMutableList()
                }
            }
            // Runs even on failure, redrawing the IBANs cached so far with the last known
            // cardRequired.
            view?.showIbans(ibans, cardRequired)
            view?.hideProgress()
        })
    }

    private fun loadPaymentLinks() {
        app.loadPaymentLinks(wrapCallback {
            if (it.success) {
                (it.data as? Array<PaymentLink>)?.let {
                    paymentLinks = it.toMutableList()
                }
            }
            view?.showPaymentLinks(paymentLinks)
            view?.hideProgress()
        })
    }

    fun reload(withPaymentLinks: Boolean) {
        loadIbans()
        loadCards()
        if (withPaymentLinks) {
            loadPaymentLinks()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: IbanChangedEvent) {
        event.changedIban?.let {
            // Only one IBAN can be the default one
            if (it.isDefault) {
                // For example, if A is cached as default and B arrives as default, A's flag is
                // cleared here, then B is inserted or replaced below.
                ibans.firstOrNull { m -> m.isDefault }?.isDefault = false
            }
            val pos = ibans.indexOfFirst { m -> m.id == it.id }
            if (pos != -1) {
                // The cache stores a copy, so flipping isDefault on a cached entry later doesn't
                // touch the event's object.
                ibans[pos] = it.copy()
            } else {
                ibans.add(it.copy())
            }
        }
        // One event may carry both a change and a removal. The change is applied first.
        event.removedId?.let {
            ibans.removeAll { m -> m.id == it }
        }
        view?.showIbans(ibans, cardRequired)
    }

    /** The add-card screen posts this once a card is added (or the form is left). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CardsUpdatedEvent) {
        loadCards()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PaymentLinkChangedEvent) {
        event.changed?.let {
            val pos = paymentLinks.indexOfFirst { m -> m.id == it.id }
            if (pos != -1) {
                // Matched by id, as with IBANs, but without any default-flag handling.
                paymentLinks[pos] = it.copy()
            } else {
                paymentLinks.add(it.copy())
            }
        }
        event.removedId?.let {
            paymentLinks.removeAll { m -> m.id == it }
        }
        view?.showPaymentLinks(paymentLinks)
    }

    interface View2 {
        fun showIbans(ibans: List<Iban>, cardRequired: Boolean)
        fun showPaymentLinks(paymentLinks: List<PaymentLink>)
        fun hideProgress()
        fun showError(error: String?)
        fun showProgressCount(count: Int)
        fun showCards(cards: List<Card>)
    }
}
