/*
 * Coordinates adding, editing and deleting one payment link through OrderService, and reports
 * results to a PaymentLinkView. attach must be called first: it stores the view, the link being
 * edited and the mode, and shows the link if there is one. A null link means create mode, where
 * addLink and addCard validate input before createPaymentLink. A non-null link sends input to
 * updatePaymentLink and is the link that deleteLink removes. Each success posts a
 * PaymentLinkChangedEvent and closes the view; each failure shows the server message or a generic
 * error.
 */
package ua.com.soltetec.driver.ui.payments.links

import events.PaymentLinkChangedEvent
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.api.dto.PaymentLink
import ua.com.soltetec.driver.core.services.IBroadcast
import ua.com.soltetec.driver.core.services.OrderService
import ua.com.soltetec.driver.utils.StringUtils

class PaymentLinkPresenter(private val application: OrderService, private val broadcast: IBroadcast) {
    private var view: PaymentLinkView? = null
    private var link: PaymentLink? = null
    private var linkNameMode = false
    /**
     * Only createPaymentLink sets this. While it is true, close requests and further creates are
     * ignored.
     */
    private var loading = false
    fun onCloseRequested() {
        if (!loading) view?.finishScreen()
    }

    fun deleteLink() {
        application.deletePaymentLink(link?.id) { result ->
            if (result.isSuccess) {
                // A delete event carries a null link and the removed id, while create and update
                // events carry the resulting link and a null id.
                broadcast.post(PaymentLinkChangedEvent(null, link?.id))
                view?.finishScreen()
            } else {
                if (result.errorMessage != null) view?.showError(result.errorMessage)
                else view?.showErrorResId(R.string.common_error)
            }
        }
    }

    fun attach(link: PaymentLink?, linkNameMode: Boolean, view: PaymentLinkView): PaymentLinkPresenter {
        this.view = view
        this.link = link
        this.linkNameMode = linkNameMode
        if (link != null) view.showLink(link)
        return this
    }

    fun detach(view: PaymentLinkView): PaymentLinkPresenter {
        // Identity check, so a detach from an older activity instance does not clear a newer view
        // that attached later.
        if (this.view === view) this.view = null
        return this
    }

    private fun createPaymentLink(url: String?, card: String?, name: String?) {
        view?.showProgress()
        loading = true
        application.createPaymentLink(url, card, name) { result ->
            view?.hideProgress()
            loading = false
            // A success without data counts as a failure and shows the error path.
            if (result.isSuccess && result.data != null) {
                val link = result.data as PaymentLink
                broadcast.post(PaymentLinkChangedEvent(link, null))
                view?.finishScreen()
            } else {
                if (result.errorMessage != null) view?.showError(result.errorMessage)
                else view?.showErrorResId(R.string.common_error)
            }
        }
    }

    private fun updatePaymentLink(url: String?, card: String?, name: String?) {
        application.updatePaymentLink(link?.id, url, card, name) { result ->
            view?.hideProgress()
            loading = false
            if (result.isSuccess && result.data != null) {
                val link = result.data as PaymentLink
                broadcast.post(PaymentLinkChangedEvent(link, null))
                view?.finishScreen()
            } else {
                if (result.errorMessage != null) view?.showError(result.errorMessage)
                else view?.showErrorResId(R.string.common_error)
            }
        }
    }

    fun addCard(card: String, name: String) {
        // Create mode checks the loading flag and rejects a blank card. Edit mode sends the value
        // straight to update.
        if (link == null) {
            if (!loading) {
                if (!StringUtils.isBlank(card)) {
                    view?.hideCardError()
                    // Removes every space, so "1234 5678" becomes "12345678" before it is sent.
                    val formattedValue = Regex(" ").replace(card, "")
                    createPaymentLink(null, formattedValue, name)
                } else view?.showCardError(R.string.feedback_empty_url_error)
            }
        } else {
            val formattedValue = Regex(" ").replace(card, "")
            updatePaymentLink(null, formattedValue, name)
        }
    }

    fun addLink(link: String, name: String) {
        if (this.link == null) {
            if (!loading) {
                if (StringUtils.isBlank(link) || !link.startsWith("https://")) view?.showLinkError(R.string.feedback_wrong_url_error_v2)
                else {
                    view?.hideLinkError()
                    createPaymentLink(link, null, name)
                }
            }
        } else updatePaymentLink(link, null, name)
    }

    interface PaymentLinkView {
        fun hideProgress()
        fun showProgress()
        fun finishScreen()
        fun showLinkError(resId: Int)
        fun hideCardError()
        fun hideLinkError()
        fun showError(message: String?)
        fun showErrorResId(resId: Int)
        fun showCardError(resId: Int)
        fun showLink(link: PaymentLink)
    }
}
