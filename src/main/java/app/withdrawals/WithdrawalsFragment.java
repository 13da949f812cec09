/*
 * Hosts the withdrawals list screen. It builds the RecyclerView with the adapter, attaches itself
 * as the presenter's view, and forwards end-of-list scrolls, add-button taps and dialog results to
 * the presenter. The presenter calls back to update the row count, the empty layout, messages and
 * which withdrawal dialog to open. The host activity is captured in onAttach and serves as the
 * context for the adapter, layout manager, network check and intents, so it must be set before
 * onViewCreated runs, which the fragment lifecycle ensures.
 */
package app.withdrawals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import app.ui.BaseActivity;
import app.ui.BaseFragment;
import app.ui.binding.ListScreenBinding;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.transactions.withdrawals.WithdrawalDialogActivity;
import ua.com.soltetec.driver.ui.transactions.withdrawals.WithdrawalIbanDialogActivity;
import ua.com.soltetec.driver.utils.NetworkUtils;

public class WithdrawalsFragment extends BaseFragment<ListScreenBinding> implements WithdrawalsPresenter.WithdrawalsView {

	public static WithdrawalsFragment newInstance() {
		return new WithdrawalsFragment();
	}

	WithdrawalsPresenter presenter;

	private WithdrawalsAdapter adapter;

	private BaseActivity host;

	private LinearLayoutManager layoutManager;
	// Requests the next page once the list is scrolled to its end.
	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			int visibleItemCount = layoutManager.getChildCount();
			int totalItemCount = layoutManager.getItemCount();
			int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

			// Fires once the last item is visible: 6 children shown from position 14 gives 20,
			// which reaches a total of 20. The second check skips the case where no position is
			// found and -1 comes back.
			if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
				// The loading and last-page checks keep repeated scroll events from starting a
				// second request for the same page.
				if (!presenter.isLoading() && !presenter.isLastPage()) {
					presenter.loadNextPage();
				}
			}
		}
	};

	@Override
	public void initViews() {
		DriverApplication.getAppComponent().injectWithdrawalsFragment(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		layoutManager = new LinearLayoutManager(host);
		adapter = new WithdrawalsAdapter(host, presenter);

		binding.recyclerView.setLayoutManager(layoutManager);
		binding.recyclerView.setAdapter(adapter);
		binding.addButton.setOnClickListener(v -> {
			if (NetworkUtils.isNetworkAvailable(host)) {
				presenter.onWithdrawClicked();
			} else {
				Toast.makeText(host, R.string.no_network_connection, Toast.LENGTH_LONG).show();
			}
		});

		binding.recyclerView.addOnScrollListener(scrollListener);

		// Attaching registers the presenter on the broadcast bus and starts the first page load,
		// so the adapter must already be set up to receive the count.
		presenter.attachView(this);

		// Returning false leaves the touch to the RecyclerView, so scrolling still works. The
		// button fades while a finger is down and comes back on lift.
		binding.recyclerView.setOnTouchListener((v, event) -> {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				binding.addButton.animate().alpha(0.3f).setDuration(200).start();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				binding.addButton.animate().alpha(1.0f).setDuration(200).start();
			}
			return false;
		});
	}

	@Override
	public void onDestroyView() {
		// Detaching before the binding goes away points the presenter back at its no-op view, so
		// late responses do not touch destroyed views.
		presenter.detachView(this);
		super.onDestroyView();
	}

	@Override
	public void showSnackbar(String text, boolean isError) {
		Snackbar.make(binding.coordinatorLayout, text, Snackbar.LENGTH_LONG).show();
	}

	@Override
	public ListScreenBinding createBinding(LayoutInflater inflater, ViewGroup container) {
		return ListScreenBinding.inflate(inflater, container, false);
	}

	@Override
	public void showMessageRes(int messageRes, boolean isError) {
		showSnackbar(getString(messageRes), isError);
	}

	@Override
	public void setProgressVisible(boolean isVisible) {
		binding.emptyLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void notifyItemsChanged(int itemsCount) {
		adapter.setItemCount(itemsCount);
	}

	@Override
	public void openWithdrawalDialog() {
		// Request code 1 is shared with the IBAN dialog, so onActivityResult handles both dialogs
		// the same way.
		startActivityForResult(new Intent(host, WithdrawalDialogActivity.class), 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				// The list reloads only when the dialog returns the reload flag; a missing flag
				// leaves the list as it is.
				if (data.getBooleanExtra("is_reload_needed", false)) {
					presenter.reload();
				}
			}
		}
	}

	@Override
	public void openIbanDialog() {
		startActivityForResult(new Intent(host, WithdrawalIbanDialogActivity.class), 1);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		host = (BaseActivity) context;
	}
}
