/*
 * Acts as the view for DriverStatusPresenter. onViewCreated inflates three reusable tab views
 * (free, active and pre orders), routes clicks and switch changes to presenter calls, and attaches
 * the fragment last; the presenter then pushes state back through the DriverStatusView callbacks
 * below. setOnline chooses which of two TabLayouts hosts the three tabs and builds a new pager
 * adapter. The shared tabSelectedListener keeps tab alpha, the pager page and the active flag of
 * the free and pre lists in step. The presenter field must be assigned before onAttach, which
 * calls refresh on it, and onDestroyView detaches it.
 */
package orders;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;

import app.ui.BaseFragment;

import app.ui.binding.CoordinatorScreenBinding2;

import support.dialog.SupportDialogs;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.List;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.api.dto.SupportInfoDto;
import ua.com.soltetec.driver.ui.MainActivity;
import ua.com.soltetec.driver.ui.account.AccountActivity;
import ua.com.soltetec.driver.ui.filters.FiltersActivity;
import ua.com.soltetec.driver.ui.fixLocation.FixLocationActivity;
import ua.com.soltetec.driver.utils.DimensionUtils;
import ua.com.soltetec.driver.utils.StringUtils;
import ua.com.soltetec.driver.utils.ThemeAttrs;

public class OrdersFragment2 extends BaseFragment<CoordinatorScreenBinding2> implements DriverStatusPresenter.DriverStatusView {

    /**
     * Package-private with no initializer, so OrdersFragmentBinder in the same package can assign
     * it; every listener and lifecycle call below dereferences it.
     */
    DriverStatusPresenter presenter;

    /**
     * Set in onAttach by casting the context, so hosting this fragment in any activity other than
     * MainActivity throws ClassCastException there.
     */
    private MainActivity activity;

    /**
     * Assigned by OrdersPagerAdapter when it creates page 0 and page 2, so both stay null until
     * the pager builds those pages; the tab listener null-checks them before calling setActive.
     */
    private OrdersFragment freeOrdersFragment;
    private OrdersFragment preOrdersFragment;
    private AlertDialog fixLocationDialog;
    private Dialog dialog;

    private TabLayout.Tab freeTab;
    private TabLayout.Tab activeTab;
    private TabLayout.Tab preTab;

    /**
     * Each tab's custom view is inflated once per view in onViewCreated, then reused by every
     * setOnline rebuild, whichever layout hosts the tabs.
     */
    private View preTabView;
    private ImageView preTabIcon;
    private View activeTabView;
    private ImageView activeTabIcon;
    private View freeTabView;
    private ImageView freeTabIcon;

    /**
     * Each badge group is hidden when its count is zero and shows the count text otherwise.
     */
    private View preBadgeView;
    private TextView preBadgeCount;
    private ImageView preBadgeIcon;
    private View activeBadgeView;
    private TextView activeBadgeCount;
    private ImageView activeBadgeIcon;
    private View freeBadgeView;
    private TextView freeBadgeCount;
    private ImageView freeBadgeIcon;

    private TextView preTabTitle;
    private TextView activeTabTitle;
    private TextView freeTabTitle;

    /**
     * False until the first setOnline call has built the tabs of the current view (reset in
     * onDestroyView), so that call always builds them even when the flag below already matches.
     */
    private boolean tabLayoutsReady;
    /**
     * True when the tabs live in binding.tabLayout (online), false when they live in
     * binding.secondaryTabs; the verification callbacks read it to choose which layout to show.
     */
    private boolean bottomTabsShown;

    @Override
    public void clearBanners() {
        // Removes the notification posted under id 3 through the compat manager of the host
        // activity.
        NotificationManagerCompat.from(activity).cancel(3);
    }

    @Override
    public CoordinatorScreenBinding2 createBinding(LayoutInflater inflater, ViewGroup container) {
        return CoordinatorScreenBinding2.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbar.setTitle("");
        activity.setupToolbar(binding.toolbar, false);
        // Inflated with no parent and attachToRoot false, so the views stay detached until
        // setOnline installs them as tab custom views.
        freeTabView = LayoutInflater.from(activity).inflate(R.layout.orders_tab_badge, null, false);
        activeTabView = LayoutInflater.from(activity).inflate(R.layout.orders_tab_badge, null, false);
        preTabView = LayoutInflater.from(activity).inflate(R.layout.orders_tab_badge, null, false);

        freeBadgeView = freeTabView.findViewById(R.id.view_badge);
        freeBadgeIcon = freeTabView.findViewById(R.id.icon);
        freeBadgeCount = freeTabView.findViewById(R.id.total_number);
        activeBadgeView = activeTabView.findViewById(R.id.view_badge);
        activeBadgeIcon = activeTabView.findViewById(R.id.icon);
        // Only the active tab's badge icon gets a fixed tint here; the free and pre badge tints
        // are set later by setFreeOrders and setOrdersCount from their active flag.
        activeBadgeIcon.setColorFilter(ContextCompat.getColor(activity, R.color.tab_icon_active_orders));
        activeBadgeCount = activeTabView.findViewById(R.id.total_number);
        preBadgeView = preTabView.findViewById(R.id.view_badge);
        preBadgeIcon = preTabView.findViewById(R.id.icon);
        preBadgeCount = preTabView.findViewById(R.id.total_number);

        freeTabTitle = freeTabView.findViewById(R.id.title);
        activeTabTitle = activeTabView.findViewById(R.id.title);
        preTabTitle = preTabView.findViewById(R.id.title);

        freeTabIcon = freeTabView.findViewById(R.id.tab_icon);
        freeTabIcon.setImageResource(R.drawable.ic_tab_free_orders);
        activeTabIcon = activeTabView.findViewById(R.id.tab_icon);
        activeTabIcon.setImageResource(R.drawable.ic_tab_active_orders);
        preTabIcon = preTabView.findViewById(R.id.tab_icon);
        preTabIcon.setImageResource(R.drawable.ic_tab_pre_orders);

        binding.filtersBadge.setOnClickListener(v -> startActivity(new Intent(activity, FiltersActivity.class)));
        binding.toggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.setAutoCapture(isChecked));
        binding.overlayFrame.setOnClickListener(v -> presenter.updateFeaturesLock());

        // One intent serves both buttons and opens AccountActivity on its profile tab by passing
        // the enum ordinal under "fragment_state".
        Intent accountIntent = new Intent(activity, AccountActivity.class);
        accountIntent.putExtra("fragment_state", AccountActivity.Tab.PROFILE.ordinal());
        binding.cancelButton.setOnClickListener(v -> startActivity(accountIntent));
        binding.secondaryButton.setOnClickListener(v -> startActivity(accountIntent));
        binding.tertiaryButton.setOnClickListener(v -> presenter.updateSupportInfo());
        binding.primaryButton.setOnClickListener(v -> presenter.updateSupportInfo());
        binding.actionsBar.setOnClickListener(v -> presenter.refreshFixedLocation());
        binding.enableSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.toggleOrdersMode(isChecked));
        // Clicking the banner only logs an analytics event; returning Unit.INSTANCE satisfies the
        // Kotlin function type the listener expects.
        binding.appBanner.setOnRedirectToInstallListener(() -> {
            DriverApplication.getInstance().logEvent("legacy_orders_banner_clicked");
            return kotlin.Unit.INSTANCE;
        });

        // Attaching comes last, so any callback the presenter makes on attach finds every view
        // field and listener already in place.
        presenter.attach(this);
    }

    @Override
    public void initViews() {
        DriverApplication.getAppComponent().injectSessionData(this);
    }

    @Override
    public void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        // A launch from a notification selects the free tab, because hideOrdersBadge selects
        // freeTab.
        if (intent.getBooleanExtra("is_from_notification", false)) {
            hideOrdersBadge();
        }
    }

    @Override
    public void showLockReason(String title, String date) {
        // The tooltip sits below the toggle button and shows the title and date joined by one
        // space; touches inside it do not dismiss it.
        SimpleTooltip dialog = new SimpleTooltip.Builder(requireContext())
                .contentView(R.layout.lock_reason_sheet, R.id.button)
                .text(title + " " + date)
                .dismissOnInsideTouch(false)
                .anchorView(binding.toggleButton)
                .gravity(Gravity.BOTTOM)
                .animated(true)
                .transparentOverlay(true)
                .build();

        dialog.show();
    }

    @Override
    public void showBalance(String text, boolean highlighted) {
        binding.hintText.setText(text);
        // A highlighted balance uses a fixed color resource, otherwise the color comes from the
        // current theme attribute.
        binding.hintText.setTextColor(highlighted ? ContextCompat.getColor(getContext(), R.color.status_text_highlight)
                : ThemeAttrs.resolveAttrData(getContext(), R.attr.status_text_color));
    }

    @Override
    public void setAutoCaptureEnabled(boolean autoCapture) {
        binding.toggleButton.setChecked(autoCapture);
        // The content frame is shown only while auto capture is on; setAutoCaptureState further
        // requires a positive filter count.
        binding.contentFrame.setVisibility(autoCapture ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setManualLocation(boolean isManual) {
        binding.actionsBar.setVisibility(isManual ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLocationFixed(boolean isFixed) {
        if (isFixed) {
            binding.actionsBar.setBackgroundColor(ThemeAttrs.resolveAttrData(getContext(), R.attr.fixed_location_background));
            binding.subtitleText.setText(getString(R.string.location_fixed));
            binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_place_default, 0, 0, 0);
        } else {
            binding.actionsBar.setBackgroundColor(ThemeAttrs.resolveAttrData(getContext(), R.attr.panel_background));
            binding.subtitleText.setText(getString(R.string.location_auto));
            binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_location_auto, 0, 0, 0);
        }
    }

    @Override
    public void setFixedLocationVisible(boolean fixed) {
        // When the location is fixed, a dialog offers to unfix it through the presenter or to
        // change it in FixLocationActivity. Any earlier dialog is dismissed first, so at most one
        // is showing; when not fixed, FixLocationActivity opens directly.
        if (fixed) {
            if (fixLocationDialog != null) {
                fixLocationDialog.dismiss();
            }
            fixLocationDialog = new AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.location_fixed)
                    .setMessage(R.string.fixed_location_message)
                    .setCancelable(true)
                    .setPositiveButton(R.string.unfix_location, (dialog, which) -> presenter.unfixLocation())
                    .setNegativeButton(R.string.change_location, (dialog, which) -> startActivity(new Intent(getActivity(), FixLocationActivity.class)))
                    .create();
            fixLocationDialog.show();
        } else {
            startActivity(new Intent(getActivity(), FixLocationActivity.class));
        }
    }

    @Override
    public void showRejectReason(int rejectOptions, String customReject) {
        // The reject reason takes over the main panel and hides the other two state panels.
        binding.mainPanel.setVisibility(View.VISIBLE);
        binding.linearContainer.setVisibility(View.GONE);
        binding.sidePanel.setVisibility(View.GONE);

        StringBuilder rejectReason = new StringBuilder();
        if (rejectOptions > 0) {
            // each set bit of the mask selects one of eight predefined reject reasons
            for (int i = 0; i < 8; i++) {
                // Shifting binds tighter than the bitwise and, so this reads bit i. For example,
                // rejectOptions 5 (binary 101) sets bits 0 and 2, which add reject_option_1 and
                // reject_option_3, each on a new line; bits above 7 are ignored.
                int selected = rejectOptions >>> i & 1;
                if (selected == 1) {
                    int reasonIndex = i + 1;
                    String reasonName = "reject_option_" + reasonIndex;

                    // The string resource is looked up by its name at runtime, so the eight
                    // reasons must exist as reject_option_1 to reject_option_8.
                    int id = activity.getResources().getIdentifier(reasonName, "string", activity.getPackageName());
                    rejectReason.append("\n").append(activity.getString(id));
                }
            }
        }

        // Custom text alone replaces the list; with both, the custom text follows the list on a
        // new line; without custom text the list is shown alone, which is an empty string when no
        // bits are set. When bits are set, the text starts with a newline.
        if (!StringUtils.isEmpty(customReject)) {
            if (StringUtils.isEmpty(rejectReason.toString())) {
                binding.emptyText.setText(customReject);
            } else {
                binding.emptyText.setText(rejectReason.append("\n").append(customReject).toString());
            }
        } else {
            binding.emptyText.setText(rejectReason.toString());
        }
    }

    @Override
    public void hideOrdersBadge() {
        // Selecting a tab fires tabSelectedListener, which moves the pager. This relies on
        // setOnline having created freeTab; showOrdersBadge likewise relies on activeTab.
        freeTab.select();
    }

    @Override
    public void showOrdersBadge() {
        activeTab.select();
    }

    @Override
    public void setAutoCaptureState(boolean haveFilters, int count, int total, int ordersLimit, boolean locked) {
        // The badge count and the bound passed to setBadgeViewCircle come straight from the
        // presenter, and the title shows the total.
        binding.filtersBadge.setVisibility(haveFilters ? View.VISIBLE : View.GONE);
        binding.filtersBadge.setCount(count);
        binding.filtersBadge.setBadgeViewCircle(ordersLimit);

        binding.titleText.setText(String.valueOf(total));
        // The content frame needs both a positive count and a checked toggle.
        binding.contentFrame.setVisibility(count > 0 && binding.toggleButton.isChecked() ? View.VISIBLE : View.GONE);
        binding.toggleButton.setCompoundDrawablesWithIntrinsicBounds(locked ? R.drawable.ic_auto_capture_locked : R.drawable.ic_auto_capture, 0, 0, 0);
        binding.toggleButton.setEnabled(!locked);
        // While locked, the toggle is disabled and the overlay is shown; its click calls
        // updateFeaturesLock. A toggle that is still checked is switched off through
        // setAutoCaptureEnabled, which also hides the content frame.
        binding.overlayFrame.setVisibility(locked ? View.VISIBLE : View.GONE);
        if (binding.toggleButton.isChecked() && locked) {
            setAutoCaptureEnabled(false);
        }
    }

    @Override
    public void showSupportPrompt() {
        // Both buttons that request support info are hidden.
        binding.tertiaryButton.setVisibility(View.GONE);
        binding.primaryButton.setVisibility(View.GONE);
    }

    @Override
    public void setFreeOrders(int count, boolean active) {
        // The free tab badge hides at zero; the icon is tinted tab_icon_active when active,
        // otherwise white.
        freeBadgeView.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        final int color = active ? R.color.tab_icon_active : android.R.color.white;
        freeBadgeIcon.setColorFilter(ContextCompat.getColor(activity, color));
        freeBadgeCount.setText(String.valueOf(count));
    }

    @Override
    public void setOrdersTotal(int orders) {
        // Drives the badge of the active orders tab; its tint was fixed in onViewCreated.
        activeBadgeView.setVisibility(orders == 0 ? View.GONE : View.VISIBLE);
        activeBadgeCount.setText(String.valueOf(orders));
    }

    @Override
    public void setOrdersCount(int orders, boolean active) {
        // Drives the badge of the pre-orders tab, with the same zero and tint rules as
        // setFreeOrders.
        preBadgeView.setVisibility(orders == 0 ? View.GONE : View.VISIBLE);
        final int color = active ? R.color.tab_icon_active : android.R.color.white;
        preBadgeIcon.setColorFilter(ContextCompat.getColor(activity, color));
        preBadgeCount.setText(String.valueOf(orders));
    }

    @Override
    public void setOnline(boolean isOnline) {
        // Tabs are rebuilt on the first call for this view or when the online flag changes; a
        // repeated call with the same value returns without touching the tabs.
        if (!tabLayoutsReady || bottomTabsShown != isOnline) {
            tabLayoutsReady = true;
            bottomTabsShown = isOnline;
            // Both layouts are cleared because the same three custom views are attached to fresh
            // tabs in whichever layout is chosen.
            binding.secondaryTabs.removeAllTabs();
            binding.tabLayout.removeAllTabs();

            binding.secondaryTabs.setVisibility(isOnline ? View.GONE : View.VISIBLE);
            binding.tabLayout.setVisibility(isOnline ? View.VISIBLE : View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.viewPager.getLayoutParams();
            // Online shows the bottom tabLayout and gives the pager a 56dp bottom margin; offline
            // shows secondaryTabs and removes the margin.
            layoutParams.setMargins(0, 0, 0, isOnline ? DimensionUtils.dpToPx(56) : 0);
            binding.viewPager.setLayoutParams(layoutParams);
            TabLayout tabLayout = isOnline ? binding.tabLayout : binding.secondaryTabs;
            // Tabs are added in the order free, active, pre, giving positions 0, 1 and 2; the
            // alpha switches, the listener and the adapter all rely on this order.
            freeTab = tabLayout.newTab();
            activeTab = tabLayout.newTab();
            preTab = tabLayout.newTab();
            freeTab.setCustomView(freeTabView);
            activeTab.setCustomView(activeTabView);
            preTab.setCustomView(preTabView);
            if (isOnline) {
                binding.tabLayout.addTab(freeTab);
                binding.tabLayout.addTab(activeTab);
                binding.tabLayout.addTab(preTab);
            } else {
                binding.secondaryTabs.addTab(freeTab);
                binding.secondaryTabs.addTab(activeTab);
                binding.secondaryTabs.addTab(preTab);
            }

            // Each rebuild installs a new adapter sized by the tab count (three) and a page-change
            // listener that selects the matching tab when the user swipes.
            binding.viewPager.setAdapter(new OrdersPagerAdapter(getChildFragmentManager(), (isOnline ? binding.tabLayout : binding.secondaryTabs).getTabCount()));
            binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(isOnline ? binding.tabLayout : binding.secondaryTabs));

            // All tabs are dimmed to 0.5, then the pager's current page is restored to full
            // opacity.
            freeTabIcon.setAlpha(0.5f);
            freeTabTitle.setAlpha(0.5f);
            activeTabIcon.setAlpha(0.5f);
            activeTabTitle.setAlpha(0.5f);
            preTabIcon.setAlpha(0.5f);
            preTabTitle.setAlpha(0.5f);

            switch (binding.viewPager.getCurrentItem()) {
                case 0:
                    freeTabIcon.setAlpha(1f);
                    freeTabTitle.setAlpha(1f);
                    break;

                case 1:
                    activeTabIcon.setAlpha(1f);
                    activeTabTitle.setAlpha(1f);
                    break;

                case 2:
                    preTabIcon.setAlpha(1f);
                    preTabTitle.setAlpha(1f);
                    break;
            }

            binding.secondaryTabs.addOnTabSelectedListener(tabSelectedListener);
            binding.tabLayout.addOnTabSelectedListener(tabSelectedListener);
        }
    }

    /**
     * Registered on both layouts. On selection it brightens the tab at that position, moves the
     * pager to the same index, and marks only the matching list among free (0) and pre (2) as
     * active; the active-orders list is not tracked, so it is never toggled.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            switch (tab.getPosition()) {
                case 0:
                    freeTabIcon.setAlpha(1f);
                    freeTabTitle.setAlpha(1f);
                    break;

                case 1:
                    activeTabIcon.setAlpha(1f);
                    activeTabTitle.setAlpha(1f);
                    break;

                case 2:
                    preTabIcon.setAlpha(1f);
                    preTabTitle.setAlpha(1f);
                    break;
            }

            binding.viewPager.setCurrentItem(tab.getPosition());
            if (freeOrdersFragment != null) {
                freeOrdersFragment.setActive(tab.getPosition() == 0);
            }
            if (preOrdersFragment != null) {
                preOrdersFragment.setActive(tab.getPosition() == 2);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Dims the deselected tab back to 0.5, matching the default applied in setOnline.
            switch (tab.getPosition()) {
                case 0:
                    freeTabIcon.setAlpha(0.5f);
                    freeTabTitle.setAlpha(0.5f);
                    break;

                case 1:
                    activeTabIcon.setAlpha(0.5f);
                    activeTabTitle.setAlpha(0.5f);
                    break;

                case 2:
                    preTabIcon.setAlpha(0.5f);
                    preTabTitle.setAlpha(0.5f);
                    break;
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    @Override
    public void setVerificationPending(boolean verified) {
        // Verified shows the tab layout matching bottomTabsShown and hides linearContainer;
        // unverified hides both tab layouts and shows linearContainer. The side and main panels
        // are hidden either way.
        binding.secondaryTabs.setVisibility(verified && !bottomTabsShown ? View.VISIBLE : View.GONE);
        binding.tabLayout.setVisibility(verified && bottomTabsShown ? View.VISIBLE : View.GONE);
        binding.linearContainer.setVisibility(verified ? View.GONE : View.VISIBLE);
        binding.sidePanel.setVisibility(View.GONE);
        binding.mainPanel.setVisibility(View.GONE);
    }

    @Override
    public void setVerifiedState(boolean verified) {
        // Same tab handling as setVerificationPending, but when unverified the side panel is shown
        // instead of linearContainer.
        binding.secondaryTabs.setVisibility(verified && !bottomTabsShown ? View.VISIBLE : View.GONE);
        binding.tabLayout.setVisibility(verified && bottomTabsShown ? View.VISIBLE : View.GONE);
        binding.sidePanel.setVisibility(verified ? View.GONE : View.VISIBLE);
        binding.linearContainer.setVisibility(View.GONE);
        binding.mainPanel.setVisibility(View.GONE);
    }

    @Override
    public void setButtonState(boolean driverState, int reason) {
        // Only the switch state is applied; setting it can fire the listener that calls
        // presenter.toggleOrdersMode.
        binding.enableSwitch.setChecked(driverState);
    }

    @Override
    public void setRecruitment(boolean isRecruitment) {
        // The footer is hidden during recruitment and shown otherwise.
        binding.footerFrame.setVisibility(isRecruitment ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setBadgeCount(boolean isCount, String text) {
        binding.footerText.setText(text);
        binding.footerText.setVisibility(isCount ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLegacyBanner() {
        binding.appBanner.setVisibility(View.VISIBLE);
    }

    @Override
    public void setModeTitle(int stringRes) {
        binding.countText.setText(stringRes);
    }

    /**
     * The three title setters map to tabs by position: setTitle to free, setHintText to pre, and
     * setSecondaryTitle to active.
     */
    @Override
    public void setTitle(int titleRes) {
        freeTabTitle.setText(getString(titleRes));
    }

    @Override
    public void setHintText(int hintRes) {
        preTabTitle.setText(getString(hintRes));
    }

    @Override
    public void setSecondaryTitle(int stringRes) {
        activeTabTitle.setText(getString(stringRes));
    }

    private void showInfoDialog(String name, String email, List<SupportInfoDto.Phone> phones, String version, String phone, String message) {
        // A dialog is built only when phones or version is non-null; any previous dialog is
        // dismissed first so only one stays open.
        if (phones != null || version != null) {
            if (dialog != null) {
                dialog.dismiss();
            }

            String title = getString(R.string.support);
            // The body joins labelled lines built from the given strings, ending with a fixed
            // driver version text.
            String body = getString(R.string.support_email_body_text) + " " + name + "\n" +
                          getString(R.string.city_ui) + ": " + email + "\n" +
                          getString(R.string.ui_title_name_1) + ": " + phone + "\n" +
                          getString(R.string.support_email_version) + " " + message + "\n" +
                          getString(R.string.driver_version) + " 2.48.0";

            dialog = SupportDialogs.INSTANCE.createSupportDialog(requireActivity(), version, title, body, phones);
            dialog.show();
        }
    }

    @Override
    public void showSupportInfo(String name, String phone, String version, String message, List<SupportInfoDto.Phone> phones, String startTime) {
        // The arguments are passed in a different order: version fills the email parameter (the
        // city line), and startTime fills version (the gate and the dialog's second argument).
        // name, phone, message and phones keep their places.
        showInfoDialog(name, version, phones, startTime, phone, message);
    }

    /**
     * The page count is fixed when the adapter is built. Position 1 returns a fresh active-orders
     * list that is not kept in a field, and any position other than 0 to 2 yields null.
     */
    private class OrdersPagerAdapter extends FragmentStatePagerAdapter {
        private int count;
        private boolean activated;

        OrdersPagerAdapter(FragmentManager fm, int count) {
            super(fm);
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    freeOrdersFragment = OrdersFragment.newInstance(ActiveOrdersPresenter.OrderListMode.Free);
                    // Only the first free or pre page this adapter creates starts active. For
                    // example, when the pager creates page 0 first, the free list is set active,
                    // and a pre list created later stays inactive until its tab is selected.
                    if (!activated) {
                        freeOrdersFragment.setActive(true);
                    }
                    activated = true;
                    return freeOrdersFragment;
                case 1:
                    return OrdersFragment.newInstance(ActiveOrdersPresenter.OrderListMode.Active);

                case 2:
                    preOrdersFragment = OrdersFragment.newInstance(ActiveOrdersPresenter.OrderListMode.Pre);
                    if (!activated) {
                        preOrdersFragment.setActive(true);
                    }
                    activated = true;
                    return preOrdersFragment;
            }
            return null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter is refreshed here and again on every onResume.
        activity = (MainActivity) context;
        presenter.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();
    }

    @Override
    public void onDestroyView() {
        // Detaches before the view goes away; clearing the flag makes the next setOnline rebuild
        // the tabs on the new binding even if the online state has not changed.
        presenter.detach(this);
        tabLayoutsReady = false;
        super.onDestroyView();
    }
}
