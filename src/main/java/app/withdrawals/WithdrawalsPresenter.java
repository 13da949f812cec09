/*
 * Loads withdrawals page by page from OrderService and keeps them for the list screen. attachView
 * registers on the broadcast bus and loads the first page. The fragment's scroll listener asks for
 * later pages through loadNextPage, and each response appends items, stores the next page token
 * and reports the new count. A null token means no more pages, and the loading flag marks a
 * request in flight. Rows are filled on demand through bindItem, and a no-op view stands in
 * whenever no fragment is attached, so callbacks always have a target.
 */
package app.withdrawals;

import org.greenrobot.eventbus.Subscribe;

import app.ui.BasePresenter;

import events.ConnectionEvent2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import ua.com.soltetec.countrydata.Currency;
import ua.com.soltetec.driver.core.WithdrawalItem;
import ua.com.soltetec.driver.core.Withdrawals;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.utils.DecimalFormatter;

public class WithdrawalsPresenter extends BasePresenter {

	private OrderService service;
	private ProfileService accountService;
	private IBroadcast broadcastBus;

	/**
	 * Starts as the no-op view, so calls made before attach or after detach do nothing.
	 */
	private WithdrawalsView view = new EmptyWithdrawalsView();
	private List items;
	/**
	 * Null both before the first response and after the last page. isLastPage therefore reports
	 * true until the first page arrives, which keeps the scroll listener from paging early.
	 */
	private String nextPageToken;
	private boolean loading;

	public WithdrawalsPresenter(OrderService service, ProfileService accountService, IBroadcast broadcastBus) {
		this.service = service;
		this.accountService = accountService;
		this.broadcastBus = broadcastBus;
		items = new ArrayList<>();
	}

	@Override
	protected void onErrorResource(int resId, boolean isError) {
		view.showMessageRes(resId, isError);
	}

	@Override
	protected void onError(String text, boolean isError) {
		view.showSnackbar(text, isError);
	}

	void attachView(WithdrawalsView view) {
		this.view = view;
		broadcastBus.register(this);
		loadFirstPage();
	}

	void detachView(WithdrawalsView view) {
		// Only the attached view can detach, so a stale fragment's onDestroyView cannot unregister
		// a newer one. The item list is dropped, but the page token is kept.
		if (this.view == view) {
			broadcastBus.unregister(this);
			this.view = new EmptyWithdrawalsView();
			this.items = new ArrayList<>();
		}
	}

	boolean isLastPage() {
		return nextPageToken == null;
	}

	boolean isLoading() {
		return loading;
	}

	void loadNextPage() {
		if (nextPageToken != null) {
			// Set before the request so scroll events during it do not start another; the callback
			// clears it whatever the outcome.
			loading = true;
			service.loadWithdrawals(nextPageToken, wrapCallback(response -> {
				if (response.success && response.data != null) {
					Withdrawals item = (Withdrawals) response.data;
					this.nextPageToken = item.getNextPageToken();
					Collections.addAll(items, item.getItems());

					this.view.notifyItemsChanged(items.size());
					// The empty layout shows only when no items exist at all after appending.
					this.view.setProgressVisible(items.isEmpty());
				}
				loading = false;
			}));
		}
	}

	void onWithdrawClicked() {
		// Country code UA opens the plain withdrawal dialog; every other country opens the IBAN
		// dialog.
		if (accountService.getCountry().getCode().equals("UA")) {
			view.openWithdrawalDialog();
		} else {
			view.openIbanDialog();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ConnectionEvent2 event) {
		// On regaining connection, the list reloads only if nothing is shown, for example after a
		// failed first load; a filled list is left alone.
		if (event.connected && items.isEmpty()) {
			reload();
		}
	}

	void bindItem(WithdrawalsView.WithdrawalItemView viewHolder, int position) {
		WithdrawalItem item = (WithdrawalItem) items.get(position);
		viewHolder.setDate(item.getCreated());
		viewHolder.setStatus(item.getStatus());
		// The currency symbol is looked up by the item's currency code and passed to the formatter
		// together with the amount.
		String formattedCurrency = Currency.Companion.findByCode(item.getCurrencyCode()).getSymbol();
		String amount = DecimalFormatter.formatWithUnitPrefix(item.getAmount(), formattedCurrency);
		viewHolder.setAmount(amount);
		viewHolder.setExternal(item.isExternal());
	}

	void reload() {
		items = new ArrayList<>();
		nextPageToken = null;
		// Reporting zero first empties the list on screen before the new first page arrives.
		view.notifyItemsChanged(items.size());
		loadFirstPage();
	}

	private void loadFirstPage() {
		loading = true;
		service.loadWithdrawals(wrapCallback(response -> {
			if (response.success && response.data != null) {
				Withdrawals withdrawals = (Withdrawals) response.data;
				this.nextPageToken = withdrawals.getNextPageToken();
				Collections.addAll(items, withdrawals.getItems());

				this.view.notifyItemsChanged(items.size());
				this.view.setProgressVisible(items.isEmpty());
			} else {
				// A failed first load shows the empty layout, whereas a failed later page changes
				// nothing on screen.
				view.setProgressVisible(true);
			}
			loading = false;
		}));
	}

	private class EmptyWithdrawalsView implements WithdrawalsView {
		@Override
		public void showMessageRes(int messageRes, boolean isError) {
		}

		@Override
		public void showSnackbar(String text, boolean isError) {
		}

		@Override
		public void setProgressVisible(boolean isVisible) {
		}

		@Override
		public void notifyItemsChanged(int itemsCount) {
		}

		@Override
		public void openWithdrawalDialog() {
		}

		@Override
		public void openIbanDialog() {
		}
	}


	public interface WithdrawalsView {
		void showMessageRes(int messageRes, boolean isError);
		void showSnackbar(String text, boolean isError);
		void setProgressVisible(boolean isVisible);
		void notifyItemsChanged(int itemsCount);
		void openWithdrawalDialog();
		void openIbanDialog();

		public interface WithdrawalItemView {
			void setDate(Date created);
			void setStatus(int status);
			void setAmount(String amount);
			void setExternal(boolean isExternal);
		}
	}
}
