/*
 * Shows one tab of a paginated, swipe-to-refresh list of challenge tasks, either active or
 * completed depending on a boolean argument. The fragment acts as a passive view. It attaches
 * itself to the injected presenter with the tab flag and builds an adapter that reads items from
 * that presenter. Presenter callbacks then toggle the empty state, list, footer frame, refresh
 * indicator and toasts. Scrolling near the end asks the presenter for the next page, tapping an
 * item opens a details activity, and the presenter is detached when the view is destroyed.
 */
package challenges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SwipeListBinding
import javax.inject.Inject
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.ui.loyalty.tasks.details.TaskDetailsActivity
import ua.com.soltetec.driver.utils.resolveAttrData
import ua.com.soltetec.driver.utils.showToastMessage
import ua.com.soltetec.driver.utils.showToastResource
import app.ui.BaseFragment

class TaskListFragment :
  BaseFragment<SwipeListBinding>(),
  ChallengePresenter.View2 {

  companion object {

    private const val ARG_TAB_ACTIVE = "t_tab_active"

    /**
     * The tab flag is stored in the arguments bundle so it survives fragment recreation.
     */
    fun newInstance(tabActive: Boolean) = TaskListFragment()
      .apply { arguments = bundleOf(ARG_TAB_ACTIVE to tabActive) }

  }

  /**
   * Object controls pagination scroll logic
   */
  private class PaginationScrollListener(
    private val manager: LinearLayoutManager,
    private val fragment: TaskListFragment
  ) : RecyclerView.OnScrollListener() {

    override fun onScrolled(
      recyclerView: RecyclerView,
      dx: Int,
      dy: Int
    ) {
      // Example: with 20 items, 5 visible and the first visible at 13, 20 - 5 = 15 <= 15, so the
      // next page loads. The isLoading check stops repeated scroll events from requesting the same
      // page twice. The firstVisible >= 0 guard skips the -1 position reported when nothing is
      // laid out.
      val visibleCount = manager.childCount
      val totalCount = manager.itemCount
      val firstVisible = manager.findFirstVisibleItemPosition()

      // when totalCount - visibleCount = firstVisible means we reach the bottom edge
      // the +2 offset starts loading the next page slightly before the end
      if (totalCount - visibleCount <= firstVisible + 2 &&
        firstVisible >= 0 && !fragment.presenter.isLoading()
      ) fragment.presenter.loadMore()
    }

  }

  /**
   * Defaults to the active tab until onViewCreated reads the arguments.
   */
  private var tabActive: Boolean = true

  @Inject
  lateinit var presenter: ChallengePresenter

  private lateinit var adapter: ChallengeAdapter

  /**
   * This is the list's base bottom padding, captured once in setupRecyclerView. The footer height
   * is added to this base, not to the current padding, so the padding never accumulates.
   */
  private var listBottomPadding = 0

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // Missing arguments or a missing key both fall back to the active tab.
    tabActive = arguments?.getBoolean(ARG_TAB_ACTIVE, true) ?: true
    // The presenter is attached before the adapter that reads from it is created.
    presenter.attach(this, tabActive)
    updateEmptyState()
    setupRefreshLayout()
    setupRecyclerView()
  }

  override fun onDestroyView() {
    presenter.detach()
    super.onDestroyView()
  }

  override fun createBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
  ) = SwipeListBinding.inflate(inflater, container, false)

  override fun initViews() {
    DriverApplication.getAppComponent().injectRouteTracker(this)
  }

  override fun onDataChanged() {
    // With no items, the list and the footer frame are both hidden behind the empty container.
    if (presenter.getItemCount() == 0) {
      binding.emptyContainer.isVisible = true
      binding.recyclerView.isVisible = false
      binding.contentFrame.isVisible = false
    } else {
      binding.emptyContainer.isVisible = false
      binding.recyclerView.isVisible = true
      // This applies only to the completed tab, and only while the footer is still hidden, so the
      // padding is set once. Example: a base padding of 16 plus a frame height of 120 gives 136,
      // letting the last rows scroll above the frame. Turning clipToPadding off lets rows draw
      // inside that padding.
      if (!tabActive && !binding.contentFrame.isVisible) binding.contentFrame.post {
        binding.contentFrame.isVisible = true
        binding.recyclerView.clipToPadding = false
        binding.recyclerView.setPadding(
          binding.recyclerView.paddingLeft,
          binding.recyclerView.paddingTop,
          binding.recyclerView.paddingRight,
          listBottomPadding + binding.contentFrame.height
        )
      }
      adapter.notifyDataSetChanged()
    }
  }

  /**
   * Refreshes one row instead of rebinding the whole list.
   */
  override fun onChallengeChanged(position: Int) =
    adapter.notifyItemChanged(position)

  private fun updateEmptyState() {
    binding.errorText.setText(
      if (tabActive) R.string.challenge_task_empty_state
      else R.string.challenge_completed_task_empty_state
    )

    // The detail line is shown only on the active tab.
    binding.emptyText.isVisible = tabActive
    binding.emptyText.setText(
      if (tabActive) R.string.challenge_task_empty_state_details
      else R.string.challenge_completed_task_empty_state_details
    )
  }

  private fun setupRecyclerView() {
    val manager = LinearLayoutManager(context)
    binding.recyclerView.layoutManager = manager
    listBottomPadding = binding.recyclerView.paddingBottom
    binding.recyclerView.adapter = ChallengeAdapter(presenter, tabActive)
        .also { adapter = it }
    binding.recyclerView.addOnScrollListener(
      PaginationScrollListener(manager, this@TaskListFragment)
    )
  }

  private fun setupRefreshLayout() {
    binding.refreshLayout.setColorSchemeColors(
      requireContext().resolveAttrData(R.attr.colorPrimary)
    )

    binding.refreshLayout.setOnRefreshListener { presenter.refresh() }
  }

  override fun setRefreshing(refresh: Boolean) {
    binding.refreshLayout.isRefreshing = refresh
    // The full progress frame is shown only while the swipe indicator is off, so the two are never
    // visible together.
    binding.progressFrame.isVisible = !refresh
  }

  override fun hideProgress() {
    binding.refreshLayout.isRefreshing = false
    binding.progressFrame.isVisible = false
  }

  override fun showMessage(
    error: String?,
    withAction: Boolean,
    actionId: Int
  ) {
    // A null message returns early without showing a toast.
    activity?.showToastMessage(error ?: return, Toast.LENGTH_LONG)
  }

  override fun showLoadingState(
    resId: Int,
    withAction: Boolean,
    actionId: Int
  ) {
    activity?.showToastResource(resId, Toast.LENGTH_LONG)
  }

  /**
   * The tab flag is passed on so the details screen opens in the matching mode.
   */
  override fun openChallenge(item: ChallengeAdapter.ChallengeItem) = startActivity(
    TaskDetailsActivity.createIntent(
      tabActive,
      requireContext(),
      item
    )
  )

}
