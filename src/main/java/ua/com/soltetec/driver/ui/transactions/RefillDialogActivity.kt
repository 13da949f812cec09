/*
 * Lets the user refill with either a saved card or Google Pay, acting as the view of
 * TransactionsPresenter. The confirm button reads the amount from inputService. If radioCash is
 * checked, it calls refillWithCard with selectedCardId. If radioCard is checked, it calls
 * startGooglePay, which leads to showGooglePay and the payment sheet under request code 991.
 * Adding a card uses request code 345 and reloads the cards afterwards. On success the activity
 * finishes with RESULT_OK and "is_reload_needed" set.
 */
package ua.com.soltetec.driver.ui.transactions

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.material.snackbar.Snackbar
import app.ui.BaseActivity2
import app.ui.binding.PaymentDetailsBinding
import googlepay.GooglePayHelper
import googlepay.MicrosFormatter
import javax.inject.Inject
import kotlin.math.roundToLong
import org.json.JSONException
import org.json.JSONObject
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.Card
import ua.com.soltetec.driver.core.RefillData
import ua.com.soltetec.driver.core.Theme
import ua.com.soltetec.driver.ui.payments.AddCardActivity

class RefillDialogActivity : BaseActivity2<PaymentDetailsBinding?>(), TransactionsPresenter.TransactionsView {

    @JvmField
    @Inject
    var presenter: TransactionsPresenter? = null
    /**
     * Set by showCards or by a spinner pick, and passed to refillWithCard as is. It stays null
     * while no card has been chosen.
     */
    private var selectedCardId: String? = null
    override fun createBinding(): PaymentDetailsBinding {
        return PaymentDetailsBinding.inflate(
            layoutInflater
        )
    }

    override fun injectDependencies() {
        DriverApplication.getAppComponent().injectRefillDialog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(rootView)
        setSupportActionBar(binding!!.includeToolbar)
        presenter?.attachView(this)
        setupViews()
    }

    private fun setupViews() {
        val imm =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides any open keyboard as the screen opens.
        imm.hideSoftInputFromWindow(
            window.decorView.windowToken,
            0
        )
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.dialog_friend_refill)
        binding!!.cardSpinner.setOnCardSelectedListener { card ->
            binding!!.cardSpinner.selectCard(
                card.id, false
            )
            selectedCardId = card.id
            // Picking a card also asks the presenter to reset the buttons.
            presenter?.resetButtons()
        }
        binding!!.cardSpinner.setOnAddCardClickListener {
            startActivityForResult(
                Intent(
                    this@RefillDialogActivity,
                    AddCardActivity::class.java
                ), 345
            )
        }
        // The radios themselves are not clickable; the containers switch them. A tap on
        // cardContainer checks radioCash and shows tips, and a tap on cashContainer checks
        // radioCard and hides tips.
        binding!!.radioCash.isChecked = true
        binding!!.radioCard.isChecked = false
        binding!!.radioCash.isClickable = false
        binding!!.radioCard.isClickable = false
        binding!!.cardContainer.setOnClickListener { v: View? ->
            binding!!.radioCard.isChecked = false
            binding!!.tipsContainer.visibility = View.VISIBLE
            binding!!.radioCash.isChecked = true
        }
        binding!!.cashContainer.setOnClickListener { v: View? ->
            binding!!.radioCash.isChecked = false
            binding!!.tipsContainer.visibility = View.GONE
            binding!!.radioCard.isChecked = true
        }
        binding!!.confirmPayment.setOnClickListener { view: View? ->
            if (binding!!.radioCash.isChecked) {
                presenter!!.refillWithCard(
                    selectedCardId, binding!!.inputService.text.toString()
                )
            } else if (binding!!.radioCard.isChecked) {
                presenter!!.startGooglePay(binding!!.inputService.text.toString())
            }
        }
    }

    override fun applyTheme(th: Theme) {
        // Builds the Google Pay client when the theme is applied. The flag is true only for theme
        // id 2.
        GooglePayHelper.INSTANCE.createPaymentsClient(this, th.id == 2)
    }

    override fun showRefillEmpty() {
        // Hiding cashContainer leaves no way to check radioCard, so only the refillWithCard path
        // remains.
        binding!!.cashContainer.visibility = View.GONE
        binding!!.radioCash.isChecked = true
        binding!!.radioCard.isChecked = false
    }

    override fun showRefillUnavailable() {
        // The opposite case: with cardContainer hidden and radioCard checked, only the Google Pay
        // path remains.
        binding!!.cardContainer.visibility = View.GONE
        binding!!.tipsContainer.visibility = View.GONE
        binding!!.radioCard.isChecked = true
        binding!!.radioCash.isChecked = false
    }

    override fun showBalance(balance: String) {
        binding!!.infoMessageView.text = balance
    }

    override fun clearAmountError() {
        binding!!.inputLayoutService.setErrorEnabled(false)
    }

    override fun showAmountError(@StringRes errorMessageRes: Int) {
        binding!!.inputLayoutService.setErrorEnabled(true)
        binding!!.inputLayoutService.error = getString(errorMessageRes)
    }

    override fun clearInput() {
        // Calls super directly, because this class's onBackPressed routes to presenter.clearInput
        // instead of closing.
        super.onBackPressed()
    }

    override fun setButtonsEnabled(current: Boolean) {
        // Only toggles the visibility of radioCardText; nothing is actually enabled or disabled.
        binding!!.radioCardText.visibility =
            if (current) View.VISIBLE else View.GONE
    }

    override fun showError(messageString: String?, withAction: Boolean) {
        // A null message shows nothing.
        if (messageString == null) return
        Snackbar.make(
            binding!!.rootLayout, messageString,
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun showErrorResource(messageId: Int, withAction: Boolean) {
        showError(
            getString(messageId),
            withAction
        )
    }

    override fun showGooglePay(
        amount: Double, countryCode: String, currencyCode: String,
        gateway: String, gatewayMerchantId: String,
        authMethods: List<RefillData.AuthMethod>?,
    ) {
        // The amount is converted to micros and rounded, so floating error does not leak into the
        // price. For example, 12.5 becomes 12500000 before formatMicros.
        val totalPrice =
            MicrosFormatter.formatMicros(
                (
                    amount * 1000000
                ).roundToLong()
            )
        val request: JSONObject
        val gPay = GooglePayHelper.INSTANCE
        // If no request can be built, the method returns and no payment sheet appears.
        request = gPay.getPaymentDataRequest(
            totalPrice, countryCode, currencyCode,
            gateway, gatewayMerchantId, authMethods
        ) ?: return
        val paymentDataRequest = PaymentDataRequest.fromJson(request.toString())
        // The sheet's result comes back to onActivityResult with request code 991.
        AutoResolveHelper.resolveTask(
            gPay.getPaymentsClient2().loadPaymentData(paymentDataRequest),
            this,
            991
        )
    }

    override fun showRefillSuccess() {
        val intent = Intent()
        intent.putExtra(
            "is_reload_needed", true
        )
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun showProgress() {
        binding!!.fragmentContainer.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding!!.fragmentContainer.visibility = View.GONE
    }

    override fun showCards(
        cards: List<Card>?,
        cardId: String?,
        currency: Currency,
    ) {
        binding!!.cardSpinner.setCards(
            cards,
            0L,
            false,
            false,
            false,
            true,
            currency.getLocalizeName(this)
        )
        // The first card is the default, and an explicit cardId overrides it. Example: with cards
        // [A, B], cardId B selects B, and a null cardId selects A. With no cards and a null
        // cardId, the earlier selection is kept.
        if (cards != null && !cards.isEmpty()) {
            selectedCardId = cards[0].id
        }
        if (cardId != null) {
            selectedCardId = cardId
        }
        binding!!.cardSpinner.selectCard(
            selectedCardId, false
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 345) {
            // Reloads whether or not a card was actually added.
            presenter?.loadCards()
        }
        if (requestCode == 991) {
            // Only RESULT_OK is handled; a cancel or an error does nothing.
            when (resultCode) {
                RESULT_OK -> if (data != null) {
                    val paymentData = PaymentData.getFromIntent(data)
                    if (paymentData != null) {
                        handlePaymentData(paymentData)
                    }
                }
            }
        }
    }

    /**
     * The amount is read from the field again when the result arrives. A JSONException is
     * swallowed, and then no refill is sent.
     */
    private fun handlePaymentData(paymentData: PaymentData) {
        try {
            val presenter = presenter
            if (presenter != null) {
                val amount = binding!!.inputService.text.toString()
                val googlePayToken = paymentData.toJson()
                presenter.refillWithGooglePay(amount, googlePayToken)
            }
        } catch (ignored: JSONException) {
        }
    }

    override fun onBackPressed() {
        // Back is routed through the presenter; the activity only closes when the presenter calls
        // back clearInput.
        presenter!!.clearInput()
    }

    override fun onDestroy() {
        presenter?.detachView(this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow takes the same route as back.
            presenter!!.clearInput()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object
}
