/*
 * Shows a form for adding a new IBAN payment method, or for viewing and deleting an existing one,
 * and acts as the passive view of IbanPresenter. onCreate binds the presenter with the intent
 * extras first and only then wires the listeners, so the presenter has chosen the create or edit
 * layout before any input is possible. User actions (submit, delete icon, back, home) go to the
 * presenter, which calls back through View2 to toggle rows, errors, progress, toasts and the
 * delete dialog. Prefilled values are grouped into fours by formatIban, and typed input is grouped
 * by IbanTextWatcher.
 */
package ua.com.soltetec.driver.ui.payments.iban

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.ui.BaseActivity2
import app.ui.binding.FormScreenBinding
import javax.inject.Inject
import app.payment.PaymentMethodsFragment
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.utils.DimensionUtils
import ua.com.soltetec.driver.utils.ThemeAttrs

class AddIbanDialogActivity : BaseActivity2<FormScreenBinding>(), IbanPresenter.View2 {
    @JvmField
    @Inject
    var presenter: IbanPresenter? = null
    /**
     * One watcher instance serves both the IBAN and card inputs; it keeps no per-field state, only
     * a constant separator, so each field is grouped independently.
     */
    private val textWatcher = createTextWatcher()

    private fun setupViews() {
        setTitle(getString(R.string.add_iban))
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Closes any soft keyboard left open when the screen appears.
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        binding.iconImage.setOnClickListener { presenter?.requestDelete() }
        // These listeners are added after bindView has already filled the fields, so prefilled
        // text is grouped by formatIban rather than by this watcher.
        binding.thirdInput.addTextChangedListener(textWatcher)
        binding.secondInput.addTextChangedListener(textWatcher)
        // The argument order follows saveIban(iban, cardNumber, name, asDefault): the third input
        // is the IBAN, the second is the card number and the first is the name.
        binding.submitButton.setOnClickListener {
            presenter?.saveIban(
                binding.thirdInput.text.toString(),
                binding.secondInput.text.toString(),
                binding.firstInput.text.toString(),
                binding.checkBox.isChecked
            )
        }
    }

    override fun showIbanInfo(
        iban: String,
        cardNumber: String,
        ibanName: String,
        defaultIban: Boolean,
        defaultIbanEnabled: Boolean,
        noIban: Boolean
    ) {
        binding.iconImage.visibility = View.VISIBLE
        setDefaultIbanState(defaultIbanEnabled, defaultIban)
        // In edit mode the card row appears only when a card number is stored, and the IBAN row is
        // hidden when the presenter passes noIban.
        binding.secondRow.visibility =
            if (cardNumber.isEmpty()) View.GONE else View.VISIBLE
        binding.thirdRow.visibility =
            if (noIban) View.GONE else View.VISIBLE
        // Stored values arrive without spaces and formatIban groups them for display, e.g.
        // "UA12345678" becomes "UA12 3456 78".
        binding.thirdInput.setText(formatIban(iban))
        binding.firstInput.setText(ibanName)
        binding.secondInput.setText(formatIban(cardNumber))
        binding.thirdInput.setTextColor(ThemeAttrs.resolveAttrData(this, android.R.attr.textColorSecondary))
        // The stored IBAN and card number are shown read-only in a muted colour; only the name and
        // the default flag stay editable, which matches the update path sending the stored
        // numbers.
        binding.thirdInput.isClickable = false
        binding.thirdInput.isFocusable = false
        binding.secondInput.setTextColor(ThemeAttrs.resolveAttrData(this, android.R.attr.textColorSecondary))
        binding.secondInput.isClickable = false
        binding.secondInput.isFocusable = false
    }

    /**
     * Create mode only: rows are shown or hidden before the user types, driven by the presenter's
     * cardRequired and noIban flags.
     */
    override fun setCardNumberVisibility(withCardNumber: Boolean, noIban: Boolean) {
        binding.secondRow.visibility =
            if (withCardNumber) View.VISIBLE else View.GONE
        binding.thirdRow.visibility =
            if (noIban) View.GONE else View.VISIBLE
    }

    override fun hideCardNumberError() {
        binding.secondInputLayout.isErrorEnabled = false
    }

    override fun showIbanError(id: Int) {
        binding.thirdInputLayout.isErrorEnabled = true
        binding.thirdInputLayout.error = getString(id)
    }

    override fun hideIbanError() {
        binding.thirdInputLayout.isErrorEnabled = false
    }

    override fun injectDependencies() {
        DriverApplication.getAppComponent().injectAddIbanDialog(this)
    }

    override fun hideProgress() {
        binding.frameLayout.visibility = View.GONE
    }

    override fun showProgress() {
        binding.frameLayout.visibility = View.VISIBLE
    }

    override fun showCardNumberError(id: Int) {
        binding.secondInputLayout.isErrorEnabled = true
        binding.secondInputLayout.error = getString(id)
    }

    override fun goBack() {
        // Calls the superclass directly, because the overridden onBackPressed routes to the
        // presenter, which would call goBack again and loop.
        super.onBackPressed()
    }

    override fun showErrorMessage(errorMessage: String) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
    }

    override fun showErrorMessageRes(id: Int) {
        Toast.makeText(this, id, Toast.LENGTH_LONG).show()
    }

    override fun onBackPressed() {
        // Back is delegated so the presenter can refuse to close while a create request is
        // running.
        presenter?.goBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(rootView)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.visibility = View.VISIBLE
        // Missing extras become empty strings inside the presenter, and an empty iban_id selects
        // create mode. Boolean extras default to false.
        presenter?.bindView(
            intent.getStringExtra("iban_id"),
            intent.getStringExtra("iban_number"),
            intent.getStringExtra("card_number"),
            intent.getStringExtra("iban_name"),
            intent.getBooleanExtra("card_required", false),
            intent.getBooleanExtra("default_iban", false),
            intent.getBooleanExtra("default_iban_enabled", false),
            this
        )
        setupViews()
    }

    override fun onDestroy() {
        // Detaches before destruction, so presenter callbacks that arrive later find no view and
        // do nothing.
        presenter?.detachView(this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            presenter?.goBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun createBinding(): FormScreenBinding {
        return FormScreenBinding.inflate(layoutInflater)
    }

    override fun setDefaultIbanState(enabled: Boolean, defaultIban: Boolean) {
        // There are three states. If enabled, the checkbox is locked ticked. Otherwise, if
        // defaultIban is set, the toggle row is hidden, the footer is shown and the box is ticked.
        // Otherwise the row toggles the box, which starts unticked. In both ticked states, submit
        // sends asDefault = true.
        if (enabled) {
            binding.footerText.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
            binding.checkBox.isChecked = true
            binding.checkBox.isEnabled = false
        } else if (defaultIban) {
            binding.footerText.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
            binding.checkBox.isChecked = true
        } else {
            binding.footerText.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
            binding.checkBox.isEnabled = true
            binding.checkBox.isChecked = false
            binding.contentLayout.setOnClickListener {
                binding.checkBox.isChecked = !binding.checkBox.isChecked
            }
        }
    }

    override fun showDeleteDialog(name: String, cardNumber: String, iban: String, isDefault: Boolean) {
        val paddingH = DimensionUtils.dpToPx(24)
        val paddingV = DimensionUtils.dpToPx(16)
        val contentView = TextView(this)
        contentView.setTextColor(ThemeAttrs.resolveAttrData(this, R.attr.disabled_text_color))
        contentView.setPadding(paddingH, paddingV, paddingH, paddingV)
        // A default method gets an explanation instead of a delete prompt, while any other method
        // gets a confirmation naming its masked title.
        contentView.text = if (isDefault)
            getString(R.string.default_iban_payment_desc)
        else
            getString(
                R.string.delete_iban_payment_desc,
                PaymentMethodsFragment.maskCardTitle(name, iban, cardNumber)
            )
        val builder = AlertDialog.Builder(this)
        builder.setView(contentView)
        // The default case has only an OK button, so no positive button exists and the null check
        // in the show listener skips it.
        if (isDefault) {
            builder.setTitle(R.string.only_cashless)
            builder.setNegativeButton(R.string.common_ok, null)
        } else {
            builder.setTitle(R.string.delete_payment_method)
            builder.setNegativeButton(R.string.common_cancel, null)
            builder.setPositiveButton(R.string.common_delete, null)
        }
        val dialog = builder.create()
        val btnCancel = ThemeAttrs.resolveAttrData(this, R.attr.status_done_color)
        val btnDelete = ThemeAttrs.resolveAttrData(this, R.attr.status_canceled_color)
        // Dialog buttons exist only once the dialog is shown, so colours and click handlers are
        // applied here, replacing the null listeners given to the builder.
        dialog.setOnShowListener {
            val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            if (negativeButton != null) {
                negativeButton.setTextColor(btnCancel)
                negativeButton.setOnClickListener { dialog.dismiss() }
            }
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            if (positiveButton != null) {
                positiveButton.setTextColor(btnDelete)
                // Dismisses the dialog before asking the presenter to delete; on success the
                // presenter closes the screen through goBack.
                positiveButton.setOnClickListener {
                    dialog.dismiss()
                    presenter?.deleteIban()
                }
            }
        }
        dialog.show()
    }

    companion object {
        fun createTextWatcher(): TextWatcher {
            return IbanTextWatcher()
        }

        // Groups the value in blocks of four characters separated by spaces
        fun formatIban(paymentInfo: String): String {
            // Starting at index 4 and stepping by 5 accounts for each inserted space, so the next
            // boundary moves from 8 to 9. A space goes in only where that position holds a digit;
            // a letter gets no space while the step still advances, so "ABCDEFGH" is returned
            // unchanged.
            var str = paymentInfo
            val seperator = ' '
            var i = 4
            while (i < str.length) {
                if ("0123456789".indexOf(str[i]) >= 0) {
                    val builder = StringBuilder(str)
                    builder.insert(i, "" + seperator)
                    str = builder.toString()
                }
                i += 5
            }
            return str
        }

        /**
         * Keeps typed text in groups of four, separated by single spaces, by normalising the whole
         * Editable after every change.
         */
        private class IbanTextWatcher : TextWatcher {
            private val separator = ' '
            override fun afterTextChanged(editable: Editable) {
                // Remove spacing char
                var i = 0
                // The first pass keeps a space only at indices 4, 9, 14 and so on, where (i+1) % 5
                // == 0, and never as the last character. Any other space is deleted without
                // advancing i, so the character that shifts into i is checked next. For example,
                // deleting the 5 from "1234 5" leaves "1234 ", and the trailing space is then
                // removed to give "1234".
                while (i < editable.length) {
                    if (separator == editable[i]) {
                        if ((i + 1) % 5 != 0 || i + 1 == editable.length) {
                            editable.delete(i, i + 1)
                            continue
                        }
                    }
                    i++
                }

                // Insert char where needed.
                i = 4
                // The second pass inserts a space at each boundary that holds a digit, e.g. typing
                // "12345" gives "1234 5". These edits fire the watcher again, but that run finds
                // the spaces already in kept positions and changes nothing.
                while (i < editable.length) {
                    // Only if its a digit where there should be a space we insert a space
                    if ("0123456789".indexOf(editable[i]) >= 0) {
                        editable.insert(i, "" + separator)
                    }
                    i += 5
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        }
    }
}
