/*
 * Shows the transaction list in a swipe-to-refresh RecyclerView and acts as the presenter's view.
 * On view creation it builds the adapter and sticky-header decoration around the injected
 * presenter, adds an endless-scroll listener, and attaches to the presenter, which starts loading.
 * It detaches again in onDestroyView. Row counts arrive through updateCount, which also re-arms
 * paging, and messages appear as snackbars.
 */
package transactions;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import app.ui.BaseFragment;
import app.ui.binding.RefreshListBinding;

import transactions.TransactionsPresenter.TransactionsView;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.transactions.TransactionsActivity;

public class TransactionsFragment extends BaseFragment<RefreshListBinding> implements TransactionsView {
    private TransactionsActivity activity;
    private TransactionsAdapter adapter;
    /**
     * Cleared when scrolling requests a page and set again by updateCount, so scrolling asks for
     * at most one page between count updates.
     */
    private boolean canLoadMore = true;
    private int firstVisibleItem;
    private LinearLayoutManager layoutManager;
    private int lastVisibleItem;
    TransactionsPresenter presenter;
    private int totalItemCount;

    @Override
    public void initViews() {
        DriverApplication.getAppComponent().injectDeviceInfoStore(this);
    }
    @Override
    public void setEmptyVisible(boolean show) {
        binding.messageText.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The adapter goes both to the decoration and to the RecyclerView, since it also supplies
        // the header callbacks.
        adapter = new TransactionsAdapter(activity, presenter);
        layoutManager = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new StickyHeaderDecoration(adapter));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    // Here firstVisibleItem holds the attached child count and lastVisibleItem the
                    // first visible position. Their sum reaching the item count means the list end
                    // is on screen. For example, 8 children from position 42 of 50 give 50 >= 50
                    // and request the next page.
                    firstVisibleItem = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    lastVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if (canLoadMore && firstVisibleItem + lastVisibleItem >= totalItemCount) {
                        canLoadMore = false;
                        presenter.loadNextPageIfNeeded();
                    }
                }
            }
        });
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.refreshLayoutColor));
        binding.refreshLayout.setOnRefreshListener(() -> presenter.refresh());
        presenter.attachView(this);
    }
    @Override
    public void showMessage(String message, boolean isProgress) {
        Snackbar.make(binding.coordinatorLayout, message, Snackbar.LENGTH_LONG).show();
    }
    @Override
    public RefreshListBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return RefreshListBinding.inflate(layoutInflater, viewGroup, false);
    }
    @Override
    public void hideRefreshing() {
        binding.refreshLayout.setRefreshing(false);
    }
    @Override
    public void showRefreshing() {
        binding.refreshLayout.setRefreshing(true);
    }
    @Override
    public void updateCount(int count) {
        adapter.setTotalCount(count);
        // A new count means the previous request finished, so scrolling may request again.
        canLoadMore = true;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a TransactionsActivity; any other host throws
        // ClassCastException.
        activity = (TransactionsActivity) context;
    }
    @Override
    public void openTransactionDetails(long transactionId) {
        activity.openArchiveOrder(transactionId);
    }
    @Override
    public void onDestroyView() {
        // Detaching clears the presenter's rows and paging state and swaps in its no-op view, so
        // later callbacks do not touch this destroyed binding.
        presenter.detachView(this);
        super.onDestroyView();
    }
    @Override
    public void showMessageRes(int resId, boolean isProgress) {
        showMessage(getString(resId), isProgress);
    }
}
