/*
 * Screen listing reviews with endless scrolling: it builds a ReviewAdapter over the injected
 * presenter, attaches itself as the presenter's view, and answers presenter callbacks by switching
 * between the list, the empty state and the progress bar and by notifying the adapter. Scrolling
 * down to the end requests the next page, and a flag blocks further requests until onDataLoaded
 * arrives. The presenter is detached when the view is destroyed.
 */
package app.ui.reviews;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BindingActivity;
import app.ui.BaseFragment;
import app.ui.binding.ListLoadingBinding;
import receipts.ReceiptRepository;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;

public class ReviewsFragment extends BaseFragment<ListLoadingBinding> implements ReceiptRepository.View {

	/**
	 * Package-visible so ReviewsFragmentInjector can assign it; it must be set before
	 * onViewCreated uses it.
	 */
	ReceiptRepository presenter;
	private ReviewAdapter adapter;
	private LinearLayoutManager layoutManager;
	/**
	 * True means another page may be requested; it is cleared on each request and set again by
	 * onDataLoaded.
	 */
	private boolean loadingMore = true;
	int firstVisibleItem;
	int visibleItemCount;
	int totalItemCount;

	@Override
	public ListLoadingBinding createBinding(LayoutInflater inflater, ViewGroup container) {
		return ListLoadingBinding.inflate(inflater, container, false);
	}

	@Override
	public void initViews() {
		DriverApplication.getAppComponent().injectReviewsFragment(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		adapter = new ReviewAdapter((BindingActivity<?>) getActivity(), presenter);

		layoutManager = new LinearLayoutManager(getContext());

		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
		TypedValue typedValue = new TypedValue();
		// Divider drawable comes from a theme attribute
		getActivity().getTheme().resolveAttribute(R.attr.list_divider, typedValue, true);
		// With resolveRefs true, resolveAttribute yields the drawable's resourceId, which becomes
		// the divider.
		dividerItemDecoration.setDrawable(getResources().getDrawable(typedValue.resourceId));
		binding.recyclerView.addItemDecoration(dividerItemDecoration);

		binding.recyclerView.setNestedScrollingEnabled(false);
		binding.recyclerView.setHasFixedSize(false);
		binding.recyclerView.setLayoutManager(layoutManager);
		binding.recyclerView.setAdapter(adapter);
		binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

				// Only downward scrolls check for paging, so scrolling up never triggers a load.
				if (dy > 0) {
					visibleItemCount = layoutManager.getChildCount();
					totalItemCount = layoutManager.getItemCount();
					firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

					if (loadingMore) {
						// Triggers when the last visible row reaches the end; e.g. 6 visible rows
						// starting at index 14 of 20 give 20 >= 20.
						if (visibleItemCount + firstVisibleItem >= totalItemCount) {
							loadingMore = false;
							presenter.loadNextPage();
						}
					}

				}

			}
		});

		// Attached last, after the adapter is set, so presenter callbacks find a ready list.
		presenter.attachView(this);
	}

	@Override
	public void onDestroyView() {
		// Detached before super runs, so presenter callbacks stop first.
		presenter.detachView();
		super.onDestroyView();
	}

	@Override
	public void onDataLoaded(int count) {
		binding.contentLayout.setVisibility(View.GONE);
		binding.recyclerView.setVisibility(View.VISIBLE);
		// Re-arms paging and redraws all rows, since the presenter's list may have grown.
		loadingMore = true;
		adapter.notifyDataSetChanged();
	}
	@Override
	public void onItemRemoved(int position) {
		adapter.notifyItemRemoved(position);
	}

	@Override
	public void onItemChanged(int position) {
		adapter.notifyItemChanged(position);
	}

	@Override
	public void showEmptyState() {
		binding.recyclerView.setVisibility(View.GONE);
		binding.contentLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void showMessage(String str) {
		Toast.makeText(getActivity(), str, Toast.LENGTH_LONG).show();
	}

	@Override
	public void showMessage(int resId) {
		Toast.makeText(getActivity(), resId, Toast.LENGTH_LONG).show();
	}

	@Override
	public void setLoading(boolean show) {
		binding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE );
	}

}
