/*
 * Lets the driver rename or delete a saved card whose id, name and number arrive as the intent
 * extras card_id, card_name and card_number. onCreate attaches PaymentPresenter with the id and
 * name, then fills the name field. Save sends the typed text to presenter.save, and the icon opens
 * a confirmation dialog whose Delete button leads to deleteCard. Back and the Up arrow call
 * notifySuccess rather than closing, and the screen finishes only when showSuccess runs the base
 * back handling. Errors arrive as toasts built from either text or a string resource.
 */
package ua.com.soltetec.driver.ui.payments

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import app.ui.BaseActivity2
import app.ui.binding.ButtonFormBinding

import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.ui.payments.PaymentPresenter.PaymentView
import ua.com.soltetec.driver.utils.DimensionUtils
import ua.com.soltetec.driver.utils.ThemeAttrs

class EditCardDialogActivity : BaseActivity2<ButtonFormBinding>(), PaymentView {
    var presenter: PaymentPresenter? = null

    /**
     * Reads the base class's binding as a nullable ButtonFormBinding. Every use below unwraps it
     * with !!.
     */
    private val binding: ButtonFormBinding?
        get() = super.binding

    override fun injectDependencies() {
        DriverApplication.getAppComponent().injectEditCardDialog(this)
    }


    override fun createBinding(): ButtonFormBinding {
        return ButtonFormBinding.inflate(layoutInflater)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getRootView())
        setSupportActionBar(binding!!.toolbar)
        binding!!.toolbar.setVisibility(View.VISIBLE)
        // A missing extra reaches the presenter as null, since getStringExtra returns null for
        // absent keys.
        if (presenter != null)
            presenter!!.attach(
                intent.getStringExtra("card_id"),
                intent.getStringExtra("card_name"), this
            )
        setupViews()
    }

    override fun onBackPressed() {
        // Does not call super, so back alone never finishes the activity. Closing happens in
        // showSuccess.
        if (presenter != null) presenter!!.notifySuccess()
    }

    override fun onDestroy() {
        presenter!!.detach(this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            if (presenter != null) presenter!!.notifySuccess()
            true
        } else super.onOptionsItemSelected(item)

    }

    private fun setupViews() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides any open keyboard when the form appears.
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)

        val actionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        setTitle(getString(R.string.bc_payments_edit_card_title))

        binding!!.driverButton.setOnClickListener { view -> onSaveClicked(this, view) }
        // The field starts with the card's current name.
        binding!!.input.setText(intent.getStringExtra("card_name"))
        binding!!.icon.setOnClickListener { view -> onDeleteClicked(this, view) }
    }

    private fun showDeleteConfirmation(name: String?, card: String?) {
        val messageView = TextView(this)
        messageView.setTextColor(ThemeAttrs.resolveAttrData(this, R.attr.fntColorPrimary))

        // Padding is 24 dp left and right and 16 dp top and bottom, converted to pixels.
        messageView.setPadding(
            DimensionUtils.dpToPx(24),
            DimensionUtils.dpToPx(16),
            DimensionUtils.dpToPx(24),
            DimensionUtils.dpToPx(16)
        )

        val builder = StringBuilder()
        // Builds the message text. For example, name "Work" and card "1234" give "Work 1234",
        // while a null or empty name gives just "1234" with no leading space.
        if (name != null && name.isNotEmpty()) {
            builder.append(name).append(" ")
        }
        val cardView = builder.append(card).toString()
        messageView.text = getString(R.string.confirm_delete_card_message, cardView)

        val builderAlert = AlertDialog.Builder(this)
            .setView(messageView)
            .setTitle(R.string.bt_confirm_action)
            .setNegativeButton(R.string.bt_cancel, null)
            .setPositiveButton(R.string.cloud_menu_delete, null)

        val alert = builderAlert.create()
        // The theme colors are resolved once, before showing, and applied to the buttons when the
        // dialog appears.
        val cancelColor = ThemeAttrs.resolveAttrData(this, R.attr.fntBottomDialogButton)
        val deleteColor = ThemeAttrs.resolveAttrData(this, R.attr.txtActionColor)
        alert.setOnShowListener { dialogInterface ->
            styleDeleteButtons(
                alert,
                cancelColor,
                deleteColor,
                this,
                dialogInterface
            )
        }

        alert.show()
    }

    override fun showSuccess() {
        // Calls the base back handling directly, bypassing this class's override that would only
        // call notifySuccess again.
        super.onBackPressed()
    }

    override fun showError(error: String?) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show()
    }

    override fun showErrorRes(error: Int) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show()
    }

    companion object {

        /**
         * Companion functions receive the activity explicitly, and the click lambdas in setupViews
         * pass it in as this.
         */
        private fun onDeleteClicked(activity: EditCardDialogActivity, view: View) {
            activity.showDeleteConfirmation(
                activity.intent.getStringExtra("card_name"),
                activity.intent.getStringExtra("card_number")
            )
        }

        private fun onSaveClicked(activity: EditCardDialogActivity, view: View) {
            if (activity.presenter != null) activity.presenter!!.save(
                activity.binding!!.input.text.toString()
            )
        }

        private fun styleDeleteButtons(
            deleteAlert: AlertDialog,
            cancelColor: Int,
            deleteColor: Int,
            activity: EditCardDialogActivity,
            dialogInterface: DialogInterface?
        ) {
            val btnCancel = deleteAlert.getButton(DialogInterface.BUTTON_NEGATIVE)
            if (btnCancel != null) {
                btnCancel.setTextColor(cancelColor)
                // A listener set directly on a dialog button replaces the dialog's own click
                // handling, so each handler dismisses the dialog itself.
                btnCancel.setOnClickListener { v -> dismissAlert(deleteAlert, v) }
            }

            val btnDelete = deleteAlert.getButton(DialogInterface.BUTTON_POSITIVE)
            if (btnDelete != null) {
                btnDelete.setTextColor(deleteColor)
                btnDelete.setOnClickListener { v -> confirmDelete(deleteAlert, activity, v) }
            }
        }

        private fun dismissAlert(deleteAlert: AlertDialog, v: View) {
            deleteAlert.dismiss()
        }

        private fun confirmDelete(deleteAlert: AlertDialog, activity: EditCardDialogActivity, v: View) {
            deleteAlert.dismiss()
            // Confirming a delete calls the presenter's deleteCard.
            if (activity.presenter != null) activity.presenter!!.deleteCard()
        }
    }
}
