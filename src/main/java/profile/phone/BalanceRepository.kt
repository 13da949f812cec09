/*
 * Presenter for the e-mail edit screen; it sends addresses through ProfileService and reports back
 * through ProfileEditPhoneView. attachView stores the view and the opening address and sets up the
 * confirm control. sendEmail and confirmEmailChange both go through send, which shows loading and
 * calls setEmail. On success send posts a ProfileUpdatedEvent and shows the sent dialog. Error
 * messages arrive through onError and onErrorResource.
 */
package profile.phone

import app.ui.BasePresenter
import events.ProfileUpdatedEvent
import ua.com.soltetec.driver.core.services.IBroadcast
import ua.com.soltetec.driver.core.services.ProfileService

/**
 * Changes the driver's e-mail (PUT profile/email): the server keeps the new address unconfirmed
 * and mails a confirmation letter to it. An unconfirmed address can have the letter sent again.
 */
class BalanceRepository(
    private val accountService: ProfileService,
    private val broadcast: IBroadcast
) : BasePresenter() {

    interface ProfileEditPhoneView {
        fun showLoading()
        fun hideLoading()
        fun showEmailSentDialog(email: String)
        fun showEmailError(error: String)
        fun setEmail(email: String)
        fun setConfirmVisible(isVerified: Boolean)
        fun hideConfirmEmail()
        fun showToast(message: String)
        fun getString(resId: Int): String
    }

    /**
     * Null after detachView, so every callback uses a safe call; a result that arrives after
     * detaching still posts the event but touches no view.
     */
    private var view: ProfileEditPhoneView? = null

    /** The address shown when the screen opened. */
    private var email = ""

    fun attachView(view: ProfileEditPhoneView, email: String, isVerified: Boolean) {
        this.view = view
        this.email = email
        view.setEmail(email)
        // An empty address has nothing to confirm, so the control is hidden; otherwise it shows
        // only while the address is unverified.
        if (email.isEmpty()) view.hideConfirmEmail() else view.setConfirmVisible(isVerified)
    }

    fun detachView(view: ProfileEditPhoneView) {
        // Only the attached view can detach itself, so a stale view detaching late cannot clear a
        // newer one.
        if (this.view == view) this.view = null
    }

    fun sendEmail(email: String) {
        // The typed address is passed on as given; send itself does not validate it.
        send(email)
    }

    /** Sends the confirmation letter again to the address the screen opened with. */
    fun confirmEmailChange() {
        send(email)
    }

    /** The address is being edited: the confirm action no longer fits what is typed. */
    fun onStop() {
        view?.hideConfirmEmail()
    }

    private fun send(email: String) {
        view?.showLoading()
        // setEmail sends SetEmail(email).
        accountService.setEmail(email, wrapCallback { result ->
            view?.hideLoading()
            // Loading was already hidden above for both outcomes; only success posts the event and
            // shows the dialog.
            if (result.success) {
                broadcast.post(ProfileUpdatedEvent(true))
                // The dialog names the address sent by this call, which for sendEmail may differ
                // from the one stored at attach.
                view?.showEmailSentDialog(email)
            }
        })
    }

    override fun onErrorResource(messageRes: Int, blocking: Boolean) {
        // The resource id is turned into text through the view, so nothing is shown while
        // detached.
        view?.let { it.showToast(it.getString(messageRes)) }
    }

    override fun onError(message: String, blocking: Boolean) {
        view?.showEmailError(message)
    }
}
