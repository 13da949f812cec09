/*
 * Android screen for withdrawing to a card. It inflates the payment settings layout, attaches
 * itself to an injected CardWithdrawalPresenter and forwards user actions (card choice, add card,
 * submit, back) to it, while the presenter calls back into the CardView2 methods to update the
 * widgets. The selected card id is kept in this activity and sent with each withdraw call. Adding
 * a card opens AddCardActivity, and the card list reloads when that screen returns. A successful
 * withdrawal ends the screen with a result that tells the caller to reload.
 */
package ua.com.soltetec.driver.ui.transactions.withdrawals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.ui.BaseActivity2;
import app.ui.binding.PaymentSettingsBinding;

import java.util.List;

import javax.inject.Inject;

import ua.com.soltetec.countrydata.Currency;
import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.Card;
import ua.com.soltetec.driver.ui.payments.AddCardActivity;

public class WithdrawalDialogActivity extends BaseActivity2<PaymentSettingsBinding> implements CardWithdrawalPresenter.CardView2 {

    /**
     * Result extra set to true when the caller should refresh after a withdrawal.
     */
    private static final String EXTRA_IS_RELOAD_NEEDED = "is_reload_needed";
    /**
     * Request code used when launching the add-card screen, checked in onActivityResult.
     */
    private static final int WITHDRAWAL_REQUEST_CODE = 345;

    @Inject CardWithdrawalPresenter presenter;

    /**
     * Chosen card id, set from the loaded list, the saved default or the user's pick; null until
     * one of those happens.
     */
    private String selectedCardId;

    /**
     * Routed through the presenter so back is ignored while a withdrawal is being sent.
     */
    @Override public void onBackPressed() {
        presenter.handleBack();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getRootView());
        setSupportActionBar(binding.paymentsToolbar);
        binding.paymentsToolbar.setVisibility(View.VISIBLE);
        // The toolbar and binding are set up first, since attach calls setBalance straight away.
        presenter.attach(this);
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard when the screen opens.
        inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.withdrawal));
        setupCardSelector();
        setupAddCardButton();
        setupSubmitButton();
    }

    private void setupCardSelector() {
        binding.paymentTypeSpinner.setOnCardSelectedListener((card) -> {
            // Picking a card keeps the spinner and the local id in step and hides the label that
            // withdraw shows when no card was chosen.
            binding.paymentTypeSpinner.selectCard(card.getId(), false);
            selectedCardId = card.getId();
            presenter.hideProgress();
        });
    }

    private void setupAddCardButton() {
        binding.paymentTypeSpinner.setOnAddCardClickListener(this::startMainCard);
    }

    private void startMainCard() {
        startActivityForResult(new Intent(this, AddCardActivity.class), WITHDRAWAL_REQUEST_CODE);
    }

    private void setupSubmitButton() {
        // Passes the raw field text; parsing and validation happen in the presenter.
        binding.paymentsAddBtn.setOnClickListener(view ->
                presenter.withdraw(
                        binding.paymentsInputField.getText().toString(),
                        selectedCardId));
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            presenter.handleBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onDestroy() {
        // Detaches before teardown so pending callbacks reach the presenter's no-op view instead
        // of this destroyed screen.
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
        // labelText is the indicator the presenter toggles as progress; GONE also removes it from
        // the layout.
        binding.labelText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override public void hideContent() {
        // paymentsFrame is shown while a write-off is in flight and hidden when the response
        // arrives.
        binding.paymentsFrame.setVisibility(View.GONE);
    }

    @Override public void showContent() {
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

    @Override public PaymentSettingsBinding createBinding() {
        return PaymentSettingsBinding.inflate(getLayoutInflater());
    }

    @Override public void finishWithReload() {
        // The result intent carries the reload extra with RESULT_OK before the screen finishes.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_IS_RELOAD_NEEDED, true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == WITHDRAWAL_REQUEST_CODE) {
            // Reloads cards whenever the add-card screen returns, whatever its result code.
            presenter.loadCards();
        }
    }

    @Override public void showCards(List<Card> payment_cards, String selectedId, final Currency currency) {
        binding.paymentTypeSpinner.setCards(payment_cards, 0L, false, false, false, true, currency.getLocalizeName(this));
        // The first card is the default and a saved id replaces it; with cards A and B, a saved
        // "B" selects B and no saved id selects A. An empty list with no saved id keeps the
        // previous value.
        if (payment_cards.size() > 0) {
            selectedCardId = payment_cards.get(0).getId();
        }
        if (selectedId != null) {
            selectedCardId = selectedId;
        }
        binding.paymentTypeSpinner.selectCard(selectedCardId, false);
    }

    @Override public void exitScreen() {
        // Calls the superclass directly because this class's onBackPressed forwards to the
        // presenter, which would call back here again.
        super.onBackPressed();
    }

    @Override public void injectDependencies() {
        // Has the application component fill the injected presenter field.
        DriverApplication.getAppComponent().injectWithdrawalDialog(this);
    }

}
