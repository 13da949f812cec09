/*
 * Android screen for withdrawing to an IBAN entry. It attaches itself to an injected
 * IbanWithdrawalPresenter, forwards account choice, submit and back actions to it, and updates its
 * widgets when the presenter calls the IbanView methods. An intent flag can hide the account
 * chooser, and the same flag is handed to the presenter so withdraw does not insist on a
 * selection. The add button opens a dialog whose hint, keyboard and title depend on whether the
 * profile is outside Ukraine. The typed text is filtered to letters and digits and passed to the
 * presenter, which reloads the list on success.
 */
package ua.com.soltetec.driver.ui.transactions.withdrawals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.ui.BaseActivity2;
import app.ui.binding.IbanSettingsBinding;

import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

import ua.com.soltetec.countrydata.Currency;
import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.api.dto.Iban;

public class WithdrawalIbanDialogActivity extends BaseActivity2<IbanSettingsBinding> implements IbanWithdrawalPresenter.IbanView {

    private static final String EXTRA_IS_RELOAD_NEEDED = "is_reload_needed";
    private static final int WITHDRAWAL_REQUEST_CODE = 345;

    @Inject IbanWithdrawalPresenter presenter;

    private String selectedIbanId;

    @Override public void onBackPressed() {
        presenter.handleBack();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getRootView());
        setSupportActionBar(binding.paymentsToolbar);
        binding.paymentsToolbar.setVisibility(View.VISIBLE);
        // Read from the launching intent and false by default, so the chooser shows unless the
        // caller asks otherwise.
        boolean hideSelector = getIntent().getBooleanExtra("no_iban_selector", false);
        binding.paymentsAddAccountLayout.setVisibility(hideSelector ? View.GONE : View.VISIBLE);
        // Attach after the layout is ready because it sets the balance immediately; hideSelector
        // must be passed here so withdraw knows whether a blank id is allowed.
        presenter.attach(this, hideSelector);
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.withdrawal));
        setupIbanSelector();
        setupAddIbanButton();
        setupSubmitButton();
    }

    private void setupIbanSelector() {
        binding.paymentTypeSpinner.setOnIbanSelectedListener((iban) -> {
            binding.paymentTypeSpinner.selectIban(iban.getId(), false);
            selectedIbanId = iban.getId();
            // Picking an account hides the label that withdraw shows when nothing was chosen.
            presenter.hideProgress();
        });
    }

    private void setupAddIbanButton() {
        // The country check runs at click time, so the dialog follows the profile's current
        // country.
        binding.paymentTypeSpinner.setOnAddIbanClickListener(() ->
                showAddIbanDialog(presenter.isOutsideUkraine()));
    }

    private void setupSubmitButton() {
        // Raw text goes to the presenter, which does all parsing and validation.
        binding.paymentsAddBtn.setOnClickListener(view ->
                presenter.withdraw(
                        binding.paymentsInputField.getText().toString(),
                        selectedIbanId));
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up button goes through the same guarded back path as the hardware back
            // button.
            presenter.handleBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onDestroy() {
        // Detach first so callbacks still pending after destruction reach the presenter's no-op
        // view.
        presenter.detach(this);
        super.onDestroy();
    }

    @Override public void setBalance(String formattedBalance) {
        binding.actionBarTitle.setText(formattedBalance);
    }

    @Override public void clearFieldError() {
        binding.paymentsInputLayout.setErrorEnabled(false);
    }

    @Override public void showFieldError(int errorMessageResId) {
        binding.paymentsInputLayout.setErrorEnabled(true);
        binding.paymentsInputLayout.setError(getString(errorMessageResId));
    }

    @Override public void setProgressVisible(boolean visible) {
        // labelText is what the presenter toggles as the progress indicator.
        binding.labelText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override public void hideContent() {
        binding.paymentsFrame.setVisibility(View.GONE);
    }

    @Override public void showContent() {
        // paymentsFrame stays visible while the write-off runs.
        binding.paymentsFrame.setVisibility(View.VISIBLE);
    }

    @Override public void showErrorToast(int errorMessageResId) {
        Toast.makeText(this, errorMessageResId, Toast.LENGTH_LONG).show();
    }


    @Override public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override public void showToast(int messageResId) {
        Toast.makeText(this, messageResId, Toast.LENGTH_LONG).show();
    }

    @Override public IbanSettingsBinding createBinding() {
        return IbanSettingsBinding.inflate(getLayoutInflater());
    }

    @Override public void finishWithReload() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_IS_RELOAD_NEEDED, true);
        // Tells the caller, through RESULT_OK and the reload extra, that the data changed.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == WITHDRAWAL_REQUEST_CODE) {
            presenter.loadIbans();
        }
    }

    /**
     * isValidator is true outside Ukraine: the field then takes text with an "Iban" hint under the
     * add_iban title, and otherwise it takes digits with the card-number hint under the add_card
     * title.
     */
    private void showAddIbanDialog(boolean isValidator) {
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_add_iban, null);
        EditText editText = (EditText) layout.findViewById(R.id.input_field);
        editText.setHint(isValidator ? "Iban" : getString(R.string.card_number));
        editText.setInputType(isValidator ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_NUMBER);
        // The filter applies in both modes and strips anything but Latin letters and digits.
        editText.setFilters(new InputFilter[]{ new IbanCharFilter() });
        // The dialog is not cancelable, so only the two buttons close it; cancel just hides the
        // keyboard and OK passes the text to the presenter.
        new AlertDialog.Builder(this)
                .setTitle(isValidator ? R.string.add_iban : R.string.add_card)
                .setView(layout)
                .setCancelable(false)
                .setNegativeButton(R.string.cancel, (dialog, which) ->
                        hideKeyboard())
                .setPositiveButton(android.R.string.ok, (dialog, i) ->
                        presenter.addIban(editText.getText().toString()))
                .create().show();
        // Focuses the field after the dialog is shown so typing goes straight into it.
        editText.requestFocus();
    }

    // Keeps only Latin letters and digits in the typed text.
    private static class IbanCharFilter implements InputFilter {
        /**
         * Matches any character outside A to Z, a to z and 0 to 9.
         */
        private static final Pattern NON_ALPHANUMERIC = Pattern.compile("[^A-Za-z0-9]");

        @Override public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // An empty replacement range, such as a deletion, is accepted as is.
            if (start >= end) {
                return null;
            }
            String input = source.subSequence(start, end).toString();
            String filtered = NON_ALPHANUMERIC.matcher(input).replaceAll("");
            // Returning null keeps the source unchanged; the shorter text is returned only when
            // something was stripped, so pasting "UA 12-3" inserts "UA123".
            if (filtered.length() == input.length()) {
                return null;
            }
            return filtered;
        }
    }

    @Override public void showIbans(List<Iban> ibans, String savedIbanId, Currency currency) {
        binding.paymentTypeSpinner.setIbans(ibans, 0.0, currency.getLocalizeName(this));
        // The first entry is the default, and a saved id from the presenter replaces it; with an
        // empty list and no saved id the previous value stays.
        if (ibans.size() > 0) {
            selectedIbanId = ibans.get(0).getId();
        }
        if (savedIbanId != null) {
            selectedIbanId = savedIbanId;
        }
        binding.paymentTypeSpinner.selectIban(selectedIbanId, false);
    }

    @Override public void exitScreen() {
        // Goes straight to the superclass because this class's onBackPressed routes to the
        // presenter, which would come back here.
        super.onBackPressed();
    }

    @Override public void injectDependencies() {
        // Lets the application component fill the injected presenter field.
        DriverApplication.getAppComponent().injectWithdrawalIbanDialog(this);
    }

}
