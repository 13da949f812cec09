/*
 * Hosts the loyalty section as a tabbed pager of promotion, task and achievement pages, while the
 * presenter decides which page is current. Tab positions, pager positions and LoyaltyPage ordinals
 * are treated as the same index. Tapping a tab notifies the presenter and moves the pager, swiping
 * selects the tab, and the presenter's renderPage selects a tab and updates the options menu. The
 * about menu item appears only on the task page, and showTotalReward opens the about screen. The
 * companion builds intents that carry a start page ordinal, which onCreate reads back.
 */
package ua.com.soltetec.driver.ui.loyalty

import achievements.AchievementsFragment
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.ui.BaseActivity2
import com.google.android.material.tabs.TabLayout
import app.ui.binding.TabsToolbarBinding
import javax.inject.Inject
import ui.orders.OrdersTabsFragment
import promos.PromosFragment
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.ui.loyalty.LoyaltyPresenter.LoyaltyView
import ua.com.soltetec.driver.ui.loyalty.about.AboutLoyaltyProgramActivity

class LoyaltyProgramActivity : BaseActivity2<TabsToolbarBinding>(), LoyaltyView {
    override fun createBinding(): TabsToolbarBinding {
        return TabsToolbarBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var presenter: LoyaltyPresenter
    /**
     * Read by onPrepareOptionsMenu and set for each page in
     * setupOptionMenuVisibilityByCurrentPage.
     */
    private var isOptionHelpVisible = false

    /**
     * Checks whether the store link string is non-empty. When it is empty, onCreate drops the
     * achievement page from both the adapter count and the tabs.
     */
    private val isStoreLinkAvailable: Boolean
        get() {
            val url: String =
                ("https://play.google.com/store/apps/details?id=APP_ID")
            return !url.isEmpty()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(rootView)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val isStoreLinkAvailable: Boolean = isStoreLinkAvailable
        // The count starts as the number of LoyaltyPage values and loses one when the store link
        // is unavailable, for example 3 - 1 = 2. The adapter then never asks for the last ordinal.
        var pageCount: Int = LoyaltyPresenter.LoyaltyPage.values().size
        if (!isStoreLinkAvailable) {
            pageCount--
        }
        if (!isStoreLinkAvailable) {
            binding.tabs.removeTabAt(LoyaltyPresenter.LoyaltyPage.ACHIEVEMENT.ordinal)
        }
        val pageAdapter: FragmentPagerAdapter = PagesAdapter(supportFragmentManager, pageCount)
        binding.pager.setAdapter(pageAdapter)
        val tabLayout: TabLayout = binding.tabs
        // These two listeners keep tabs and pager in step: a swipe selects the matching tab, and
        // selecting a tab moves the pager and calls the presenter.
        binding.pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(pageChangeListener)
        // The literal key equals START_PAGE_INDEX. When the key is absent, the presenter is
        // attached with no start page.
        if (intent.extras == null || !intent.extras!!
                .containsKey("LoyaltyProgram.START_PAGE_INDEX")
        ) {
            presenter.attach(this, null)
        } else {
            val startPageIndex: Int =
                intent.extras?.getInt(START_PAGE_INDEX) ?: -1
            val startPage: LoyaltyPresenter.LoyaltyPage =
                LoyaltyPresenter.LoyaltyPage.values()[startPageIndex]
            presenter.attach(this, startPage)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()
    }

    override fun injectDependencies() {
        DriverApplication.getAppComponent().injectLoyaltyProgram(this)
    }

    override fun showTotalReward(totalReward: Double?, currencySymbol: String) {
        startActivity(AboutLoyaltyProgramActivity.createIntent(this, totalReward, currencySymbol))
    }

    private val pageChangeListener: TabLayout.OnTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Assumes the tab position equals the LoyaltyPage ordinal, the same mapping that
                // PagesAdapter.getItem uses.
                presenter.showPage(LoyaltyPresenter.LoyaltyPage.values()[tab.position])
                binding.pager.setCurrentItem(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
        }

    // задать текущую вкладку
    override fun renderPage(page: LoyaltyPresenter.LoyaltyPage) {
        // Tab indices are fixed here at 0, 1 and 2. Selecting a tab that is already selected makes
        // TabLayout report a reselection, which the listener ignores, so showPage is not called
        // again.
        when (page) {
            LoyaltyPresenter.LoyaltyPage.PROMOTION -> binding.tabs.selectTab(
                binding.tabs.getTabAt(0)
            )

            LoyaltyPresenter.LoyaltyPage.TASK -> binding.tabs.selectTab(
                binding.tabs.getTabAt(1)
            )

            LoyaltyPresenter.LoyaltyPage.ACHIEVEMENT -> binding.tabs.selectTab(
                binding.tabs.getTabAt(2)
            )
        }
        setupOptionMenuVisibilityByCurrentPage(page)
    }

    private fun setupOptionMenuVisibilityByCurrentPage(page: LoyaltyPresenter.LoyaltyPage) {
        // Only the task page shows the about item. invalidateOptionsMenu leads to
        // onPrepareOptionsMenu being called again, which applies the flag.
        when (page) {
            LoyaltyPresenter.LoyaltyPage.PROMOTION -> {
                isOptionHelpVisible = false
                supportActionBar?.invalidateOptionsMenu()
            }

            LoyaltyPresenter.LoyaltyPage.TASK -> {
                isOptionHelpVisible = true
                supportActionBar?.invalidateOptionsMenu()
            }

            LoyaltyPresenter.LoyaltyPage.ACHIEVEMENT -> {
                isOptionHelpVisible = false
                supportActionBar?.invalidateOptionsMenu()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_loyalty_program, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }

            // Nothing opens directly here; the presenter is only asked to update the currency
            // symbol.
            R.id.menu_about -> {
                presenter.updateCurrencySymbol()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val menuAboutItem: MenuItem? = menu.findItem(R.id.menu_about)
        // The flag for the current page sets the visibility. The item is looked up by id and
        // skipped if the menu lacks it.
        menuAboutItem?.setVisible(isOptionHelpVisible)
        return true
    }

    private inner class PagesAdapter(fm: FragmentManager, private val pageCount: Int) : FragmentPagerAdapter(
        fm,
        // resume only the current fragment
        1
    ) {
        /**
         * Maps a position to a LoyaltyPage by ordinal and builds a new fragment for that page.
         */
        override fun getItem(i: Int): Fragment {
            return when (LoyaltyPresenter.LoyaltyPage.values()[i]) {
                LoyaltyPresenter.LoyaltyPage.PROMOTION -> PromosFragment()
                LoyaltyPresenter.LoyaltyPage.TASK -> OrdersTabsFragment()
                LoyaltyPresenter.LoyaltyPage.ACHIEVEMENT -> AchievementsFragment()
            }
        }

        override fun getCount(): Int {
            return pageCount
        }
    }

    companion object {
        private const val START_PAGE_INDEX: String = "LoyaltyProgram.START_PAGE_INDEX"

        /**
         * Puts the page ordinal under START_PAGE_INDEX, and onCreate converts it back through
         * LoyaltyPage.values().
         */
        fun createPromotionIntent(activity: Activity): Intent {
            val pageIndex: Int = LoyaltyPresenter.LoyaltyPage.PROMOTION.ordinal
            val intent: Intent = Intent(activity, LoyaltyProgramActivity::class.java)
            intent.putExtras(
                bundleOf(
                    (START_PAGE_INDEX to pageIndex)
                )
            )
            return intent
        }

        fun createTaskIntent(activity: Activity): Intent {
            val pageIndex: Int = LoyaltyPresenter.LoyaltyPage.TASK.ordinal
            val intent: Intent = Intent(activity, LoyaltyProgramActivity::class.java)
            intent.putExtras(
                bundleOf(
                    (START_PAGE_INDEX to pageIndex)
                )
            )
            return intent
        }
    }
}
