/*
 * Shows a form for adding a payment link or card, or shows an existing one for editing or
 * deletion, and acts as the view for PaymentLinkPresenter. The launching intent sets the mode:
 * createIntent with a boolean opens an empty form, while createIntent with a PaymentLink also
 * passes the link, which the presenter sends back through showLink. onCreate attaches the
 * presenter before setupViews, and onDestroy detaches it so later network callbacks no longer
 * reach this screen. Save taps go to addLink or addCard depending on the mode flag. Back and up
 * presses go through onCloseRequested, so the presenter can keep the screen open while a create
 * request runs.
 */
package ua.com.soltetec.driver.ui.payments.links

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import binding.ProfileEditBinding
import javax.inject.Inject
import app.payment.PaymentMethodsFragment
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.api.dto.LinkType
import ua.com.soltetec.driver.core.api.dto.PaymentLink
import ua.com.soltetec.driver.ui.payments.iban.AddIbanDialogActivity
import ua.com.soltetec.driver.utils.DimensionUtils
import ua.com.soltetec.driver.utils.ThemeAttrs
import app.ui.BaseActivity2

class AddPaymentLinkDialogActivity : BaseActivity2<ProfileEditBinding>(), PaymentLinkPresenter.PaymentLinkView {
    @JvmField
    @Inject
    var presenter: PaymentLinkPresenter? = null
    /**
     * Watcher taken from the IBAN screen and attached to nameInput in setupViews; it is added
     * after attach, so text that showLink sets beforehand does not pass through it.
     */
    private val textWatcher: TextWatcher = AddIbanDialogActivity.Companion.createTextWatcher()

    override fun createBinding(): ProfileEditBinding {
        return ProfileEditBinding.inflate(layoutInflater)
    }

    override fun injectDependencies() {
        DriverApplication.getAppComponent().injectAddPaymentLinkDialog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(rootView)
        setSupportActionBar(binding.toolbar)
        // Let a long toolbar title wrap onto a second line
        run {
            var i = 0
            val cnt = binding.toolbar.childCount
            while (i < cnt) {
                val v = binding.toolbar.getChildAt(i)
                if (v is TextView) {
                    // The title TextView is found by comparing its text with the toolbar title,
                    // and the loop stops at the first match.
                    if (v.text == binding.toolbar.title) {
                        v.maxLines = 2
                        v.ellipsize = TextUtils.TruncateAt.END
                        break
                    }
                }
                i++
            }
        }
        binding.toolbar.visibility = View.VISIBLE
        // attach may call showLink at once, so the inputs are filled before setupViews changes
        // which layouts are visible.
        presenter?.attach(
            intent.getSerializableExtra(EXTRA_PAYMENT_LINK) as? PaymentLink,
            intent.getBooleanExtra(EXTRA_LINK_NAME, false),
            this,
        )
        setupViews()
    }

    override fun onDestroy() {
        presenter?.detach(this)
        super.onDestroy()
    }

    /**
     * Edit mode: backButton becomes the entry point to the delete confirmation. The url field is
     * greyed and made non-focusable so it cannot be edited, and the name field is greyed as well.
     */
    override fun showLink(link: PaymentLink) {
        binding.backButton.visibility = View.VISIBLE
        binding.backButton.setOnClickListener { showLinkDialog(link) }
        binding.phoneInput.setText(link.url)
        binding.nameInput.setText(
            if (link.card != null) AddIbanDialogActivity.Companion.formatIban(link.card) else null
        )
        binding.emailInput.setText(link.name)
        binding.phoneInput.setTextColor(ThemeAttrs.resolveAttrData(this, android.R.attr.textColorSecondary))
        binding.phoneInput.isClickable = false
        binding.phoneInput.isFocusable = false
        binding.emailInput.setTextColor(ThemeAttrs.resolveAttrData(this, android.R.attr.textColorSecondary))
    }

    private fun showLinkDialog(link: PaymentLink) {
        val textView = TextView(this)
        textView.setTextColor(ThemeAttrs.resolveAttrData(this, R.attr.textPrimary))
        textView.setPadding(
            DimensionUtils.toPx(24),
            DimensionUtils.toPx(16),
            DimensionUtils.toPx(24),
            DimensionUtils.toPx(16),
        )
        // Builds the label used in the confirmation text. A LINK with name "Tips" reads "Tips, "
        // followed by its url, and with an empty name it is just the url. A CARD label comes from
        // maskCardTitle.
        val name = when (link.paymentLinkType) {
            LinkType.LINK -> {
                val sb = StringBuilder()
                if (!TextUtils.isEmpty(link.name)) sb.append(link.name).append(", ")
                sb.append(link.url)
                sb.toString()
            }

            LinkType.CARD ->
                PaymentMethodsFragment.Companion.maskCardTitle(link.name, null, link.card)
        }
        textView.text = getString(R.string.payment_link_delete_confirmation, name)
        val builder = AlertDialog.Builder(this)
        builder.setView(textView)
        when (link.paymentLinkType) {
            LinkType.LINK -> builder.setTitle(R.string.payment_link)
            LinkType.CARD -> builder.setTitle(R.string.payment_card)
            else -> {}
        }
        // The buttons start with null listeners and are re-wired in the show listener. getButton
        // only returns them once the dialog is shown, which is why each result is null-checked.
        builder.setNegativeButton(R.string.down_no, null)
        builder.setPositiveButton(R.string.down_yes, null)
        val dialog = builder.create()
        val normalColor = ThemeAttrs.resolveAttrData(this, R.attr.textSecondary)
        val warningColor = ThemeAttrs.resolveAttrData(this, R.attr.textOrange)
        dialog.setOnShowListener {
            val cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            if (cancelButton != null) {
                cancelButton.setTextColor(normalColor)
                cancelButton.setOnClickListener {
                    dialog.dismiss()
                }
            }
            val doneButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            if (doneButton != null) {
                doneButton.setTextColor(warningColor)
                // Dismisses first and then starts the delete. The presenter handles the result by
                // closing the screen or showing an error.
                doneButton.setOnClickListener {
                    dialog.dismiss()
                    presenter?.deleteLink()
                }
            }
        }
        dialog.show()
    }

    private fun setupViews() {
        // Reads the same extra that onCreate passed to attach, so the layout mode and the
        // presenter's mode agree.
        val isLinkName = intent.getBooleanExtra(EXTRA_LINK_NAME, false)
        if (isLinkName) {
            binding.titleText.text = getString(R.string.add_payment_link)
            binding.textLayoutLink.visibility = View.VISIBLE
            binding.textLayoutCardNumber.visibility = View.GONE
        } else {
            binding.titleText.text = getString(R.string.enter_payment_card)
            binding.textLayoutLink.visibility = View.GONE
            binding.textLayoutCardNumber.visibility = View.VISIBLE
        }
        binding.nameInput.addTextChangedListener(textWatcher)
        // Hides the soft keyboard when the screen opens.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Sends the raw field text. Trimming, space stripping and validation happen in the
        // presenter.
        binding.saveButton.setOnClickListener {
            if (isLinkName) {
                presenter?.addLink(
                    binding.phoneInput.text.toString(),
                    binding.emailInput.text.toString(),
                )
            } else {
                presenter?.addCard(
                    binding.nameInput.text.toString(),
                    binding.emailInput.text.toString(),
                )
            }
        }
    }

    override fun hideProgress() {
        // avatarContainer serves as the progress indicator while a request runs.
        binding.avatarContainer.visibility = View.GONE
    }

    override fun showProgress() {
        binding.avatarContainer.visibility = View.VISIBLE
    }

    override fun finishScreen() {
        // Calls the superclass directly because the override below sends back presses to the
        // presenter, which would route back here without closing the screen.
        super.onBackPressed()
    }

    override fun showLinkError(resId: Int) {
        binding.textLayoutLink.isErrorEnabled = true
        binding.textLayoutLink.error = getString(resId)
    }

    override fun showError(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun hideCardError() {
        binding.textLayoutCardNumber.isErrorEnabled = false
    }

    override fun showCardError(resId: Int) {
        binding.textLayoutCardNumber.isErrorEnabled = true
        binding.textLayoutCardNumber.error = getString(resId)
    }

    override fun showErrorResId(resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show()
    }

    override fun hideLinkError() {
        binding.textLayoutLink.isErrorEnabled = false
    }

    /**
     * Back is handed to the presenter, which ignores it while a create request is loading.
     */
    override fun onBackPressed() {
        presenter?.onCloseRequested()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            presenter?.onCloseRequested()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val EXTRA_LINK_NAME = "payment_link_name"
        private const val EXTRA_PAYMENT_LINK = "payment_link"

        /**
         * Opens an empty form. true selects the link layout and false selects the card layout.
         */
        fun createIntent(context: Context, linkNameMode: Boolean): Intent {
            val intent = Intent(context, AddPaymentLinkDialogActivity::class.java)
            intent.putExtra(EXTRA_LINK_NAME, linkNameMode)
            return intent
        }

        fun createIntent(context: Context, paymentLink: PaymentLink): Intent {
            val intent = Intent(context, AddPaymentLinkDialogActivity::class.java)
            intent.putExtra(EXTRA_PAYMENT_LINK, paymentLink)
            // The mode is derived from the link's type, so editing a LINK shows the link field and
            // editing a CARD shows the card field.
            intent.putExtra(EXTRA_LINK_NAME, paymentLink.paymentLinkType === LinkType.LINK)
            return intent
        }
    }
}
