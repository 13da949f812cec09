/*
 * Shows orders as two swipeable pages, active and archived, each a TaskListFragment created with
 * true or false. The adapter builds pages in OrderTab order. Two listeners keep pager and tabs in
 * step: swiping moves the selected tab, and tapping a tab moves the pager.
 */
package ui.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.ui.BaseFragment
import app.ui.binding.TabsBinding
import challenges.TaskListFragment
import com.google.android.material.tabs.TabLayout
import ua.com.soltetec.driver.DriverApplication

class OrdersTabsFragment : BaseFragment<TabsBinding>() {

    enum class OrderTab {
        Active,
        Archive
    }

    /**
     * tabCount comes from the caller, and getItem indexes OrderTab by position, so a count above
     * the enum size would throw.
     */
    private inner class TabsAdapter (fragmentManager: FragmentManager, private val tabCount: Int)
        : FragmentPagerAdapter(fragmentManager, 1) {

        override fun getCount(): Int {
            return tabCount
        }

        override fun getItem(position: Int): Fragment {
            // Position follows enum order (0 is Active, 1 is Archive), so reordering the enum
            // swaps the pages.
            return when (OrderTab.values()[position]) {
                OrderTab.Active -> TaskListFragment.newInstance(true)
                OrderTab.Archive -> TaskListFragment.newInstance(false)
            }
        }
    }

    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
        }

        // Switches the pager to the selected tab
        override fun onTabSelected(tab: TabLayout.Tab) {
            binding.viewPager.currentItem = tab.position
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }
    }

    override fun initViews() {
        DriverApplication.getAppComponent().injectSupportRepository(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // childFragmentManager keeps the pages owned by this fragment, and tying the count to the
        // enum gives every position a tab.
        binding.viewPager.adapter = TabsAdapter(
            childFragmentManager,
            OrderTab.values().size
        )
        binding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
        binding.tabLayout.addOnTabSelectedListener(tabListener)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TabsBinding {
        // False leaves attaching the view to the fragment system.
        return TabsBinding.inflate(inflater, container, false)
    }
}
