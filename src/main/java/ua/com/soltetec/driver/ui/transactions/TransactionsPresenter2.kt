/*
 * Loads the driver's balance through ProfileService and pushes it to the attached
 * TransactionsView: the account balance text goes to the title, and the withdrawal state goes to
 * the header and bottom block. attach must run before any result can reach a view, and it
 * registers for AccountUpdatedEvent broadcasts. Each such event re-shows the balance and reloads
 * the stored data without redrawing the withdrawal state. detach clears the view and unregisters.
 */
package ua.com.soltetec.driver.ui.transactions

import org.greenrobot.eventbus.Subscribe
import app.ui.BasePresenter
import events.AccountUpdatedEvent
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.api.dto.BalanceDto
import ua.com.soltetec.driver.core.services.IBroadcast
import ua.com.soltetec.driver.core.services.ProfileService
import ua.com.soltetec.driver.utils.DecimalFormatter
import org.greenrobot.eventbus.ThreadMode

class TransactionsPresenter2(
    private val broadcast: IBroadcast,
    private val accountService: ProfileService
) : BasePresenter() {

    /**
     * Null between detach and attach. Every callback uses a safe call, so results that arrive late
     * are dropped.
     */
    private var view: TransactionsView? = null
    private var balance: BalanceDto? = null
    private var withdrawType: Int = 0

    interface TransactionsView {
        fun setBalance(balance: String)
        fun showWithdrawState(type: Int, balance: BalanceDto, noIbanSelector: Boolean)
        fun finish()
        fun setTitle(title: Int)
    }

    fun attach(view: TransactionsView): TransactionsPresenter2 {
        this.view = view
        broadcast.register(this)
        refresh()
        showAccountBalance()
        view.setTitle(R.string.transactions)
        return this
    }

    /**
     * With updateView false, the loaded balance is only stored. Failed or empty results leave
     * everything unchanged.
     */
    private fun refresh(updateView: Boolean = true) {
        accountService.loadBalance(wrapCallback { result ->
            if (result.success) {
                result.data?.let { data ->
                    balance = data as BalanceDto
                    if (updateView) {
                        withdrawType = data.withdrawType
                        view?.showWithdrawState(withdrawType, data, data.withdrawRequest?.noIbanSelector ?: false)
                    }
                }
            }
        })
    }

    private fun showAccountBalance() {
        val account = accountService.account
        if (account != null && view != null) {
            // The account balance is divided by 100 before formatting, so 12345 becomes 123.45,
            // shown with the symbol of the account's currency.
            view?.setBalance(DecimalFormatter.formatWithUnitPrefix(account.balance / 100.0, Currency.findByCode(account.currencyCode).symbol))
        } else {
            view?.setBalance("")
        }
    }

    fun detach(): TransactionsPresenter2 {
        this.view = null
        broadcast.unregister(this)
        return this
    }

    fun onBack() {
        view?.finish()
    }

    /**
     * Left empty, so load errors show nothing to the user.
     */
    override fun onError(error: String, silent: Boolean) {
    }

    override fun onErrorResource(code: Int, silent: Boolean) {
    }

    fun reload() {
        refresh(true)
    }

    /**
     * Delivered on the main thread, so the view can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AccountUpdatedEvent) {
        showAccountBalance()
        refresh(false)
    }
}
