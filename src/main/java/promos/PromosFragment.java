/*
 * Screen that lists promo codes in a pull-to-refresh RecyclerView and implements PromosView, so
 * the presenter can drive loading, messages, row count and empty state. onAttach keeps the host
 * ParentActivity. onViewCreated wires the list, divider, refresh and banner listeners, then
 * attachView starts the first load. onDestroyView detaches before the base teardown, so later
 * presenter callbacks go to the presenter's no-op view.
 */
package promos;

import kotlin.Unit;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;

import base.ParentActivity;
import app.ui.BaseFragment;
import app.ui.binding.CoordinatorRefreshBinding;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;

public class PromosFragment extends BaseFragment<CoordinatorRefreshBinding> implements PromosPresenter.PromosView {

    /**
     * Package-visible so that PromosFragmentInjector can assign it. It must be set before
     * onViewCreated, which dereferences it.
     */
    PromosPresenter presenter;

    private PromoListAdapter adapter;
    /**
     * Set in onAttach and used in onViewCreated as the context for colors, layout manager, adapter
     * and theme lookups.
     */
    private ParentActivity activity;

    @Override
    public void initViews() {
        DriverApplication.getAppComponent().injectPaymentRepository(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorAccent));
        binding.refreshLayout.setOnRefreshListener(() -> presenter.refresh());

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter shares the presenter, which fills every row.
        adapter = new PromoListAdapter(activity, presenter);
        binding.recyclerView.setAdapter(adapter);

        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.colorButtonNormal, typedValue, true);
        // With resolveRefs true, data holds the final color value of the theme attribute.
        int colorButtonNormal = typedValue.data;

        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        // The cast requires the divider drawable to be a GradientDrawable; setColor then tints it
        // with the theme color.
        GradientDrawable divider = (GradientDrawable) ContextCompat.getDrawable(activity, R.drawable.divider_item_driver);
        divider.setColor(colorButtonNormal);
        itemDecoration.setDrawable(divider);
        binding.recyclerView.addItemDecoration(itemDecoration);

        binding.bannerView.setOnRedirectToInstallListener(() -> {
            DriverApplication.getInstance().logEvent("legacy_promos_banner_clicked");
            // The listener's Kotlin function type needs a Unit return value.
            return Unit.INSTANCE;
        });

        // Attached last, so callbacks such as updateCount find the adapter and bindings already
        // set up.
        presenter.attachView(this);
    }

    @Override
    public CoordinatorRefreshBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return CoordinatorRefreshBinding.inflate(inflater, container, false);
    }

    @Override
    public void hideLoading() {
        binding.progressBar.setVisibility(View.GONE);
        // This also stops the swipe spinner, which SwipeRefreshLayout starts on its own when the
        // user pulls.
        binding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        Snackbar.make(binding.coordinatorLayout, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showMessageRes(int messageResId) {
        showMessage(getString(messageResId));
    }

    @Override
    public void updateCount(int itemCount) {
        adapter.setItemCount(itemCount);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (ParentActivity) context;
    }

    @Override
    public void setEmptyState(boolean isEmpty) {
        // contentLayout is visible only when the list is empty.
        binding.contentLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Detaching before super sends any late callbacks to the no-op view instead of a torn-down
        // binding.
        presenter.detachView();
        super.onDestroyView();
    }
}
