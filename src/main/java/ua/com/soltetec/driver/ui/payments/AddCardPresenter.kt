/*
 * Drives the card-registration screen. Attaching a view loads the payment-card page built from the
 * current session id, and the page's outcomes come back as onCardAdded, onCancelled or
 * onPaymentError. Success and cancel both post CardsUpdatedEvent before closing the view. Errors
 * map to a message resource and, for some codes, reload the page.
 */
package ua.com.soltetec.driver.ui.payments

import events.CardsUpdatedEvent

import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.api.ApiSender
import ua.com.soltetec.driver.core.api.DriverRequest
import ua.com.soltetec.driver.core.api.SessionStore
import ua.com.soltetec.driver.core.api.dto.ApiErrors
import ua.com.soltetec.driver.core.services.IBroadcast

class AddCardPresenter(
    private val requestSender: ApiSender,
    private val broadcast: IBroadcast
) {

    interface AddCardView {
        fun showToast(resId: Int)
        fun showError(resId: Int)
        fun close()
        fun loadUrl(url: String)
    }

    private var view: AddCardView? = null

    /**
     * The view must be stored before loadCards runs, because loadCards does nothing without a
     * view.
     */
    fun attach(view: AddCardView): AddCardPresenter {
        this.view = view
        loadCards()
        return this
    }

    fun detach(view: AddCardView): AddCardPresenter {
        // The identity check stops an older view's detach from clearing a newer view that has
        // since attached.
        if (this.view === view) {
            this.view = null
        }
        return this
    }




    fun onCardAdded() {
        broadcast.post(CardsUpdatedEvent())
        if (view != null) view!!.showToast(R.string.bc_registration_success_text)
        if (view != null) view!!.close()
    }

    fun onCancelled() {
        broadcast.post(CardsUpdatedEvent())
        if (view != null) view!!.close()
    }


    /**
     * A null error does nothing. An unknown name makes valueOf throw IllegalArgumentException back
     * to the caller. Expired card, invalid card, declined and invalid CVV reload the card page for
     * another try. Insufficient funds, card limit, PAYMENT_THREE_DS_FAIL and any other code only
     * show the message.
     */
    fun onPaymentError(error: String?) {
        if (error != null) {
            when (ApiErrors.valueOf(error)) {
                ApiErrors.PAYMENT_EXPIRED_CARD -> {
                    if (view != null) view!!.showError(R.string.bc_registration_error_text_card_expired)
                    loadCards()
                }
                ApiErrors.PAYMENT_INVALID_CARD -> {
                    if (view != null) view!!.showError(R.string.bc_registration_error_text_invalid_card)
                    loadCards()
                }
                ApiErrors.PAYMENT_TRANSACTION_DECLINED -> {
                    if (view != null) view!!.showError(R.string.bc_registration_error_text_declined)
                    loadCards()
                }
                ApiErrors.PAYMENT_INSUFFICIENT_FUNDS -> {
                    if (view != null) view!!.showError(R.string.bc_registration_error_text_insufficient_funds)
                }
                ApiErrors.PAYMENT_CARD_LIMIT -> {
                    if (view != null) view!!.showError(R.string.bc_registration_error_text_card_limit)
                }
                ApiErrors.PAYMENT_THREE_DS_FAIL -> {
                    if (view != null) view!!.showError(R.string.payments_error_3ds)
                }
                ApiErrors.PAYMENT_INVALID_CVV -> {
                    if (view != null) view!!.showError(R.string.payments_error_invalid_cvv)
                    loadCards()
                }
                else -> if (view != null) view!!.showError(R.string.bc_registration_default_error_text)
            }
        }
    }

    private fun loadCards() {
        if (view != null) {
            // Assumes the sender also implements SessionStore; otherwise the cast throws
            // ClassCastException.
            val session = (requestSender as SessionStore).sessionId
            // The page URL comes from DriverRequest.GetPaymentCard for the session id read just
            // above.
            val url = DriverRequest.GetPaymentCard(session).url
            view!!.loadUrl(url)
        }
    }
}
