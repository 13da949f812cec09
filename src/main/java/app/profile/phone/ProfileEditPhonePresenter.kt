/*
 * Runs a two-step phone change. attach fills the form with the account country's dial code and the
 * number with that prefix removed. savePhone submits the number and, on success, opens the code
 * dialog. confirmPhone submits the code and, on success, closes the screen and posts
 * ProfileUpdatedEvent. Every request goes through wrapCallback, so a failure reaches onError or
 * onErrorResource before the callback runs, and the confirming flag picks where it appears. detach
 * clears view, and every view call tolerates its absence.
 */
package app.profile.phone

import app.ui.BasePresenter
import events.ProfileUpdatedEvent
import ua.com.soltetec.countrydata.Country
import ua.com.soltetec.driver.core.ApiResult
import ua.com.soltetec.driver.core.services.IBroadcast
import ua.com.soltetec.driver.core.services.ProfileService

/**
 * Changes the driver's phone: the new number is sent (PUT profile/phone), the server texts a code
 * to it, and the code the driver types in the confirm dialog finishes the change (PUT
 * profile/phone/confirm). The number is always taken in the driver's own country.
 */
class ProfileEditPhonePresenter(
    private val accountService: ProfileService,
    private val broadcast: IBroadcast
) : BasePresenter() {

    interface ProfileEditPhoneView {
        fun hideDialog()
        fun hideProgress()
        fun showProgress()
        fun cancel()
        fun showPhone(code: String, number: String, country: Country?)
        fun showError(error: String)
        fun finish()
        fun showToast(msg: String)
        fun showConfirmDialog(phone: String)
        fun getString(resId: Int): String
    }

    private var view: ProfileEditPhoneView? = null

    /** True while the code dialog is open, so errors go to a toast above it. */
    private var confirming = false

    /**
     * Never null, because Country.getDefault() fills in when the service has none. It is read
     * afresh on each access, so each request uses the country the service holds at that moment.
     */
    private val country: Country
        get() = accountService.country ?: Country.getDefault()

    fun attach(view: ProfileEditPhoneView, phone: String?) {
        this.view = view
        val country = country
        // Example: dial "+380" and phone "+380501234567" give the field "501234567". A null phone
        // gives an empty field, and a number without the prefix stays whole.
        view.showPhone(country.dial, phone.orEmpty().removePrefix(country.dial), country)
    }

    fun detach(view: ProfileEditPhoneView) {
        // Only the currently attached view is cleared, so a late detach from an older view leaves
        // a newer one in place.
        if (this.view == view) this.view = null
    }

    fun savePhone(phone: String) {
        view?.showProgress()
        // changePhone sends AccountChangePhone(phone, country).
        accountService.changePhone(country.code, phone, wrapCallback { result ->
            view?.hideProgress()
            // On failure the error hook has already run while confirming was false, so the message
            // went to the form.
            if (result.success) {
                confirming = true
                view?.showConfirmDialog(phone)
            }
        })
    }

    fun confirmPhone(phone: String, code: String) {
        view?.showProgress()
        // confirmPhone sends AccountConfirm(code) and stores the country and phone once confirmed.
        accountService.confirmPhone(code, country.code, phone, wrapCallback { result ->
            onPhoneConfirmed(result)
        })
    }

    private fun onPhoneConfirmed(result: ApiResult<*>) {
        view?.hideProgress()
        // On failure confirming stays true, so the error shows as a toast and the dialog stays
        // open for another try.
        if (result.success) {
            confirming = false
            view?.hideDialog()
            broadcast.post(ProfileUpdatedEvent(true))
            view?.finish()
        }
    }

    override fun onErrorResource(messageRes: Int, blocking: Boolean) {
        view?.let { showError(it.getString(messageRes)) }
    }

    override fun onError(message: String, blocking: Boolean) {
        showError(message)
    }

    private fun showError(message: String) {
        // wrapCallback calls the hooks before the callback, so the flag still holds its value from
        // before this result.
        if (confirming) view?.showToast(message) else view?.showError(message)
    }
}
