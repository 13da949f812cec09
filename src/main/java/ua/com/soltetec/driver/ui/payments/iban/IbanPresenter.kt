/*
 * Holds the state and server calls behind the IBAN form. bindView records the intent data and
 * picks the create or edit layout, saveIban validates input and then creates a new IBAN or updates
 * the stored one, and deleteIban removes it. Each result callback posts an IbanChangedEvent and
 * closes the view on success, or shows the server's message or a generic error on failure. The
 * view reference is nullable and cleared by detachView, so callbacks that arrive after the screen
 * is gone do nothing.
 */
package ua.com.soltetec.driver.ui.payments.iban

import service.ServiceType
import events.IbanChangedEvent
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.api.dto.Iban
import ua.com.soltetec.driver.core.services.IBroadcast
import ua.com.soltetec.driver.core.services.OrderService
import ua.com.soltetec.driver.core.services.ProfileService
import ua.com.soltetec.driver.utils.StringUtils

class IbanPresenter(
    private val application: OrderService,
    private val broadcast: IBroadcast,
    private val accountService: ProfileService
) {
    private var view: View2? = null
    /**
     * Set while a create request runs; it blocks repeat submits and back navigation until the
     * callback clears it.
     */
    private var requestInFlight = false
    private var defaultIban = false
    private var cardRequired = false
    private var ibanId = ""
    private var number = ""
    private var cardNumber = ""
    private var ibanName = ""

    // When set, the IBAN field may be left empty
    private val isUkraineSolteTec: Boolean

    init {
        val country = accountService.country
        val countryCode = country?.code
        // Computed once at construction from the profile country and the current service type.
        isUkraineSolteTec = "UA" == countryCode && ServiceType.current() == ServiceType.ON_TAXI
    }

    fun saveIban(
        iban: String,
        cardNumber: String,
        name: String,
        asDefault: Boolean
    ) {
        // Create path. The IBAN must be non-blank unless isUkraineSolteTec is set. The card number
        // must be non-blank only when cardRequired is set.
        if (ibanId.isEmpty()) {
            // Taps are ignored while a create request is pending, so a double tap sends only one
            // request.
            if (requestInFlight) {
                return
            }
            // The IBAN check runs first, so when both fields are invalid only the IBAN error is
            // shown.
            if (StringUtils.isBlank(iban) && !isUkraineSolteTec) {
                view?.showIbanError(R.string.add_iban_error)
            } else if (!cardRequired || !StringUtils.isBlank(cardNumber)) {
                view?.hideIbanError()
                view?.hideCardNumberError()
                view?.showProgress()
                requestInFlight = true
                // Only spaces are stripped, removing the grouping added by the text watcher, so
                // "UA12 3456" is sent as "UA123456".
                application.createIban(
                    Regex(" ").replace(iban, ""),
                    Regex(" ").replace(cardNumber, ""),
                    name,
                    asDefault
                ) { result ->
                    view?.hideProgress()
                    requestInFlight = false
                    val data = result.data
                    if (result.success && data != null) {
                        broadcast.post(IbanChangedEvent(data as Iban, null))
                        view?.goBack()
                    } else {
                        val errorMessage = result.errorMessage
                        if (errorMessage != null) {
                            view?.showErrorMessage(errorMessage)
                        } else {
                            view?.showErrorMessageRes(R.string.common_server_error)
                        }
                    }
                }
            } else {
                view?.showCardNumberError(R.string.add_card_number_error)
            }
        } else
            application.updateIban(ibanId, number, this.cardNumber, name, asDefault) { result ->
                view?.hideProgress()
                // In the edit path the request sends the number and card number stored by
                // bindView; only name and asDefault come from the form.
                requestInFlight = false
                val data = result.data
                if (result.success && data != null) {
                    broadcast.post(IbanChangedEvent(data as Iban, null))
                    view?.goBack()
                } else {
                    val errorMessage = result.errorMessage
                    if (errorMessage != null) {
                        view?.showErrorMessage(errorMessage)
                    } else {
                        view?.showErrorMessageRes(R.string.common_server_error)
                    }
                }
            }
    }

    fun bindView(
        ibanId: String?,
        iban: String?,
        cardNumber: String?,
        ibanName: String?,
        cardRequired: Boolean,
        defaultIban: Boolean,
        defaultIbanEnabled: Boolean,
        view: View2
    ): IbanPresenter {
        this.view = view
        // Nulls become empty strings; a non-empty ibanId marks edit mode and is later sent with
        // update and delete requests.
        this.ibanId = ibanId ?: ""
        number = iban ?: ""
        this.cardNumber = cardNumber ?: ""
        this.ibanName = ibanName ?: ""
        this.defaultIban = defaultIban
        this.cardRequired = cardRequired
        if (this.ibanId.isNotEmpty()) {
            view.showIbanInfo(
                number,
                this.cardNumber,
                this.ibanName,
                defaultIban,
                defaultIbanEnabled,
                isUkraineSolteTec
            )
        } else {
            // In create mode isUkraineSolteTec is passed as noIban, hiding the IBAN row when that
            // field may be left empty.
            view.setCardNumberVisibility(cardRequired, isUkraineSolteTec)
            view.setDefaultIbanState(defaultIbanEnabled, defaultIban)
        }
        return this
    }

    fun detachView(view: View2): IbanPresenter {
        // The reference is cleared only if it is the same view, so destroying an older screen
        // cannot unbind a newer one.
        if (this.view == view) {
            this.view = null
        }
        return this
    }

    fun goBack() {
        // While a create request runs, back does nothing; on success the callback closes the
        // screen itself.
        if (!requestInFlight) {
            view?.goBack()
        }
    }

    fun deleteIban() {
        application.deleteIban(ibanId) { result ->
            if (result.success) {
                // A deletion is broadcast with no IBAN and with the removed id.
                broadcast.post(IbanChangedEvent(null, ibanId))
                view?.goBack()
            } else {
                val errorMessage = result.errorMessage
                if (errorMessage != null) {
                    view?.showErrorMessage(errorMessage)
                } else {
                    view?.showErrorMessageRes(R.string.common_server_error)
                }
            }
        }
    }

    fun requestDelete() {
        // Passes the values stored by bindView, so the dialog's masked title and its default check
        // reflect the intent data rather than the form's current text.
        view?.showDeleteDialog(ibanName, cardNumber, number, defaultIban)
    }

    /**
     * Everything the presenter needs from the screen; in this code the presenter reaches the
     * screen only through these calls.
     */
    interface View2 {
        fun showIbanInfo(
            iban: String,
            cardNumber: String,
            ibanName: String,
            defaultIban: Boolean,
            defaultIbanEnabled: Boolean,
            noIban: Boolean
        )

        fun setCardNumberVisibility(withCardNumber: Boolean, noIban: Boolean)
        fun hideCardNumberError()
        fun showIbanError(id: Int)
        fun hideIbanError()
        fun hideProgress()
        fun showProgress()
        fun showCardNumberError(id: Int)
        fun showErrorMessage(errorMessage: String)
        fun showErrorMessageRes(id: Int)
        fun goBack()
        fun setDefaultIbanState(enabled: Boolean, defaultIban: Boolean)
        fun showDeleteDialog(name: String, cardNumber: String, iban: String, isDefault: Boolean)
    }
}
