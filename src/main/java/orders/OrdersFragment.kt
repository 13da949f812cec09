/*
 * Shows a list of orders in a RecyclerView and acts as the view for ActiveOrdersPresenter, which
 * drives the screen through the OrdersListView callbacks. The presenter is injected in initViews,
 * attached in onViewCreated with the list mode read from the fragment arguments, and detached in
 * onDestroyView. Scroll-idle events, setActive and presenter calls all go through
 * notifyDataChanged. While the fragment is resumed, the mode is not Active and the active flag is
 * set, it posts the fully visible positions back to the presenter. In modes other than Active,
 * swiping removes an order, and a snackbar confirmation can take an order.
 */
package orders

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseFragment
import app.ui.binding.RecyclerPanelBinding
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import orders.ActiveOrdersPresenter.OrderListMode
import orders.ActiveOrdersPresenter.OrdersListView
import orders.TariffListPresenter.TariffItemView
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.Order
import ua.com.soltetec.driver.ui.MainActivity
import ua.com.soltetec.driver.ui.filters.FiltersActivity
import ua.com.soltetec.driver.ui.statistic.OrderStatisticsActivity
import ua.com.soltetec.driver.utils.DimensionUtils

class OrdersFragment : BaseFragment<RecyclerPanelBinding>(), OrdersListView {
  /**
   * Set through setActive; notifyDataChanged reports visible items only while this is true.
   */
  private var isOrdersActive: Boolean = false
  /**
   * True from onPause until onResume, and notifyDataChanged does nothing while it is set, so no
   * positions reach the presenter in that time.
   */
  private var paused = false

  @Inject
  lateinit var mPresenter: ActiveOrdersPresenter

  private var activity: MainActivity? = null
  private var adapter: TariffListAdapter? = null
  private var snackbar: Snackbar? = null

  private var layoutManager: LinearLayoutManager? = null
  private var ordersType: OrderListMode? = null
  /**
   * Updated only by setRefreshEnabled, and only when the value differs and the adapter exists.
   */
  private var poiTop = true

  // Swiping an order to either side removes it
  private val swipeCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
    // The cast requires every holder in this list to implement TariffItemView. The presenter gets
    // the item's id, not its adapter position.
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
      mPresenter.removeOrder((viewHolder as TariffItemView).id)
    }

    // Returning false means a drag never reorders items; only swipes act.
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
      return false
    }
  }

  override fun setRefreshEnabled(isPOITop: Boolean) {
    if (poiTop == isPOITop)
      return

    // With no adapter yet, the new value is not stored, so a later call with the same value will
    // still redraw.
    adapter?.let {
      poiTop = isPOITop
      adapter?.notifyDataSetChanged()
    }
  }

  override fun removeItem(position: Int) {
    adapter?.refreshItem(position)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Throws ClassCastException under any other host activity. The reference is later used for the
    // adapter and for showing order details.
    activity = context as MainActivity
  }

  override fun initViews() {
    DriverApplication.getAppComponent().injectOrdersFragment(this)
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerPanelBinding {
    return RecyclerPanelBinding.inflate(inflater, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    layoutManager = LinearLayoutManager(activity!!)
    binding.mOrderList.layoutManager = layoutManager
    binding.mOrderList.setHasFixedSize(true)

    // The key matches newInstance. A missing mode yields null, and notifyDataChanged then never
    // reports visible items.
    ordersType = requireArguments().getSerializable("orders_type") as OrderListMode?

    adapter = TariffListAdapter(activity!!, mPresenter)
    binding.mOrderList.adapter = adapter

    binding.mOrderList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      // Reports visible items once scrolling stops rather than on every scroll step.
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE)
          notifyDataChanged()
      }
    })

    // Swipe-to-remove is attached for every mode except Active, including a null mode.
    if (ordersType != OrderListMode.Active)
      ItemTouchHelper(swipeCallback).attachToRecyclerView(binding.mOrderList)

    // Called after the layout manager and adapter are set, so presenter callbacks that use them
    // find them assigned.
    mPresenter.attachView(this, ordersType)

    binding.mHistory.setOnClickListener { openStatistics(it) }
    binding.mActualOrder.setOnClickListener { openFilters(it) }
  }

  override fun showCount(resId: Int) {
    // Shows the string resource as a long toast through showError.
    showError(getString(resId))
  }

  override fun setOrderCount(newSize: Int) {
    adapter?.setCount(newSize)
  }

  override fun setEmptyState(visibility: Boolean) {
    binding.contentFrame.visibility = if (visibility) View.VISIBLE else View.GONE
  }

  override fun openOrder(order: Order) {
    activity?.showOrderDetails(order, true)
  }

  override fun showError(errorMessage: String) {
    Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
  }

  fun setActive(isActive: Boolean) {
    isOrdersActive = isActive
    notifyDataChanged()
  }

  override fun onPause() {
    paused = true
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    paused = false
    mPresenter.refreshHeader()
  }

  override fun onDestroyView() {
    // Detaches before the view is torn down, so the presenter is released from this fragment while
    // its binding still exists.
    mPresenter.detachView(this)
    super.onDestroyView()
  }

  private fun openStatistics(v: View) {
    val intent = Intent(context, OrderStatisticsActivity::class.java)
    startActivity(intent)
  }

  private fun openFilters(v: View) {
    val intent = Intent(activity, FiltersActivity::class.java)
    startActivity(intent)
  }

  private fun onSnackbarActionClick(orderId: Long, view: View) {
    mPresenter.takeOrder(orderId)
  }

  override fun updateStatus(hasActiveFilters: Boolean, isAutoCaptureEnabled: Boolean, isLowBallance: Boolean) {
    binding.mActualOrder.visibility = if (hasActiveFilters) View.VISIBLE else View.GONE
    binding.mEmptyText.setText(if (hasActiveFilters) R.string.order_filter_empty_orders else R.string.order_filter_no_orders)

    // For example, auto-capture on with a low balance shows mCancel and hides copyHistoryOrder.
    // Auto-capture on without a low balance keeps copyHistoryOrder's space but makes it invisible,
    // and auto-capture off shows it.
    if (isAutoCaptureEnabled && isLowBallance) {
      binding.mCancel.visibility = View.VISIBLE
      binding.copyHistoryOrder.visibility = View.GONE
    }
    else {
      binding.copyHistoryOrder.visibility = if (isAutoCaptureEnabled) View.INVISIBLE else View.VISIBLE
      binding.mCancel.visibility = View.GONE
    }
  }

  override fun showConfirmDialog(titleResId: Int, buttonResId: Int, orderId: Long, isBottomNavigation: Boolean) {
    // Dismisses any earlier confirmation so only one is on screen.
    snackbar?.dismiss()
    snackbar = Snackbar
        .make(binding.overlayFrame, titleResId, Snackbar.LENGTH_LONG)
    // The cast throws unless the snackbar view's parent gives it CoordinatorLayout params.
    val params = snackbar?.view?.layoutParams as CoordinatorLayout.LayoutParams
    // A 56 dp bottom margin lifts the snackbar above a bottom navigation bar when
    // isBottomNavigation is set.
    params.setMargins(0, 0, 0, if (isBottomNavigation) DimensionUtils.dpToPx(56) else 0)
    snackbar?.view?.layoutParams = params
    // The action passes the captured orderId to takeOrder.
    snackbar?.setAction(buttonResId, { view: View ->  onSnackbarActionClick(orderId, view) })
    snackbar?.show()
  }

  override fun notifyDataChanged() {
    if (paused || ordersType == null)
      return

    if (ordersType != OrderListMode.Active && isOrdersActive)
      // Posted to the current thread's looper, so the positions are read after the work now
      // running finishes.
      Handler().post { refreshVisibleItems() }
  }

  // Reports the positions currently shown on screen to the presenter
  private fun refreshVisibleItems() {
    // Without a layout manager both ends fall back to 0, so only position 0 is sent. For example,
    // first 2 and last 5 send [2, 3, 4, 5].
    val first = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
    val last = layoutManager?.findLastCompletelyVisibleItemPosition() ?: 0
    // A value of -1 means no item is completely visible, so nothing is sent.
    if (first == -1 || last == -1)
      return

    val positions = ArrayList<Int>()
    for (i in first..last)
      positions.add(i)

    mPresenter.submitSelectedOrders(positions)
  }

  companion object {
    @JvmStatic
    fun newInstance(orderListMode: OrderListMode?): OrdersFragment {
      // The mode is stored under the key that onViewCreated reads; null is allowed.
      val b = Bundle()
      b.putSerializable("orders_type", orderListMode)
      val fragment = OrdersFragment()
      fragment.arguments = b
      return fragment
    }
  }
}
