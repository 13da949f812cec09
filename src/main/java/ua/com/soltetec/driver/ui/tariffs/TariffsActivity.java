/*
 * Screen that lists the tariffs for the account's city. onCreate sets up the layout and toolbar,
 * then attaches to the presenter, which loads tariffs and calls back into the TariffsView methods
 * here to toggle loading, clear, fill the list or show an empty or error state. Detaching in
 * onDestroy hands the presenter its no-op view.
 */
package ua.com.soltetec.driver.ui.tariffs;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import app.ui.BaseActivity2;
import app.ui.binding.CoordinatorScreenBinding;

import java.util.Objects;

import javax.inject.Inject;

import ua.com.soltetec.countrydata.Currency;
import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.Tariff;
import ua.com.soltetec.driver.ui.view.TariffView;

public class TariffsActivity extends BaseActivity2<CoordinatorScreenBinding> implements TariffsPresenter.TariffsView {

	/**
	 * Must be set before onCreate reaches attachView.
	 */
	@Inject
	TariffsPresenter presenter;

	@Override
	public void showTariffs(Tariff[] rates, Currency currency) {
		// Adds rows without removing old ones, since the presenter calls clear() first; each row
		// is shown expanded, with commission and not clickable.
		if (rates != null) {
			for (Tariff rate : rates) {
				TariffView rateView = new TariffView(this);
				rateView.setPriceVisible(true);
				rateView.setSelectable(true);
				rateView.setExpandable(true);
				rateView.setWithCommission(true);
				rateView.setClickable(false);
				rateView.setDetailsExpanded(true, false);
				rateView.bindTariff(rate, currency.getLocalizeName(this));
				rateView.setPrice(rate.details.costBase, 0.0, true);
				rateView.setVisibility(View.VISIBLE);
				binding.listLayout.addView(rateView);
			}
		}
	}

	@Override
	public void showError(String message) {
		// LENGTH_INDEFINITE keeps the message on screen until it is dismissed or replaced.
		Snackbar.make(binding.coordinatorLayout, message, Snackbar.LENGTH_INDEFINITE).show();
	}

	@Override
	public void showErrorResource(int messageResource) {
		showError(getString(messageResource));
	}

	@Override
	public void showEmpty() {
		binding.titleText.setVisibility(View.VISIBLE);
	}

	@Override
	public void setLoading(boolean loading) {
		// The list and the progress bar are never visible at the same time.
		binding.listLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
		binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	@Override
	public void clear() {
		// Undoes showEmpty and drops rows left from an earlier load.
		binding.titleText.setVisibility(View.GONE);
		binding.listLayout.removeAllViews();
	}

	@Override
	public void injectDependencies() {
		DriverApplication.getAppComponent().injectTariffsActivity(this);
	}

	@Override
	public CoordinatorScreenBinding createBinding() {
		return CoordinatorScreenBinding.inflate(getLayoutInflater());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Content view and toolbar are set before attachView, because attaching can call
		// setLoading at once, and that uses the binding.
		setContentView(getRootView());
		setSupportActionBar(binding.statusBar.toolbar);
		// requireNonNull fails fast if there is no support action bar.
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.tariffs);
		presenter.attachView(this);
	}

	@Override
	protected void onDestroy() {
		// Detached before super so that later presenter callbacks reach the no-op view.
		presenter.detachView(this);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The up arrow closes the screen, and the item is still passed to super.
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

}
