/*
 * Lists the driver's past orders in a paged RecyclerView under a toolbar with three filter tabs
 * and a fixed upgrade banner. ArchivePresenter owns the data: the adapter knows only a count and
 * asks the presenter to bind each row. The activity asks for the next page when a downward scroll
 * reaches the end. canLoadMore blocks repeat requests until the presenter reports a new count
 * through onCountChanged. Item taps open ArchiveOrderDetailsActivity with the order id.
 */
package ua.com.soltetec.driver.ui.archive;

import kotlin.Unit;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import base.BindingActivity;

import app.ui.binding.RecyclerScreenBinding;

import javax.inject.Inject;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.NewAppBanner;
import ua.com.soltetec.driver.utils.ThemeAttrs;

public class ArchiveActivity extends BindingActivity<RecyclerScreenBinding>
        implements ArchivePresenter.ArchiveView {

    @Inject ArchivePresenter presenter;

    private ArchiveAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Scratch values refreshed on each downward scroll and read only inside the scroll listener.
     */
    int visibleCount, totalCount;
    int firstVisibleItem;
    /**
     * Cleared when a next-page request is sent and set again in onCountChanged. The presenter
     * reports a count only after a successful load, so after a failure scrolling requests nothing
     * more, and the snackbar's retry calls the presenter directly.
     */
    private boolean canLoadMore = true;

    @Override
    public void injectDependencies() {
        DriverApplication.getAppComponent().injectArchiveActivity(this);
    }

    @Override
    public RecyclerScreenBinding createBinding() {
        return RecyclerScreenBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getRootView());
        setSupportActionBar(binding.titleBar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_archive);

        // Tabs are added before their listener is registered, so selecting the first tab during
        // creation triggers no reload; the initial load comes from attachView.
        setupTabs();
        setupList();
        setupBanner();

        // Attaching reloads with the presenter's current filter and calls onCountChanged at once,
        // so the adapter from setupList must already exist.
        presenter.attachView(this);
    }

    /**
     * Runs on create and again on every tab change. Each run replaces the layout manager and
     * adapter and adds one more scroll listener; every listener reads the layoutManager field, so
     * all of them measure the newest list.
     */
    private void setupList() {
        layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);

        // create adapter
        adapter = new ArchiveAdapter(this, presenter);
        binding.recyclerView.setAdapter(adapter);
        // requests the next page once the end of the list comes into view
        binding.recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                    {
                        if (dy > 0) // If scrolling down
                        {
                            visibleCount = layoutManager.getChildCount();
                            totalCount = layoutManager.getItemCount();
                            firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                            // Fires once the last item is on screen; for example, with 20 items, 6
                            // visible and the first visible at 14, 6 + 14 >= 20 holds.
                            if (canLoadMore
                                    && (visibleCount + firstVisibleItem >= totalCount)) {
                                canLoadMore = false;
                                presenter.loadNextPage();
                            }
                        }
                    }
                });
    }

    private void setupBanner() {
        NewAppBanner banner = new NewAppBanner(this);
        banner.setTitle(getString(R.string.warning_driver_upgrade));
        banner.setTitleColor(ThemeAttrs.resolveAttrData(this, R.attr.main_text_color));
        // The banner cannot be closed, and its install-redirect lambda logs an event and returns
        // Unit, as the Kotlin function type requires.
        banner.applyBackgroundColor(getResources().getColor(R.color.colorError, getTheme()));

        banner.setClosable(false);
        banner.setOnRedirectToInstallListener(
                () -> {
                    DriverApplication.getInstance().logEvent("archive_new_app_banner_clicked");
                    return Unit.INSTANCE;
                });
        binding.titleBar.appBar.addView(banner);
    }

    private void setupTabs() {
        binding.titleBar.tabLayout.setVisibility(View.VISIBLE);
        binding.titleBar.tabLayout.addTab(binding.titleBar.tabLayout.newTab().setText(R.string.text_tab_all));
        binding.titleBar.tabLayout.addTab(
                binding.titleBar.tabLayout.newTab().setText(R.string.text_tab_completed));
        binding.titleBar.tabLayout.addTab(
                binding.titleBar.tabLayout.newTab().setText(R.string.text_tab_canceled));

        binding.titleBar.tabLayout.addOnTabSelectedListener(
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // A fresh adapter starts at count zero, and then the presenter reloads
                        // with the tab's filter: null for all, true for the completed tab and
                        // false for the canceled tab.
                        setupList();
                        if (tab.getPosition() == 0) presenter.reload(null);
                        else if (tab.getPosition() == 1) presenter.reload(true);
                        else if (tab.getPosition() == 2) presenter.reload(false);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Passing this lets the presenter ignore a detach from an activity that is no longer its
        // view.
        presenter.detachView(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setLoading(boolean loading) {
        binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEmptyState(boolean empty) {
        binding.emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCountChanged(int count) {
        adapter.setItemCount(count);
        // Re-arms paging after every count update, including the reset to zero on reload.
        canLoadMore = true;
    }

    @Override
    public void openOrderDetails(long orderId) {
        startActivity(
                new Intent(this, ArchiveOrderDetailsActivity.class)
                        .putExtra("order_id", orderId));
    }

    @Override
    public void showMessage(String message, boolean showRetry, int retryTextRes) {
        // The snackbar is indefinite, so it stays until its action runs or something else
        // dismisses it.
        Snackbar snackbar = Snackbar.make(binding.content, message, Snackbar.LENGTH_INDEFINITE);
        if (showRetry)
            snackbar.setAction(
                    retryTextRes,
                    (v) -> {
                        // Retry requests the page after the last received token, regardless of
                        // canLoadMore.
                        presenter.loadNextPage();
                        snackbar.dismiss();
                    });
        snackbar.show();
    }

    @Override
    public void showMessageRes(int messageRes, boolean showRetry, int retryTextRes) {
        showMessage(getString(messageRes), showRetry, retryTextRes);
    }
}
