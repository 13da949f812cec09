/*
 * Shows the driver's transaction history screen: TransactionsFragment fills the container under a
 * toolbar, a header offers to transfer the withdrawable amount, and a bottom block counts down a
 * pending withdrawal. TransactionsPresenter2 drives the screen. Attaching it in onCreate loads the
 * balance and calls back into setBalance and showWithdrawState, and detaching it in onDestroy
 * stops those callbacks. A successful result from the withdrawal dialog makes the presenter
 * reload, which runs showWithdrawState again. Back and Up both go through the presenter, which
 * ends in finish.
 */
package ua.com.soltetec.driver.ui.transactions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import app.ui.BaseActivity3
import app.ui.binding.ToolbarScreenBinding
import javax.inject.Inject
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import transactions.TransactionsFragment
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.api.dto.BalanceDto
import ua.com.soltetec.driver.ui.MainActivity
import ua.com.soltetec.driver.ui.archive.ArchiveOrderDetailsActivity
import ua.com.soltetec.driver.ui.transactions.withdrawals.WithdrawalIbanDialogActivity
import ua.com.soltetec.driver.ui.transactions.withdrawals.WithdrawalActivity
import ua.com.soltetec.driver.utils.DateUtils
import ua.com.soltetec.driver.utils.DecimalFormatter
import ua.com.soltetec.driver.utils.ProgressAnimation
import ua.com.soltetec.driver.utils.ThemeAttrs

class TransactionsActivity : BaseActivity3<ToolbarScreenBinding>(), TransactionsPresenter2.TransactionsView {

    companion object

    /**
     * Filled by injectDependencies. Every use goes through a safe call, so if it stays null then
     * loading, reloading and back navigation are simply skipped.
     */
    @Inject
    @JvmField
    var presenter: TransactionsPresenter2? = null

    /**
     * Assigned only when the info icon is tapped, so it must not be read before that first tap.
     */
    private lateinit var withdrawInfoToolTip: SimpleTooltip
    /**
     * Kept so that a later showWithdrawState call or onDestroy can cancel the countdown that is
     * running.
     */
    private var countDownTimer: CountDownTimer? = null
    private var progressAnimation: ProgressAnimation? = null

    override fun createBinding(): ToolbarScreenBinding {
        return ToolbarScreenBinding.inflate(layoutInflater)
    }

    override fun getContainerId(): Int {
        return R.id.fragment_container
    }

    override fun injectDependencies() {
        DriverApplication.getAppComponent().injectTransactionsActivity(this)
    }

    /**
     * When the screen was opened with the "from_notification" extra set to true, MainActivity is
     * started first, reused if it is already on top, so that closing this screen returns to the
     * main screen.
     */
    override fun finish() {
        intent.extras?.let {
            if (it.getBoolean("from_notification")) {
                startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
            }
        }
        super.finish()
    }

    /**
     * The toolbar title becomes the transactions label, a colon and the already formatted balance.
     */
    override fun setBalance(balance: String) {
        supportActionBar?.let {
            it.setTitle(getString(R.string.transactions) + ": " + balance)
        }
    }

    /**
     * Called by the presenter after each successful balance load that updates the view. It can run
     * more than once, so click listeners are replaced and any previous timer is cancelled before a
     * new one starts.
     */
    override fun showWithdrawState(type: Int, balance: BalanceDto, noIbanSelector: Boolean) {
        binding.headerLayout.visibility = View.VISIBLE
        binding.iconImage.setOnClickListener {
            val typedValue = TypedValue()
            getTheme().resolveAttribute(R.attr.secondText, typedValue, true)
            val textColor = typedValue.data

            // A new tooltip is built on every tap, with its arrow tinted in the theme's secondText
            // colour. It closes only when touched inside.
            withdrawInfoToolTip = SimpleTooltip.Builder(this)
                .contentView(R.layout.withdraw_info, 0)
                .arrowDrawable(R.drawable.ic_hints)
                .anchorView(binding.iconImage)
                .gravity(Gravity.TOP)
                .arrowColor(textColor)
                .showArrow(true)
                .transparentOverlay(true)
                .dismissOnOutsideTouch(false)
                .dismissOnInsideTouch(true)
                .build()
            withdrawInfoToolTip.show()
        }

        val text = SpannableStringBuilder()
        val colorSpan = ForegroundColorSpan(ThemeAttrs.resolveAttrData(this, R.attr.mainText))
        text.append(getString(R.string.transfer_balance)).append(" ")
        // When there is no withdraw request, the header shows 0 as the amount available to
        // transfer.
        val available = (balance.withdrawRequest?.amount ?: 0.0)
        text.append(DecimalFormatter.formatWithUnitPrefix(available, ""), colorSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.titleText.setText(text)

        // While a request is in progress, the button shows the in-progress label and is disabled,
        // so a second request cannot be started from here.
        val inProgress = balance.withdrawRequest?.inProgress ?: false
        binding.actionButton.setText(if (inProgress) R.string.transfer_in_progress else R.string.transfer_button_title)
        binding.actionButton.isEnabled = !inProgress
        binding.actionButton.setOnClickListener {
            val intent = Intent(this, WithdrawalIbanDialogActivity::class.java)
            intent.putExtra("no_iban_selector", noIbanSelector)
            // Request code 6 is matched in onActivityResult to reload the balance.
            startActivityForResult(intent, 6)
        }

        // The bottom block is shown only for a pending withdrawal. Without one it is hidden, and
        // the timer and progress setup below is skipped.
        binding.bottomLayout.visibility = if (balance.withdraw == null) View.GONE else View.VISIBLE
        balance.withdraw?.let {
            val hintText = SpannableStringBuilder()
            val colorSpanSecond = ForegroundColorSpan(ThemeAttrs.resolveAttrData(this, R.attr.mainText))
            hintText.append(getString(R.string.transfer_await)).append(" ")
            hintText.append(DecimalFormatter.formatWithUnitPrefix(it.amount, ""), colorSpanSecond, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.bottomHint.text = hintText

            binding.bottomText.text = getString(R.string.transfer_delay, DateUtils.formatTimeOrDate(it.time))

            // Milliseconds until the withdrawal time. If that time has already passed, this is
            // zero or negative, and CountDownTimer calls onFinish at once, which hides the block.
            val timeLeft = it.time - System.currentTimeMillis()
            // Updates the remaining time once a minute and hides the block when the delay is over
            countDownTimer?.cancel()
            countDownTimer = object : CountDownTimer(timeLeft, 60000L) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.subtitleText.text = DateUtils.formatDurationShort(millisUntilFinished)
                }

                override fun onFinish() {
                    binding.bottomLayout.visibility = View.GONE
                }
            }
            countDownTimer?.start()

            binding.subtitleText.text = DateUtils.formatDurationShort(timeLeft)
            // The bar measures the remaining time against the full interval. For example, an
            // interval of 3,600,000 ms with 1,800,000 ms left starts the bar half full.
            binding.loadingBar.max = it.interval.toInt()
            binding.loadingBar.progress = timeLeft.toInt()

            // The animation gets the bar, a 0f value and the full interval as its duration, and is
            // then started on the bar.
            progressAnimation = ProgressAnimation(binding.loadingBar, 0f)
            progressAnimation?.duration = it.interval
            binding.loadingBar.startAnimation(progressAnimation)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the withdrawal dialog result (code 6) is handled. A refill result (code 5) changes
        // nothing here.
        if (resultCode == Activity.RESULT_OK && requestCode == 6) {
            presenter?.reload()
        }
    }

    /**
     * Back is routed to the presenter, which calls finish on the view, so the notification check
     * in finish applies here too.
     */
    override fun onBackPressed() {
        presenter?.onBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(rootView)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        showFragment(TransactionsFragment())
        // The title starts as the plain screen name, and setBalance later appends the balance to
        // it.
        supportActionBar?.setTitle(getString(R.string.transactions))
        binding.actionText.setOnClickListener {
            startActivityForResult(Intent(this, RefillDialogActivity::class.java), 5)
        }
        // The pending-withdrawal block opens the list of withdrawal requests (and from it a new
        // request to a card).
        binding.bottomLayout.setOnClickListener {
            startActivity(Intent(this, WithdrawalActivity::class.java))
        }
        // Attached after the toolbar is set up, because attach immediately writes the title and
        // balance into the action bar.
        presenter?.attach(this)
    }

    /**
     * Detaching first stops presenter callbacks and event delivery. The timer is cancelled so that
     * it cannot touch the views of a destroyed screen.
     */
    override fun onDestroy() {
        presenter?.detach()
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    /**
     * Up takes the same path as Back. The superclass still runs afterwards, and its result is
     * returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            presenter?.onBack()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Opens the details of an archived order, passing its id in the "order_id" extra.
     */
    fun openArchiveOrder(orderId: Long) {
        val intent = Intent(this, ArchiveOrderDetailsActivity::class.java)
        intent.putExtra("order_id", orderId)
        startActivity(intent)
    }
}
