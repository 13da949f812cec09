/*
 * Shows the driver's account as a toolbar over a tab strip and a swipeable pager, with one page
 * per Tab value: statistics, profile, payment methods and reviews. The tab strip and the pager are
 * wired both ways, so moving either one moves the other. Back and home both close through
 * AccountPresenter, which finishes the activity only while it is attached. An optional intent
 * extra picks the starting page.
 */
package ua.com.soltetec.driver.ui.account;

import base.FragmentContainerActivity;

import app.ui.binding.TabsScreenBinding;

import app.ui.reviews.ReviewsFragment;

import app.payment.PaymentMethodsFragment;

import profile.FilterHost;

import stats.ui.StatsFragment;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

import ua.com.soltetec.driver.DriverApplication;

public class AccountActivity extends FragmentContainerActivity<TabsScreenBinding>
        implements AccountPresenter.AccountView {

    @Override
    public void injectDependencies() {
        DriverApplication.getAppComponent().injectAccountActivity(this);
    }

    @Override
    protected int getContainerId() {
        return 0;
    }

    @Override
    public TabsScreenBinding createBinding() {
        return TabsScreenBinding.inflate(getLayoutInflater());
    }

    @Inject
    AccountPresenter presenter;
    /**
     * Moves the pager when a tab is tapped; the opposite direction comes from the page-change
     * listener added in onCreate.
     */
    private TabLayout.OnTabSelectedListener tabListener =
            new TabLayout.OnTabSelectedListener() {

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    binding.viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }
            };

    /**
     * Order matters: getItem maps pager positions to these values by ordinal, and the
     * fragment_state extra carries an ordinal, so reordering changes which page opens.
     */
    public enum Tab {STATISTIC, PROFILE, REQUISITES, BLACK_LIST}

    /**
     * Back goes through the presenter, so it shares one close path with the home button.
     */
    @Override
    public void onBackPressed() {
        presenter.close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getRootView());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The page count is the number of tabs in the inflated layout, so that count must not
        // exceed the four Tab values or getItem would index past the enum.
        binding.viewPager.setAdapter(
                new AccountPagerAdapter(getSupportFragmentManager(), binding.tabLayout.getTabCount()));
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.addOnTabSelectedListener(tabListener);
        presenter.attachView(this);

        // The extra is a Tab ordinal; for example, 2 opens the payment methods page. Without the
        // extra, the pager stays on its first page.
        if (getIntent().hasExtra("fragment_state")) {
            int tab =
                    getIntent()
                            .getIntExtra(
                                    "fragment_state", Tab.STATISTIC.ordinal());
            binding.viewPager.setCurrentItem(tab);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes through the presenter but still falls through to super for the return value.
        if (item.getItemId() == android.R.id.home) presenter.close();
        return super.onOptionsItemSelected(item);
    }

    private class AccountPagerAdapter extends FragmentPagerAdapter {

        private int tabCount;

        AccountPagerAdapter(FragmentManager fm, int tabCount) {
            super(fm);
            this.tabCount = tabCount;
        }

        @Override
        public int getCount() {
            return tabCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Position maps to Tab by ordinal; for example, position 1 is PROFILE and yields
            // FilterHost.newInstance().
            switch (Tab.values()[position]) {
                case STATISTIC:
                    return new StatsFragment();
                case PROFILE:
                    return FilterHost.newInstance();
                case REQUISITES:
                    return PaymentMethodsFragment.newInstance();
                case BLACK_LIST:
                    return new ReviewsFragment();
            }
            return null;
        }
    }
}
