/*
 * Shows one active order to the driver and turns taps into calls on an ActiveOrderPresenter, which
 * drives the screen back through the ActiveOrderView callbacks overridden here. onViewCreated
 * resolves theme colours, wires the listeners, builds a MapController view and then hands the
 * order from the arguments to the presenter. The meaning of the main button is kept as an
 * OrderAction tag on actionPanel. The map view is moved between the bottom, top and full-screen
 * containers according to panelPosition. Several repeating CountDownTimers call the presenter each
 * second until they are cancelled, and the lifecycle overrides forward to mapController.
 */
package app.driver.activeorder

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.material.appbar.AppBarLayout
import com.google.android.play.core.review.ReviewInfo

import app.ui.BaseFragment
import app.di.BooleanConstants
import databinding.FragmentOrderBinding
import app.ui.binding.TaggedTextBinding
import dialogs.DialogStyler
import app.rating.InAppReviewHelper
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip as BottomDialog
import com.google.android.play.core.review.ReviewManager
import app.route.MapController
import app.route.MapRoutePresenter
import activeorder.OrderPresenter as ActiveOrderPresenter
import tags.OrderTags

import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.Option
import ua.com.soltetec.driver.core.Order
import ua.com.soltetec.driver.core.OrderCancelReasons
import ua.com.soltetec.driver.core.api.dto.FeedbackDto
import ua.com.soltetec.driver.core.api.dto.LatLngDto
import ua.com.soltetec.driver.core.api.dto.LinkType
import ua.com.soltetec.driver.core.api.dto.PaymentLink
import ua.com.soltetec.driver.core.services.IDriverSettingsService
import ua.com.soltetec.driver.ui.MainActivity
import ua.com.soltetec.driver.ui.gallery.GalleryActivity
import ua.com.soltetec.driver.ui.orders.orderdetails.chat.OrderChatActivity
import ua.com.soltetec.driver.ui.payments.iban.AddIbanDialogActivity
import ua.com.soltetec.driver.ui.reviews.ClientReviewsActivity
import ua.com.soltetec.driver.ui.tariffs.TariffsActivity
import ua.com.soltetec.driver.ui.view.RobotoCheckBox
import ua.com.soltetec.driver.utils.DecimalFormatter
import ua.com.soltetec.driver.utils.DimensionUtils
import ua.com.soltetec.driver.utils.ImageLoader
import ua.com.soltetec.driver.utils.PairEncoder
import ua.com.soltetec.driver.utils.PhoneUtils
import ua.com.soltetec.driver.utils.ProgressAnimation
import ua.com.soltetec.driver.utils.StringUtils
import ua.com.soltetec.driver.utils.ThemeAttrs

import java.util.Locale

/**
 * The host must be a MainActivity, because onAttach casts the context to it. presenter and
 * mapViewPresenter are lateinit and must be assigned before onViewCreated, which uses both.
 */
class OrderProcessFragment : BaseFragment<FragmentOrderBinding>(), ActiveOrderPresenter.ActiveOrderView {

    companion object Factory {
        @JvmStatic
        fun newInstance(order: Order?): OrderProcessFragment {
            val fragment = OrderProcessFragment()
            val args = Bundle()
            args.putSerializable("ORDER", order)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Meaning of the tap and swipe buttons. performCurrentAction maps each value except None to
     * one presenter call, and None makes a tap do nothing.
     */
    enum class OrderAction {
        None,
        Complete,
        Accept,
        Confirm,
        Arrive,
        InProgress
    }

    /**
     * Dialog references are kept so each can be dismissed before a replacement is built.
     * cancelOrderDialog is also rebuilt on a configuration change if it was showing.
     */
    private var cancelOrderDialog: AlertDialog? = null
    private var cardPaymentDialog: AlertDialog? = null
    private var driverCommentDialog: AlertDialog? = null
    private var reviewDialog: AlertDialog? = null
    private var notificationDialog: AlertDialog? = null
    /**
     * Tooltip holding the blacklist comment; onPause dismisses it.
     */
    private var commentSheet: BottomDialog? = null
    /**
     * Map view built in onViewCreated and re-parented by attachMapTo; each lifecycle override
     * forwards to it.
     */
    private var mapController: MapController? = null
    /**
     * Theme colours are resolved from attributes in onViewCreated and reused by the icon tinting
     * and timeline methods.
     */
    private var accentColor: Int = 0
    private var inactiveColor: Int = 0
    private var highlightColor: Int = 0
    private var primaryTextColor: Int = 0
    private var successColor: Int = 0
    private var warningColor: Int = 0
    private var infoColor: Int = 0
    private var dangerColor: Int = 0
    private var neutralColor: Int = 0
    private var mutedColor: Int = 0
    private var dividerColor: Int = 0
    private var mainActivity: MainActivity? = null
    /**
     * Keeps the feedback stars at one or more. It is held in a field so showRatingSaved can detach
     * and reattach the same instance.
     */
    private var ratingChangeListener: RatingBar.OnRatingBarChangeListener? = null
    /**
     * Added only in the expanded toolbar layout and removed in the collapsed one, so the presenter
     * gets offset callbacks only for the top panel position.
     */
    private var appBarOffsetListener: AppBarLayout.OnOffsetChangedListener? = null
    /**
     * Inflated from R.menu.active_order and shown by the phone button. Its call and details items
     * are shown or hidden by the showOrder methods and setChatVisible.
     */
    private var overflowMenu: PopupMenu? = null
    /**
     * Dismissed by cancelCountdown and on configuration change.
     */
    private var bottomDialog: BottomDialog? = null
    /**
     * Countdown behind setCancelTimer; when it runs out, finish() closes the screen.
     */
    private var orderTimer: CountDownTimer? = null
    /**
     * Repeating timer from showIdleTimerStart; setActionsEnabled and onDestroyView cancel it.
     */
    private var pollTimer: CountDownTimer? = null
    /**
     * Repeating timer from startArriveTimer; hideArriveTimer cancels it.
     */
    private var idleTimer: CountDownTimer? = null
    /**
     * Repeating timer from showFreeWaitTimer; hideFreeWait cancels it.
     */
    private var idleCostTimer: CountDownTimer? = null
    /**
     * Animations for timerProgress and timerProgressSmall, replaced on each setCancelTimer(true,
     * ...) and cancelled by cancelAnimations.
     */
    private var pickupProgressAnimation: ProgressAnimation? = null
    private var dropoffProgressAnimation: ProgressAnimation? = null
    /**
     * Dismissed by hideChat.
     */
    private var bottomSheet: BottomDialog? = null
    /**
     * Last URL passed to loadAvatar, compared to skip loading the same image again.
     */
    private var lastPhotoUrl: String? = null
    private var primaryColor: Int = 0
    /**
     * Bit mask of the options ticked in the options dialog. It is sent with the feedback and reset
     * to 0 the first time the feedback panel appears.
     */
    private var selectedOptions: Int = 0
    /**
     * Mask the options dialog falls back to when selectedOptions is 0 or less. The value 8 has
     * only bit 3 set, so only the fourth checkbox starts ticked. After each OK it takes the newly
     * saved mask.
     */
    private var defaultOptionsMask: Int = 8
    private var infoDialog: AlertDialog? = null
    /**
     * Where the map sits in the normal layout. It is written by showOrderOnBottom, showOrderOnTop
     * and showOrderHidden, and read by restoreMapLayout and showOrderDetails. With HIDE, neither
     * branch of restoreMapLayout moves the map.
     */
    private var panelPosition: IDriverSettingsService.PanelPosition = IDriverSettingsService.PanelPosition.BOTTOM
    /**
     * Must be assigned before onViewCreated, whose openOrder call attaches this view to it.
     */
    lateinit var presenter: ActiveOrderPresenter
    lateinit var mapViewPresenter: MapRoutePresenter

    /**
     * Span placed over the "highlight" tagged part of the reminder text. A click opens another
     * reminder dialog, but only while the fragment is still added, so a click after detaching does
     * nothing.
     */
    private class HighlightClickSpan(private val owner: OrderProcessFragment) : ClickableSpan() {

        /**
         * ORs the value 8 into the paint's existing flags, so the other flags survive, and draws
         * the span in the paint's link colour.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.flags = ds.flags or 8
            ds.color = ds.linkColor
        }

        override fun onClick(view: View) {
            if (owner.isAdded) {
                owner.showReminderDialog()
            }
        }
    }

    /**
     * Stores the action as a keyed tag on actionPanel, using the panel's own id as the key.
     * getOrderAction reads it with the same key, so the two must stay in step.
     */
    private fun setOrderAction(action: OrderAction) =
        binding.actionPanel.setTag(binding.actionPanel.id, action)

    /**
     * Applies one SRC_ATOP filter to acceptButton, phoneButton and each ImageButton that is a
     * direct child of the toolbar. Views nested deeper in the toolbar are not reached.
     */
    private fun tintControls(color: Int) {
        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        binding.acceptButton.setColorFilter(filter)
        binding.phoneButton.setColorFilter(filter)
        var i = 0
        val count = binding.toolbar.childCount
        while (i < count) {
            if (binding.toolbar.getChildAt(i) is ImageButton) {
                (binding.toolbar.getChildAt(i) as ImageButton).setColorFilter(filter)
            }
            i++
        }
    }

    /**
     * Layout for the bottom and hidden panel positions. It first removes the offset listener, so
     * the presenter stops getting offset callbacks. It then clears the scroll flags so the bar no
     * longer collapses with scrolling, and fixes the app bar height at
     * DimensionUtils.toPixels(56). requestLayout is needed because the height is changed on the
     * existing params object.
     */
    private fun applyCollapsedToolbar() {
        binding.appBar.removeOnOffsetChangedListener(appBarOffsetListener)
        mainActivity?.setStatusBarTint(mainActivity?.statusBarColor ?: 0)
        binding.collapsingToolbar.setTitleEnabled(false)
        val params = binding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = 0
        binding.collapsingToolbar.layoutParams = params
        binding.collapsingToolbar.isActivated = false
        (binding.appBar.layoutParams as CoordinatorLayout.LayoutParams).height = DimensionUtils.toPixels(56)
        binding.appBar.requestLayout()
        binding.coordinator.invalidate()
    }

    /**
     * Layout for the top panel position. It re-adds the offset listener, makes the status bar
     * transparent, sets the scroll flags to 3 or 16, and grows the app bar to
     * DimensionUtils.toPixels(300).
     */
    private fun applyExpandedToolbar() {
        binding.appBar.addOnOffsetChangedListener(appBarOffsetListener)
        mainActivity?.setStatusBarTint(ContextCompat.getColor(requireContext(), R.color.transparent))
        val params = binding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = 3 or 16
        binding.collapsingToolbar.layoutParams = params
        binding.collapsingToolbar.isActivated = true
        binding.collapsingToolbar.setTitleEnabled(false)
        (binding.appBar.layoutParams as CoordinatorLayout.LayoutParams).height = DimensionUtils.toPixels(300)
        binding.appBar.requestLayout()
        binding.coordinator.setFitsSystemWindows(false)
        binding.coordinator.invalidate()
    }

    /**
     * Returns None when no tag is stored or the tag holds another type, so taps before any state
     * callback do nothing.
     */
    private fun getOrderAction(): OrderAction {
        val tag = binding.actionPanel.getTag(binding.actionPanel.id)
        return if (tag is OrderAction) tag else OrderAction.None
    }

    /**
     * Removes the map from its current parent first, since an Android view can have only one
     * parent and addView would throw otherwise. The full-screen container gets a bottom padding of
     * DimensionUtils.toPixels(76), and the other containers get the controller's default padding.
     * The map then takes the target container's layout params.
     */
    private fun attachMapTo(layout: FrameLayout) {
        val wasAttached = mapController?.parent as ViewGroup?
        if (wasAttached != null) {
            wasAttached.removeView(mapController)
        }
        if (layout === binding.fullScreenFragmentMapContainer) {
            mapController?.setBottomPadding(DimensionUtils.toPixels(76))
        } else {
            mapController?.setDefaultPadding()
        }
        mapController?.layoutParams = layout.layoutParams
        layout.addView(mapController)
    }

    /**
     * Hides the cost panel. showCostDetails checks this visibility to decide whether to replay its
     * slide-in and rebind its buttons.
     */
    override fun showCostChanged() {
        binding.costPanel.root.visibility = View.GONE
    }

    /**
     * Shared by the action button and the swipe button, so both make the same presenter call for
     * the stored action. Complete passes an empty cost and false, unlike the cost panel's confirm
     * button, which passes the typed cost and true.
     */
    private fun performCurrentAction() {
        when (getOrderAction()) {
            OrderAction.Complete -> presenter.completeOrder("", false)
            OrderAction.Accept -> presenter.acceptOrder()
            OrderAction.Confirm -> presenter.confirmAcceptance()
            OrderAction.Arrive -> presenter.confirmArrival()
            OrderAction.InProgress -> presenter.markInProgress()
            else -> Unit
        }
    }

    /**
     * While the full-screen map is open, Back only restores the normal layout. It then reports
     * handled when closeButton is hidden and unhandled when it is visible. Otherwise the screen is
     * reset and the base class decides.
     */
    override fun handlesBack(): Boolean {
        if (binding.fullScreenMapLayout.visibility == View.VISIBLE) {
            restoreMapLayout()
            return binding.closeButton.visibility == View.GONE
        }
        resetScreen()
        return super.handlesBack()
    }

    /**
     * The cast throws ClassCastException when the host is not MainActivity. mainActivity is then
     * used for the status bar, toolbar, keyboard and back navigation.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivity = context as MainActivity
    }

    /**
     * Order of work: resolve colours and tints, create the listeners and the overflow menu, build
     * mapController, and only then open the order from the arguments. The order matters because
     * the view callbacks the presenter can trigger read overflowMenu with !! and move
     * mapController.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // Keeps the display on while this screen is shown; the flag is set on the activity window.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        primaryColor = ThemeAttrs.resolveAttrData(activity, R.attr.colorPrimary)
        accentColor = ThemeAttrs.resolveAttrData(activity, R.attr.colorAccent)
        inactiveColor = ThemeAttrs.resolveAttrData(activity, R.attr.colorInactive)
        highlightColor = ThemeAttrs.resolveAttrData(activity, R.attr.colorHighlight)
        primaryTextColor = ThemeAttrs.resolveAttrData(activity, android.R.attr.textColorPrimary)
        successColor = ThemeAttrs.resolveAttrData(activity, R.attr.colorSuccess)
        warningColor = ThemeAttrs.resolveAttrData(activity, R.attr.colorWarning)
        infoColor = ThemeAttrs.resolveAttrData(activity, R.attr.colorInfo)
        dangerColor = ThemeAttrs.resolveAttrData(activity, R.attr.colorDanger)
        neutralColor = ThemeAttrs.resolveAttrData(activity, R.attr.colorNeutral)
        mutedColor = ThemeAttrs.resolveAttrData(activity, R.attr.colorMuted)
        dividerColor = ThemeAttrs.resolveAttrData(activity, R.attr.colorDivider)
        binding.routeLayout.pointA.icon.setColorFilter(primaryTextColor)
        binding.routeLayout.pointB.icon.setColorFilter(primaryTextColor)
        binding.routeLayout.pointC.icon.setColorFilter(primaryTextColor)
        binding.routeLayout.pointD.icon.setColorFilter(primaryTextColor)
        binding.routeLayout.pointFinish.icon.setColorFilter(primaryTextColor)
        binding.timeline.labelRow.setColorFilter(accentColor)
        binding.timeline.row1Icon.setColorFilter(accentColor)
        binding.timeline.row3Icon.setColorFilter(accentColor)
        binding.timeline.row2Icon.setColorFilter(accentColor)
        // Tints the three layers of the header rating bar's LayerDrawable. Layer 0 gets the
        // empty-star colour and layers 1 and 2 get the progress colour. The cast fails if the
        // progress drawable is not a LayerDrawable.
        run {
            (binding.ratingBar.progressDrawable as LayerDrawable).getDrawable(0).setColorFilter(ContextCompat.getColor(requireContext(), R.color.rating_star_empty), PorterDuff.Mode.SRC_ATOP)
            (binding.ratingBar.progressDrawable as LayerDrawable).getDrawable(1).setColorFilter(ContextCompat.getColor(requireContext(), R.color.ratingProgress), PorterDuff.Mode.SRC_ATOP)
            (binding.ratingBar.progressDrawable as LayerDrawable).getDrawable(2).setColorFilter(ContextCompat.getColor(requireContext(), R.color.ratingProgress), PorterDuff.Mode.SRC_ATOP)
        }
        // Same three-layer tint for the feedback panel's rating bar.
        run {
            (binding.ratingPanel.ratingBar.progressDrawable as LayerDrawable).getDrawable(0).setColorFilter(ContextCompat.getColor(requireContext(), R.color.rating_star_empty), PorterDuff.Mode.SRC_ATOP)
            (binding.ratingPanel.ratingBar.progressDrawable as LayerDrawable).getDrawable(1).setColorFilter(ContextCompat.getColor(requireContext(), R.color.ratingProgress), PorterDuff.Mode.SRC_ATOP)
            (binding.ratingPanel.ratingBar.progressDrawable as LayerDrawable).getDrawable(2).setColorFilter(ContextCompat.getColor(requireContext(), R.color.ratingProgress), PorterDuff.Mode.SRC_ATOP)
        }
        // Pushes any rating below one star back to 1.0, so feedback never carries 0. For example,
        // a drag to 0.5 is reset to 1.0; that fires the listener again with 1.0, and it stops
        // there.
        ratingChangeListener = RatingBar.OnRatingBarChangeListener { ratingBar, rating, _ ->
            if (rating < 1.0f) {
                ratingBar.rating = 1.0f
            }
        }
        // An offset of 0 means the app bar is fully expanded: the status bar goes transparent and
        // onPrimaryCancel runs. Any other offset, including each step of a collapse, restores the
        // activity's status bar colour and calls onSecondaryCancel. These calls therefore repeat
        // while the user scrolls.
        appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (verticalOffset == 0) {
                mainActivity?.setStatusBarTint(ContextCompat.getColor(requireContext(), R.color.transparent))
                presenter.onPrimaryCancel()
            } else {
                mainActivity?.setStatusBarTint(mainActivity?.statusBarColor ?: 0)
                presenter.onSecondaryCancel()
            }
        }
        binding.ratingPanel.ratingBar.setOnRatingBarChangeListener(ratingChangeListener)
        binding.acceptButton.setOnClickListener { presenter.releaseOrder() }
        // Returning true marks an item as handled; unknown item ids return false.
        overflowMenu = PopupMenu(requireContext(), binding.phoneButton).apply {
            inflate(R.menu.active_order)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_call_client -> {
                        presenter.dialClient()
                        true
                    }
                    R.id.action_view_details -> {
                        presenter.showOrderDetails()
                        true
                    }
                    else -> false
                }
            }
        }
        // Shows the overflow menu through MenuPopupHelper with icons forced on. overflowMenu must
        // already exist, and its menu is cast to MenuBuilder.
        binding.phoneButton.setOnClickListener({
            val popupHelper = MenuPopupHelper(requireContext(), overflowMenu!!.menu as MenuBuilder, binding.phoneButton)
            popupHelper.setForceShowIcon(true)
            popupHelper.show()
        })

        binding.btnCallClientSmall.setOnClickListener { presenter.dialClient() }
        binding.callPassButton.setOnClickListener { presenter.callClient() }
        binding.reviewsLayout.setOnClickListener { presenter.reloadOrderVersion() }
        // Any open cancel confirmation is closed before the presenter handles the tap.
        binding.cancelButton.setOnClickListener {
            cancelOrderDialog?.dismiss()
            presenter.onUserCancel()
        }
        binding.routeButton.setOnClickListener({ presenter.updateMapRoute() })
        // When the idle box is ticked, a tap asks for confirmation, and only Yes turns paid idle
        // off. When it is unticked, a tap turns it on straight away. The listener never ticks the
        // box itself; setIdlePaid is what changes it.
        binding.idleLayout.setOnClickListener(View.OnClickListener {
            if (binding.idleCheckBox.isChecked) {
                cardPaymentDialog?.dismiss()
                cardPaymentDialog = AlertDialog.Builder(requireContext())
                        .setTitle(R.string.warning_setting_iban)
                        .setPositiveButton(R.string.yes) { _: DialogInterface?, _: Int -> presenter.setIdleActionEnabled(false) }
                        .setNegativeButton(R.string.no, null)
                        .create()
                cardPaymentDialog!!.show()
                return@OnClickListener
            }
            presenter.setIdleActionEnabled(true)
        })
        binding.mapStartButton.setOnClickListener({
            mapViewPresenter.focusStart()
        })
        binding.mapFinishButton.setOnClickListener({
            mapViewPresenter.focusFinish()
        })
        binding.mapPauseTrackingButton.setOnClickListener({
            mapViewPresenter.pauseTracking()
        })
        binding.mapPauseButton.setOnClickListener({
            mapViewPresenter.pause()
        })
        // Restores the normal map layout first. After that, only Accept and Confirm do anything,
        // and other stored actions are ignored here.
        binding.secondaryActionButton.setOnClickListener(View.OnClickListener {
            val action = getOrderAction()
            restoreMapLayout()
            if (action === OrderAction.Accept) {
                presenter.acceptOrder()
            } else if (action === OrderAction.Confirm) {
                presenter.confirmAcceptance()
            }
        })
        // No action is stored until a state callback such as showAcceptedState sets one.
        setOrderAction(OrderAction.None)
        binding.actionButton.setOnClickListener { performCurrentAction() }
        binding.swipeButton.setOnActiveListener { performCurrentAction() }
        // Needs the send button's tag to hold the order id written by showIdleCharges; with no
        // tag, the Long cast throws. The feedback carries the star rating, the comment text and
        // the selectedOptions bit mask.
        binding.ratingPanel.sendButton.setOnClickListener({
            val orderId = binding.ratingPanel.sendButton.tag as Long
            val feedback = FeedbackDto().setRating(binding.ratingPanel.ratingBar.rating).setComment(binding.ratingPanel.commentText.text.toString()).setOptions(selectedOptions)
            presenter.onFeedbackSubmitted(orderId, feedback)
        })
        binding.ratingPanel.addCommentButton.setOnClickListener { presenter.updateVolunteerFlag() }
        binding.ratingPanel.commentText.setOnClickListener { presenter.updateVolunteerFlag() }
        binding.orderDetailsButton.setOnClickListener({ presenter.showOrderDetails() })
        binding.detailsLink.setOnClickListener({ presenter.showOrderDetails() })
        // Each route row's tag holds the LatLngDto written by its show method (showPointA to
        // showPointD, or showRouteDetails). A tap before that tag is set makes the cast throw.
        binding.routeLayout.pointA.root.setOnClickListener { v -> presenter.showRouteTo(v.tag as LatLngDto) }
        binding.routeLayout.pointB.root.setOnClickListener { v -> presenter.showRouteTo(v.tag as LatLngDto) }
        binding.routeLayout.pointC.root.setOnClickListener { v -> presenter.showRouteTo(v.tag as LatLngDto) }
        binding.routeLayout.pointD.root.setOnClickListener { v -> presenter.showRouteTo(v.tag as LatLngDto) }
        binding.routeLayout.pointFinish.root.setOnClickListener { v -> presenter.showRouteTo(v.tag as LatLngDto) }
        binding.closeMapButton.setOnClickListener({ restoreMapLayout() })
        binding.closeButton.setOnClickListener { finish() }
        binding.blacklistButton.setOnClickListener { presenter.showBlacklistComment() }
        // The map is a view built here in code, attached to mapViewPresenter and given the saved
        // state. It sits in no container until attachMapTo places it.
        mapController = MapController(activity, null)
        mapController!!.attach(mapViewPresenter, false)
        mapController?.onCreate(savedInstanceState)
        // Opens the order only when the "ORDER" argument written by newInstance is present.
        if (arguments != null && requireArguments().containsKey("ORDER")) {
            openOrder(requireArguments().getSerializable("ORDER") as Order?)
        }
        binding.reminderButton.setOnClickListener { showReminderDialog() }
    }

    /**
     * Puts the screen back into a neutral state. The map returns to its normal container and the
     * view scrolls to the top. Cancel reasons are hidden, map updates stop, and the idle area is
     * cleared. The arrival and free-wait timers are cancelled, the feedback panel is hidden and
     * reset, and the chat sheet and cancel animations are stopped. Nothing happens once the
     * fragment is detached.
     */
    private fun resetScreen() {
        if (isAdded) {
            restoreMapLayout()
            binding.scrollView.visibility = View.VISIBLE
            applyPanelLayout()
            binding.infoLayout.visibility = View.VISIBLE
            binding.cancelReasonContainer.root.visibility = View.GONE
            binding.appBar.visibility = View.VISIBLE
            mapViewPresenter.stop()
            setActionsEnabled(false, false)
            showClientOrders(false, "")
            binding.toolbar.title = getString(R.string.title_map)
            hideArriveTimer()
            hideFreeWait()
            showRatingSaved()
            hideChat()
            cancelAnimations()
        }
    }

    /**
     * The order must be non-null, or the !! throws. attachView also gets the payment-links flag
     * from BooleanConstants, and the scroll view is then posted back to the top.
     */
    fun openOrder(order: Order?) {
        presenter.attachView(this, order!!, BooleanConstants.ARE_PAYMENT_LINKS_AVAILABLE)
        applyPanelLayout()
    }

    /**
     * Moves the map from full screen back into the container for the current panelPosition and
     * shows the content again. Map updates resume 250 ms later through a Handler on the calling
     * thread's looper. With HIDE, the map stays where it is and only the visibilities change.
     */
    private fun restoreMapLayout() {
        if (panelPosition === IDriverSettingsService.PanelPosition.BOTTOM) {
            val positionTarget = binding.bottomMapFragmentContainer
            attachMapTo(positionTarget)
        } else if (panelPosition === IDriverSettingsService.PanelPosition.TOP) {
            val positionTarget = binding.topMapFragmentContainer
            attachMapTo(positionTarget)
        }
        binding.fullScreenMapLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
        Handler().postDelayed({ mapViewPresenter.resumeUpdates() }, 250)
    }

    /**
     * Stops the cancel countdown and both progress animations; the timer layouts keep their
     * visibility.
     */
    private fun cancelAnimations() {
        orderTimer?.cancel()
        pickupProgressAnimation?.cancel()
        dropoffProgressAnimation?.cancel()
    }

    /**
     * Dials only on GSM-type phones: the dialer opens with the number filled in, and the activity
     * result becomes RESULT_OK. Other phone types, and any exception, fall back to a dialog
     * showing the number. Exceptions include a missing dialer activity or a null telephony
     * service, which fails the cast.
     */
    private fun callPhone(phone: String?) {
        try {
            val telephony = requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (telephony.phoneType == TelephonyManager.PHONE_TYPE_GSM) {
                val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
                dial.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(dial)
                mainActivity?.setResult(Activity.RESULT_OK)
            } else {
                showCallFallbackDialog(phone)
            }
        } catch (e: Exception) {
            showCallFallbackDialog(phone)
        }
    }

    /**
     * Fallback that shows the number through PhoneUtils.formatPhone with a single OK button and
     * dials nothing.
     */
    private fun showCallFallbackDialog(phone: String?) {
        AlertDialog.Builder(requireContext())
                .setTitle(R.string.title_call_passenger)
                .setMessage(PhoneUtils.formatPhone(phone))
                .setNegativeButton(R.string.ok, null)
                .create()
                .show()
    }

    /**
     * setTaggedText maps the tag name "highlight" to a span factory, which ignores its string
     * argument and returns a new HighlightClickSpan. LinkMovementMethod is needed for that
     * ClickableSpan to receive clicks.
     */
    private fun showReminderDialog() {
        val dialogBinding = TaggedTextBinding.inflate(layoutInflater)
        val message = getString(R.string.ui_remainder)
        dialogBinding.messageText.text = "$message:"
        dialogBinding.taggedText.setTaggedText(getString(R.string.reminder_hint), mapOf("highlight" to { _: String -> HighlightClickSpan(this@OrderProcessFragment) }))
        dialogBinding.taggedText.movementMethod = LinkMovementMethod.getInstance()
        val dialog = AlertDialog.Builder(requireContext())
                .setView(dialogBinding.root)
                .setPositiveButton(R.string.ok, null)
                .setCancelable(true)
                .create()
        // The positive button only exists once the dialog is shown, so its colour is set in the
        // show listener.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ThemeAttrs.resolveAttrData(requireContext(), R.attr.status_done_color))
        }
        dialog.show()
    }

    /**
     * Called from onDestroyView. It closes the bottom dialog and the chat sheet and detaches this
     * view from the presenter.
     */
    fun cancelCountdown() {
        bottomDialog?.dismiss()
        hideChat()
        presenter.detachView()
    }

    override fun initViews() = DriverApplication.getAppComponent().injectLocationSource(this)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
            FragmentOrderBinding.inflate(inflater, container, false)

    /**
     * Button layout for a newly offered order: the tap panel and the secondary button replace the
     * swipe, and both of them call acceptOrder.
     */
    override fun showAcceptedState() {
        binding.secondaryActionButton.visibility = View.VISIBLE
        binding.actionPanel.visibility = View.VISIBLE
        binding.swipeLayout.visibility = View.GONE
        setOrderAction(OrderAction.Accept)
    }

    /**
     * Same layout as showAcceptedState, but taps call confirmAcceptance.
     */
    override fun showAutoAcceptState() {
        binding.secondaryActionButton.visibility = View.VISIBLE
        binding.actionPanel.visibility = View.VISIBLE
        binding.swipeLayout.visibility = View.GONE
        setOrderAction(OrderAction.Confirm)
    }

    /**
     * Swipe-only layout whose action is Complete. The swipe calls completeOrder with an empty cost
     * and false.
     */
    override fun showFinishedState() {
        binding.secondaryActionButton.visibility = View.GONE
        binding.swipeLayout.visibility = View.VISIBLE
        binding.actionPanel.visibility = View.GONE
        setOrderAction(OrderAction.Complete)
    }

    /**
     * Swipe-only layout whose action is InProgress, so a swipe calls markInProgress.
     */
    override fun showIdleNotice() {
        binding.secondaryActionButton.visibility = View.GONE
        binding.actionPanel.visibility = View.GONE
        binding.swipeLayout.visibility = View.VISIBLE
        setOrderAction(OrderAction.InProgress)
    }

    override fun setCancelState(visible: Boolean, autoCapture: Boolean) {
        binding.cancelButton.visibility = if (visible) View.VISIBLE else View.GONE
        binding.cancelDivider.visibility = if (visible) View.VISIBLE else View.GONE
        binding.autoCaptureLabel.visibility = if (autoCapture) View.VISIBLE else View.GONE
    }

    /**
     * Both buttons show their loading state, and the overlay covers the screen until hideProgress.
     */
    override fun showLoading() {
        binding.actionButton.setLoading(true)
        binding.secondaryActionButton.setLoading(true)
        binding.progressOverlay.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.actionButton.setLoading(false)
        binding.secondaryActionButton.setLoading(false)
        binding.progressOverlay.visibility = View.GONE
        binding.swipeButton.performClick()
    }

    /**
     * Builds the idle duration as hours, then minutes. Each part appears only when above zero,
     * with a space between them only when both appear. For 1 h 5 min the label reads
     * "<idle_order_cost> - 1 <hour_short> 5 <min_short> (cost currency)". With 0 and 0, the
     * duration part is empty. The text is written even when the view is hidden.
     */
    override fun showIdleTime(idleCost: String?, idleHours: Long, idleMinutes: Long, visible: Boolean, currency: String?) {
        val sb = StringBuilder()
        if (idleHours > 0) {
            sb.append(idleHours)
            sb.append(" ")
            sb.append(getString(R.string.hour_short))
            if (idleMinutes > 0) {
                sb.append(" ")
            }
        }
        if (idleMinutes > 0) {
            sb.append(idleMinutes)
            sb.append(" ")
            sb.append(getString(R.string.min_short))
        }
        binding.idleCostText.visibility = if (visible) View.VISIBLE else View.GONE
        binding.idleCostText.text = requireContext().getString(R.string.idle_order_cost) + " - " + sb + " (" + idleCost + " " + currency + ")"
    }

    /**
     * Fills the manual-completion cost panel. Tariff mode shows the tariff button and a fixed
     * caption; otherwise a non-null cost is shown with two decimals. With neither, the cost text
     * keeps its old value. Values set before the visibility check refresh on every call. The
     * slide-in, the payment type text and the button listeners are set only when the panel was
     * hidden.
     */
    override fun showCostDetails(orderId: Long, paymentTypeResId: Int, cash: String?, cost: Double?, idleHours: Long, idleMinutes: Long, idleCost: Double?, discount: Double?, accordingToTariff: Boolean, withDiscount: Boolean, hasIdle: Boolean, currency: Currency) {
        binding.costPanel.confirmButton.tag = orderId
        mainActivity?.setStatusBarTint(mainActivity?.statusBarColor ?: 0)
        if (accordingToTariff) {
            binding.costPanel.tariffButton.visibility = View.VISIBLE
            binding.costPanel.costInput.setText(cash)
            binding.costPanel.tariffButton.setOnClickListener { startActivity(Intent(activity, TariffsActivity::class.java)) }
            binding.costPanel.costText.setText(R.string.tariff_calculation)
        } else if (cost != null) {
            binding.costPanel.costText.text = DecimalFormatter.formatTwoDecimalsWithUnit(cost, currency.getLocalizeName(requireContext()))
            binding.costPanel.tariffButton.visibility = View.GONE
            binding.costPanel.costInput.setText(cash)
        }
        // The idle line follows the same hours and minutes rules as showIdleTime, placed in
        // parentheses after the formatted idle cost. For example, 0 h 12 min gives "<cost> (12
        // <min_short>)".
        if (hasIdle && idleCost != null) {
            binding.costPanel.idleLayout.visibility = View.VISIBLE
            val freeWaitCaption = StringBuilder()
            freeWaitCaption.append(DecimalFormatter.formatTwoDecimalsWithUnit(idleCost, currency.getLocalizeName(requireContext())))
            freeWaitCaption.append(" (")
            if (idleHours > 0) {
                freeWaitCaption.append(idleHours)
                freeWaitCaption.append(" ")
                freeWaitCaption.append(getString(R.string.hour_short))
                if (idleMinutes > 0) {
                    freeWaitCaption.append(" ")
                }
            }
            if (idleMinutes > 0) {
                freeWaitCaption.append(idleMinutes)
                freeWaitCaption.append(" ")
                freeWaitCaption.append(getString(R.string.min_short))
            }
            freeWaitCaption.append(")")
            binding.costPanel.idleText.text = freeWaitCaption.toString()
        } else {
            binding.costPanel.idleLayout.visibility = View.GONE
        }
        if (binding.costPanel.root.visibility == View.VISIBLE) {
            return
        }
        binding.costPanel.root.visibility = View.VISIBLE
        YoYo.with(Techniques.SlideInUp).duration(250).playOn(binding.costPanel.root)
        // The payment type string gets the formatted discount as its format argument only when
        // withDiscount is true and a discount value is present.
        if (withDiscount && discount != null) {
            binding.costPanel.paymentTypeText.text = requireContext().getString(paymentTypeResId, DecimalFormatter.formatTwoDecimalsWithUnit(discount, currency.getLocalizeName(requireContext())))
        } else {
            binding.costPanel.paymentTypeText.setText(paymentTypeResId)
        }
        // Hides the soft keyboard, then completes the order with the typed cost and true. The
        // increase and decrease buttons pass the current text to the presenter.
        binding.costPanel.confirmButton.setOnClickListener {
            val inputManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(binding.costPanel.costInput.windowToken, 0)
            presenter.completeOrder(binding.costPanel.costInput.text.toString(), true)
        }
        binding.costPanel.increaseButton.setOnClickListener { presenter.increaseCost(binding.costPanel.costInput.text.toString()) }
        binding.costPanel.decreaseButton.setOnClickListener { presenter.decrementCost(binding.costPanel.costInput.text.toString()) }
    }

    /**
     * Bottom layout: collapsed toolbar, the order number as a "#id" subtitle, and the details item
     * hidden from the overflow menu. The map moves into the bottom container before the map
     * presenter gets the order. order must be non-null.
     */
    override fun showOrderOnBottom(order: Order?) {
        panelPosition = IDriverSettingsService.PanelPosition.BOTTOM
        applyCollapsedToolbar()
        binding.toolbar.title = getString(R.string.title_map)
        binding.toolbar.subtitle = "#" + order!!.id
        overflowMenu!!.menu.findItem(R.id.action_view_details).isVisible = false
        binding.topMapLayout.visibility = View.GONE
        binding.bottomMapLayout.visibility = View.VISIBLE
        binding.fullScreenMapLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
        attachMapTo(binding.bottomMapFragmentContainer)
        mapViewPresenter.setOrder(order)
    }

    /**
     * Differs from the bottom layout by the expanded toolbar and the top container. Here the title
     * is set before the toolbar changes.
     */
    override fun showOrderOnTop(order: Order?) {
        panelPosition = IDriverSettingsService.PanelPosition.TOP
        binding.toolbar.title = getString(R.string.title_map)
        binding.toolbar.subtitle = "#" + order!!.id
        applyExpandedToolbar()
        overflowMenu!!.menu.findItem(R.id.action_view_details).isVisible = false
        binding.bottomMapLayout.visibility = View.GONE
        binding.topMapLayout.visibility = View.VISIBLE
        binding.fullScreenMapLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
        attachMapTo(binding.topMapFragmentContainer)
        mapViewPresenter.setOrder(order)
    }

    /**
     * Puts the map in the full-screen container and shows the details item in the overflow menu.
     * The content and full-screen layout visibilities are left as they are.
     */
    override fun showOrderHidden(order: Order?) {
        panelPosition = IDriverSettingsService.PanelPosition.HIDE
        applyCollapsedToolbar()
        binding.toolbar.title = getString(R.string.title_map)
        binding.toolbar.subtitle = "#" + order!!.id
        overflowMenu!!.menu.findItem(R.id.action_view_details).isVisible = true
        binding.phoneButton.visibility = View.VISIBLE
        binding.bottomMapLayout.visibility = View.GONE
        binding.topMapLayout.visibility = View.GONE
        attachMapTo(binding.fullScreenFragmentMapContainer)
        mapViewPresenter.setOrder(order)
    }

    /**
     * Opens the full-screen map. With HIDE, the map is already in that container; for the other
     * positions it is moved there. Map updates resume 250 ms later, as in restoreMapLayout.
     */
    override fun showOrderDetails(order: Order?) {
        if (panelPosition !== IDriverSettingsService.PanelPosition.HIDE) {
            attachMapTo(binding.fullScreenFragmentMapContainer)
        }
        binding.contentLayout.visibility = View.GONE
        binding.fullScreenMapLayout.visibility = View.VISIBLE
        Handler().postDelayed({ mapViewPresenter.resumeUpdates() }, 250)
    }

    override fun setIdleActionEnabled(enabled: Boolean) = Unit

    /**
     * Enables or disables the paid-idle toggle and its tap area. The button_clear background is
     * present only while enabled.
     */
    override fun setIdleActionVisible(enabled: Boolean) {
        binding.idleCheckBox.isEnabled = enabled
        binding.idleLayout.isClickable = enabled
        binding.idleLayout.background = if (enabled) context?.getDrawable(R.drawable.button_clear) else null
    }

    override fun setAcceptEnabled(visible: Boolean) {
        binding.acceptButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Cancels the poll timer from showIdleTimerStart, even when detached. The idle area is hidden
     * and its text ends as statics_error. When both flags are true, the waiting title wins because
     * it is written last; when both are false, the title is left unchanged.
     */
    override fun setActionsEnabled(inProgress: Boolean, waiting: Boolean) {
        pollTimer?.cancel()
        if (isAdded) {
            binding.idleTimeText.text = ""
            binding.idleLayout.visibility = View.GONE
            binding.idleTimeText.text = mainActivity?.getString(R.string.statics_error)
            if (inProgress) {
                binding.toolbar.title = getString(R.string.title_map)
            }
            if (waiting) {
                binding.toolbar.title = getString(R.string.title_waiting)
            }
        }
    }

    override fun setRefreshEnabled(visible: Boolean) {
        binding.closeButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setCancelButtonEnabled(enabled: Boolean) {
        binding.cancelButton.isEnabled = enabled
    }

    /**
     * The toasts here and in showMessage appear only while the fragment is added, because
     * requireContext throws otherwise.
     */
    override fun showErrorText(error: String?) {
        if (isAdded) {
            Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show()
        }
    }

    override fun showMessage(resId: Int) {
        if (isAdded) {
            Toast.makeText(requireContext(), resId, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Yes calls presenter.onCancelOrder. DialogStyler is applied after show. The dialog is stored
     * so the cancel button and onConfigurationChanged can dismiss or rebuild it.
     */
    override fun showCancelDialog() {
        val dialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.cancel_order_title)
                .setPositiveButton(R.string.yes) { _: DialogInterface, _: Int -> presenter.onCancelOrder() }
                .setNegativeButton(R.string.no, null)
                .create()
        dialog.show()
        DialogStyler.apply(dialog)
        cancelOrderDialog = dialog
    }

    override fun setAvatarVisible(visible: Boolean) {
        binding.imagePerson.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The phone button and the call menu item follow phone. The contact area and the big button
     * show when either phone or chat is available, and the small call button only when both are.
     * The big button opens chat when chat is true, with an upper-cased label; otherwise it dials.
     * For example, phone false and chat true hides the call item, and the big button opens chat.
     */
    override fun setChatVisible(phone: Boolean, chat: Boolean) {
        binding.phoneButton.visibility = if (phone) View.VISIBLE else View.GONE
        val item = overflowMenu?.menu?.findItem(R.id.action_call_client)
        item?.isVisible = phone
        binding.comunicationWithClient.visibility = if (phone || chat) View.VISIBLE else View.GONE
        binding.btnCallClientSmall.visibility = if (phone && chat) View.VISIBLE else View.GONE
        binding.btnCallOrChatClient.visibility = if (phone || chat) View.VISIBLE else View.GONE
        val buttonText = if (chat) {
            requireContext().getString(R.string.ui_chat_emptyTitle).uppercase(Locale.getDefault())
        } else {
            requireContext().getString(R.string.btn_call)
        }
        binding.btnCallOrChatClient.setText(buttonText)
        binding.btnCallOrChatClient.setOnClickListener {
            if (chat) {
                presenter.showOrderId()
            } else {
                presenter.dialClient()
            }
        }
    }

    override fun setCancelVisible(show: Boolean) {
        binding.infoLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Gives the tap button and the swipe button the same label, since they share one action.
     */
    override fun setTitle(buttonResId: Int) {
        binding.actionButton.setText(buttonResId)
        binding.swipeButton.setText(getString(buttonResId))
    }

    override fun setIdleProgress(show: Boolean) = Unit

    override fun showExternalName(passName: String?) = Unit

    /**
     * Builds the pickup line: the sector in bold, followed by a non-breaking space and a middle
     * dot. Next comes line1, plus ", line2" when line2 is non-empty, then the floor text in the
     * highlight colour. For example, sector "S", lines "A" and "B" and porch "3" give "S · A, B ·
     * <order_floor> 3". The distance text is hidden when distanceToClient is null.
     */
    override fun showPointA(visible: Boolean, placeViewModel: PairEncoder.Pair2?, sector: String?, latLng: LatLngDto?, porch: String?, distanceToClient: String?, distanceUnits: Int) {
        val builder = SpannableStringBuilder()
        val boldSpan = StyleSpan(Typeface.BOLD)
        val porchSpan = ForegroundColorSpan(ThemeAttrs.resolveAttrData(context, R.attr.colorHighlight))
        ForegroundColorSpan(ThemeAttrs.resolveAttrData(context, R.attr.highlight_color))
        if (sector != null && sector.length != 0) {
            builder.append(sector + "\u00a0" + "\u00b7" + " ", boldSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (placeViewModel != null) {
            var address = placeViewModel.line1
            val line2 = placeViewModel.line2
            if (line2 != null && line2.length > 0) {
                address = address + ", " + placeViewModel.line2
            }
            builder.append(address)
        }
        if (porch != null) {
            builder.append(" " + "\u00b7" + "\u00a0" + getString(R.string.order_floor) + " " + porch, porchSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.routeLayout.pointA.addressText.text = builder
        binding.routeLayout.pointA.root.tag = latLng
        binding.routeLayout.pointA.extraIcon.visibility = View.INVISIBLE
        binding.routeLayout.pointA.distanceText.text = "$distanceToClient ${requireContext().getString(distanceUnits)}"
        binding.routeLayout.pointA.distanceText.visibility = if (distanceToClient != null) View.VISIBLE else View.GONE
    }

    /**
     * placeViewModel must be non-null. line2 is appended after ", " only when it is non-empty. The
     * tag stores latLng for the tap handler set in onViewCreated.
     */
    override fun showPointB(visible: Boolean, placeViewModel: PairEncoder.Pair2?, latLng: LatLngDto?) {
        binding.routeLayout.pointB.root.visibility = if (visible) View.VISIBLE else View.GONE
        binding.routeLayout.pointB.addressText.text = run {
            val result = placeViewModel!!.line1
            if (placeViewModel.line2.length > 0) result + ", " + placeViewModel.line2 else result
        }
        binding.routeLayout.pointB.root.tag = latLng
    }

    /**
     * Same as showPointB, for the third stop.
     */
    override fun showPointC(visible: Boolean, placeViewModel: PairEncoder.Pair2?, latLng: LatLngDto?) {
        binding.routeLayout.pointC.root.visibility = if (visible) View.VISIBLE else View.GONE
        binding.routeLayout.pointC.addressText.text = run {
            val result = placeViewModel!!.line1
            if (placeViewModel.line2.length > 0) result + ", " + placeViewModel.line2 else result
        }
        binding.routeLayout.pointC.root.tag = latLng
    }

    /**
     * Same as showPointB, for the fourth stop.
     */
    override fun showPointD(visible: Boolean, placeViewModel: PairEncoder.Pair2?, latLng: LatLngDto?) {
        binding.routeLayout.pointD.root.visibility = if (visible) View.VISIBLE else View.GONE
        binding.routeLayout.pointD.addressText.text = run {
            val result = placeViewModel!!.line1
            if (placeViewModel.line2.length > 0) result + ", " + placeViewModel.line2 else result
        }
        binding.routeLayout.pointD.root.tag = latLng
    }

    /**
     * Destination row in the same sector and address format as showPointA, without the floor. The
     * row is re-enabled after a possible hideRoute, and its distance is hidden when null.
     */
    override fun showRouteDetails(visible: Boolean, placeViewModel: PairEncoder.Pair2?, sector: String?, latLng: LatLngDto?, distance: String?, distanceUnits: Int) {
        val builder = SpannableStringBuilder()
        val boldSpan = StyleSpan(Typeface.BOLD)
        if (sector != null && sector.length != 0) {
            builder.append(sector + "\u00a0" + "\u00b7" + " ", boldSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (placeViewModel != null) {
            var address = placeViewModel.line1
            val line2 = placeViewModel.line2
            if (line2 != null && line2.length > 0) {
                address = address + ", " + placeViewModel.line2
            }
            builder.append(address)
        }
        binding.routeLayout.pointFinish.addressText.text = builder
        binding.routeLayout.pointFinish.root.isEnabled = true
        binding.routeLayout.pointFinish.root.tag = latLng
        binding.routeLayout.pointFinish.root.visibility = if (visible) View.VISIBLE else View.GONE
        binding.routeLayout.pointFinish.extraText.visibility = View.GONE
        binding.routeLayout.pointFinish.distanceText.text = "$distance ${requireContext().getString(distanceUnits)}"
        binding.routeLayout.pointFinish.distanceText.visibility = if (distance == null) View.GONE else View.VISIBLE
    }

    /**
     * Disables the destination row and shows no_destination; the row's tag keeps the last
     * LatLngDto.
     */
    override fun hideRoute() {
        binding.routeLayout.pointFinish.root.isEnabled = false
        binding.routeLayout.pointFinish.addressText.setText(R.string.no_destination)
        binding.routeLayout.pointFinish.distanceText.visibility = View.GONE
        binding.routeLayout.pointFinish.extraText.visibility = View.GONE
    }

    /**
     * Fills the route dialog. A point counts as present when line1 or line2 is not blank. A
     * present point gets its own row A, B or C only when the next point is also present; otherwise
     * it goes into row D. Point 4, when present, always takes row D. For example, points 1 and 2
     * present with 3 and 4 blank put point 1 in row A and point 2 in row D. All four arguments are
     * dereferenced with !!, so none may be null.
     */
    override fun showRoutePoints(placeViewModel1: PairEncoder.Pair2?, lat1: Double, lng1: Double, placeViewModel2: PairEncoder.Pair2?, lat2: Double, lng2: Double, placeViewModel3: PairEncoder.Pair2?, lat3: Double, lng3: Double, placeViewModel4: PairEncoder.Pair2?, lat4: Double, lng4: Double) {
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.alert_routes, null, false)
        val rowA = dialogView.findViewById<View>(R.id.rowA)!!
        val rowB = dialogView.findViewById<View>(R.id.rowB)!!
        val rowC = dialogView.findViewById<View>(R.id.rowC)!!
        val rowD = dialogView.findViewById<View>(R.id.rowD)!!
        val labelA = dialogView.findViewById<TextView>(R.id.labelA)!!
        val labelB = dialogView.findViewById<TextView>(R.id.labelB)!!
        val labelC = dialogView.findViewById<TextView>(R.id.labelC)!!
        val labelD = dialogView.findViewById<TextView>(R.id.labelD)!!
        val addressA = dialogView.findViewById<TextView>(R.id.addressA)!!
        val addressB = dialogView.findViewById<TextView>(R.id.addressB)!!
        val addressC = dialogView.findViewById<TextView>(R.id.addressC)!!
        val addressD = dialogView.findViewById<TextView>(R.id.addressD)!!
        // Row taps route to the LatLngDto stored in the row's tag below.
        rowA.setOnClickListener { v: View -> presenter.showRouteTo(v.tag as LatLngDto) }
        rowB.setOnClickListener { v: View -> presenter.showRouteTo(v.tag as LatLngDto) }
        rowC.setOnClickListener { v: View -> presenter.showRouteTo(v.tag as LatLngDto) }
        rowD.setOnClickListener { v: View -> presenter.showRouteTo(v.tag as LatLngDto) }
        if (!StringUtils.isBlank(placeViewModel1!!.line1) || !StringUtils.isBlank(placeViewModel1.line2)) {
            if (!StringUtils.isBlank(placeViewModel2!!.line1) || !StringUtils.isBlank(placeViewModel2.line2)) {
                rowA.visibility = View.VISIBLE
                labelA.text = placeViewModel1.line1
                addressA.text = placeViewModel1.line2
                rowA.tag = LatLngDto(lat1, lng1)
            } else {
                rowD.visibility = View.VISIBLE
                labelD.text = placeViewModel1.line1
                addressD.text = placeViewModel1.line2
                rowD.tag = LatLngDto(lat1, lng1)
            }
        }
        if (!StringUtils.isBlank(placeViewModel2!!.line1) || !StringUtils.isBlank(placeViewModel2.line2)) {
            if (!StringUtils.isBlank(placeViewModel3!!.line1) || !StringUtils.isBlank(placeViewModel3.line2)) {
                rowB.visibility = View.VISIBLE
                labelB.text = placeViewModel2.line1
                addressB.text = placeViewModel2.line2
                rowB.tag = LatLngDto(lat2, lng2)
            } else {
                rowD.visibility = View.VISIBLE
                labelD.text = placeViewModel2.line1
                addressD.text = placeViewModel2.line2
                rowD.tag = LatLngDto(lat2, lng2)
            }
        }
        if (!StringUtils.isBlank(placeViewModel3!!.line1) || !StringUtils.isBlank(placeViewModel3.line2)) {
            if (!StringUtils.isBlank(placeViewModel4!!.line1) || !StringUtils.isBlank(placeViewModel4.line2)) {
                rowC.visibility = View.VISIBLE
                labelC.text = placeViewModel3.line1
                addressC.text = placeViewModel3.line2
                rowC.tag = LatLngDto(lat3, lng3)
            } else {
                rowD.visibility = View.VISIBLE
                labelD.text = placeViewModel3.line1
                addressD.text = placeViewModel3.line2
                rowD.tag = LatLngDto(lat3, lng3)
            }
        }
        if (!StringUtils.isBlank(placeViewModel4!!.line1) || !StringUtils.isBlank(placeViewModel4.line2)) {
            rowD.visibility = View.VISIBLE
            labelD.text = placeViewModel4.line1
            addressD.text = placeViewModel4.line2
            rowD.tag = LatLngDto(lat4, lng4)
        }
        // OK dismisses whatever reviewDialog holds at click time. Any earlier route dialog is
        // dismissed before the new one replaces it, and hideCancel also dismisses it.
        val reviewDialogBuilder = AlertDialog.Builder(requireContext())
                .setTitle(R.string.Route)
                .setView(dialogView)
                .setPositiveButton(R.string.ok) { _: DialogInterface?, _: Int -> reviewDialog?.dismiss() }
        reviewDialog?.dismiss()
        reviewDialog = reviewDialogBuilder.create()
        reviewDialog!!.show()
    }

    override fun showRating(visible: Boolean, rating: Double, formattedRaring: String?) {
        binding.ratingText.text = formattedRaring
        binding.ratingBar.rating = rating.toFloat()
    }

    override fun showClientOrders(visible: Boolean, my: String?) {
        binding.myCount.visibility = if (visible) View.VISIBLE else View.GONE
        binding.myCount.text = my
    }

    override fun showClientOrderCount(rides: String?) {
        binding.ridesCount.text = rides
    }

    override fun showComment(visible: Boolean, comment: String?) {
        binding.commentLayout.visibility = if (visible) View.VISIBLE else View.GONE
        binding.commentText.text = comment
    }

    override fun showCostLine(visible: Boolean, cost: String?, currency: String?) {
        binding.costLayout.perMinuteLayout.visibility = if (visible) View.VISIBLE else View.GONE
        binding.costLayout.perMinuteUnit.text = "$currency/" + getString(R.string.min)
        binding.costLayout.perMinuteCost.text = cost
    }

    /**
     * Drops the alpha byte and rebuilds an opaque colour. For example, 0x80FF8800 becomes
     * "#FF8800", which parses to 0xFFFF8800. The same colour tints both the badge background and
     * its text.
     */
    override fun showTariff(tariff: String?, color: Int) {
        val colorString = String.format("#%06X", color and 0xffffff)
        val parsedColor = Color.parseColor(colorString)
        binding.costLayout.tariffText.visibility = View.VISIBLE
        binding.costLayout.tariffText.text = tariff?.uppercase(Locale.getDefault())
        binding.costLayout.tariffText.backgroundTintList = ColorStateList.valueOf(parsedColor)
        binding.costLayout.tariffText.setTextColor(parsedColor)
    }

    /**
     * Shown only when tips exceed 0, with two decimals and a leading plus.
     */
    override fun showTips(tips: Double, visibility: Boolean) {
        binding.costLayout.tipsText.visibility = if (tips > 0.0) View.VISIBLE else View.GONE
        binding.costLayout.tipsText.text = "+${DecimalFormatter.formatTwoDecimals(tips)}"
    }

    override fun showSurge(visibility: Boolean, surgeCoefficient: Double) {
        binding.costLayout.surgeText.visibility = if (visibility) View.VISIBLE else View.GONE
        binding.costLayout.surgeText.text = "x${DecimalFormatter.formatOneDecimalFixed(surgeCoefficient)}"
    }

    /**
     * Map state is saved before the base class saves its own.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        mapController?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * mapController gets each call after super on the way up (onStart, onResume) and before super
     * on the way down (onPause, onStop, onDestroy).
     */
    override fun onResume() {
        super.onResume()
        mapController?.onResume()
    }

    override fun onStart() {
        super.onStart()
        mapController?.onStart()
    }

    override fun onStop() {
        mapController?.onStop()
        super.onStop()
    }

    /**
     * Also dismisses the blacklist comment tooltip.
     */
    override fun onPause() {
        mapController?.onPause()
        commentSheet?.dismiss()
        super.onPause()
    }

    /**
     * Detaches the map and stops the free-wait, arrival, poll and cancel countdown timers.
     * cancelCountdown then detaches the presenter, all before super runs.
     */
    override fun onDestroyView() {
        mapController?.detach()
        hideFreeWait()
        hideArriveTimer()
        pollTimer?.cancel()
        orderTimer?.cancel()
        cancelCountdown()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        mapController?.onLowMemory()
        super.onLowMemory()
    }

    /**
     * Closes the bottom dialog and the chat sheet. A cancel dialog that was showing is dismissed
     * and built again through showCancelDialog.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (bottomDialog != null) {
            if (bottomDialog!!.isShowing()) {
                bottomDialog?.dismiss()
            }
        }
        hideChat()
        if (cancelOrderDialog != null && cancelOrderDialog!!.isShowing) {
            cancelOrderDialog?.dismiss()
            showCancelDialog()
        }
    }

    override fun onDestroy() {
        mapController?.onDestroy()
        super.onDestroy()
    }

    /**
     * Skips the load when uri equals the last one. This includes a first call with null, since
     * lastPhotoUrl starts as null.
     */
    override fun loadAvatar(uri: String?) {
        if (lastPhotoUrl == uri) {
            return
        }
        lastPhotoUrl = uri
        ImageLoader.INSTANCE.loadCircle(uri, binding.imagePerson)
    }

    /**
     * Posts the scroll so it runs after the pending layout pass; both coordinates come from
     * DimensionUtils.toPixels(0).
     */
    override fun applyPanelLayout() {
        binding.scrollView.post({ binding.scrollView.scrollTo(DimensionUtils.toPixels(0), DimensionUtils.toPixels(0)) })
    }

    override fun dialPhone(phone: String?) {
        callPhone(phone)
    }

    /**
     * Builds a dialog asking the driver to add a card, not a toast. The message falls back to
     * ui_creditcard_naumber_request when error is null. The positive button opens
     * AddIbanDialogActivity with card_required set to true.
     */
    override fun showToast(error: String?) {
        cardPaymentDialog = AlertDialog
                .Builder(requireContext())
                .setTitle(R.string.major_error)
                .setMessage(error ?: getString(R.string.ui_creditcard_naumber_request))
                .setPositiveButton(R.string.add_card) { _, _ ->
                    val intent = Intent(context, AddIbanDialogActivity::class.java)
                    intent.putExtra("card_required", true)
                    startActivity(intent)
                }
                .setNegativeButton(R.string.cancel, null)
                .create()
        cardPaymentDialog?.show()
    }

    /**
     * For auto-captured orders, a coloured header replaces the toolbar. Mandatory orders use
     * colorMandatory with a status_canceled_color title; other orders use colorManual with
     * colorAccept. The status bar takes the header colour. The close button lets the presenter
     * cancel within its timeout, then goes back. Otherwise the toolbar is shown again and
     * registered with the activity.
     */
    override fun setAutoCapture(isAutoCaptureOrder: Boolean, isMandatoryOrder: Boolean) {
        if (isAutoCaptureOrder) {
            binding.toolbar.visibility = View.GONE
            binding.autoCaptureHeader.visibility = View.VISIBLE
            mainActivity?.setupToolbar(null, false)
            val colorId: Int = if (isMandatoryOrder) ThemeAttrs.resolveAttrData(requireContext(), R.attr.colorMandatory) else ThemeAttrs.resolveAttrData(requireContext(), R.attr.colorManual)
            val backgroundId: Int = if (isMandatoryOrder) ThemeAttrs.resolveAttrData(requireContext(), R.attr.status_canceled_color) else ThemeAttrs.resolveAttrData(requireContext(), R.attr.colorAccept)
            val iconColor: Int = ThemeAttrs.resolveAttrData(requireContext(), R.attr.colorHillock)
            val title = if (isMandatoryOrder) getString(R.string.title_mandatory) else getString(R.string.title_capturing)
            val message = if (isMandatoryOrder) getString(R.string.mandatory_body) else getString(R.string.manual_body)
            mainActivity?.setStatusBarTint(colorId)
            binding.autoCaptureHeader.setBackgroundColor(colorId)
            binding.autoCaptureTitle.text = title
            binding.autoCaptureTitle.setTextColor(backgroundId)
            binding.autoCaptureClose.setOnClickListener({
                presenter.autoCancelIfWithinTimeout()
                mainActivity?.onBackPressed()
            })
            binding.autoCaptureClose.setColorFilter(iconColor)
            binding.autoCaptureDescription.visibility = View.VISIBLE
            binding.autoCaptureDescription.text = message
        } else {
            binding.toolbar.visibility = View.VISIBLE
            binding.autoCaptureHeader.visibility = View.GONE
            mainActivity?.setupToolbar(binding.toolbar, true)
            binding.autoCaptureDescription.visibility = View.GONE
            mainActivity?.setStatusBarTint(mainActivity?.statusBarColor ?: 0)
        }
    }

    /**
     * showCancelConfirm and showSetCancelReason both tint the controls white. They differ only in
     * the toolbar's systemUiVisibility value, 8192 here and 0 there.
     */
    override fun showCancelConfirm() {
        binding.toolbar.systemUiVisibility = 8192
        tintControls(ContextCompat.getColor(requireContext(), android.R.color.white))
    }

    override fun showSetCancelReason() {
        binding.toolbar.systemUiVisibility = 0
        tintControls(ContextCompat.getColor(requireContext(), android.R.color.white))
    }

    /**
     * Both arguments are colour resource ids resolved through ContextCompat and applied to both
     * buttons.
     */
    override fun setButtonColors(colorResId: Int, textColorId: Int) {
        binding.actionButton.setTextColor(ContextCompat.getColor(requireContext(), textColorId))
        binding.actionButton.setCardBackgroundColor(ContextCompat.getColor(requireContext(), colorResId))
        binding.secondaryActionButton.setTextColor(ContextCompat.getColor(requireContext(), textColorId))
        binding.secondaryActionButton.setCardBackgroundColor(ContextCompat.getColor(requireContext(), colorResId))
    }

    override fun showCancelCount(cancels: String?) {
        binding.cancelsCount.text = cancels
    }

    /**
     * Expands or collapses the app bar without animation.
     */
    override fun setPanelExpanded(expanded: Boolean) {
        binding.appBar.setExpanded(expanded, false)
    }

    override fun setCommentVisible(visible: Boolean) {
        binding.commentBadge.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Home is reported to the activity but not consumed, so the base result is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            mainActivity?.onHomePressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds a single-choice list from the reasons, with each row tagged with its hasComment flag.
     * Confirm stays disabled until a reason is picked. A reason that needs a comment enables
     * confirm only after the comment text changes. With an empty array, nothing can be picked.
     */
    override fun showCancelReasons(cancelReasons: Array<OrderCancelReasons>) {
        binding.cancelReasonContainer.root.visibility = View.VISIBLE
        binding.cancelReasonContainer.reasonsList.removeAllViews()
        binding.cancelReasonContainer.inputReasonComment.visibility = View.GONE
        binding.cancelReasonContainer.inputReasonComment.setText("")
        binding.cancelReasonContainer.confirmReasonButton.isEnabled = false
        val checkedTextViews = ArrayList<CheckedTextView>()
        for (reason in cancelReasons) {
            // Destructuring takes the second and third components as title and hasComment. The id
            // is read later by index.
            val (_, title, hasComment) = reason
            val view = LayoutInflater.from(activity).inflate(R.layout.select_dialog_singlechoice, null, false) as CheckedTextView
            view.text = title
            view.tag = hasComment
            // A click first clears every row and the comment, then toggle() checks the clicked
            // row, so at most one row is checked. Clicking the row that is already checked leaves
            // it checked.
            view.setOnClickListener({ v ->
                val clickedView = v as CheckedTextView
                for (each in checkedTextViews) {
                    each.isChecked = false
                }
                binding.cancelReasonContainer.inputReasonComment.visibility = View.GONE
                binding.cancelReasonContainer.inputReasonComment.setText("")
                binding.cancelReasonContainer.confirmReasonButton.isEnabled = false
                if (clickedView.tag as Boolean) {
                    binding.cancelReasonContainer.inputReasonComment.visibility = View.VISIBLE
                    // Any edit of the comment, even deleting it, enables confirm.
                    binding.cancelReasonContainer.inputReasonComment.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                        override fun afterTextChanged(editable: Editable?) {
                            binding.cancelReasonContainer.confirmReasonButton.isEnabled = true
                        }
                    })
                } else {
                    binding.cancelReasonContainer.confirmReasonButton.isEnabled = true
                }
                clickedView.toggle()
            })
            checkedTextViews.add(view)
            binding.cancelReasonContainer.reasonsList.addView(view)
        }
        // Rows and reasons share indices because the rows were added in array order. The checked
        // row's index picks the reason id sent with the comment text.
        binding.cancelReasonContainer.confirmReasonButton.setOnClickListener {
            mainActivity?.hideKeyboard(binding.cancelReasonContainer.inputReasonComment)
            for (i in checkedTextViews.indices) {
                if (checkedTextViews[i].isChecked) {
                    presenter.cancelWithReason(cancelReasons[i].id, binding.cancelReasonContainer.inputReasonComment.text.toString())
                }
            }
        }
    }

    /**
     * BottomDialog is SimpleTooltip under another name. The tooltip is anchored to the blacklist
     * button and closes on any touch, and its comment TextView is filled after build. The layout
     * must contain R.id.comment, or the cast fails.
     */
    override fun showBlacklistComment(comment: String?) {
        val builder = BottomDialog.Builder(activity)
                .contentView(R.layout.blacklist_comment_dialog)
                .margin(R.dimen.spacing_medium)
                .anchorView(binding.blacklistButton)
                .gravity(Gravity.BOTTOM)
                .backgroundColor(primaryColor)
                .dismissOnOutsideTouch(true)
                .dismissOnInsideTouch(true)
                .animated(true)
                .modal(true)
                .showArrow(false)
        commentSheet = builder.build()
        (commentSheet?.findViewById(R.id.comment) as TextView).text = comment
        commentSheet?.show()
    }

    /**
     * Returns early while an earlier notification dialog is still showing, so only one is open at
     * a time. When show is true, it builds a non-cancelable dialog whose checkbox reports each
     * change to the presenter.
     */
    override fun setVolunteerDialog(show: Boolean) {
        if (notificationDialog != null && notificationDialog!!.isShowing) {
            return
        }
        if (show) {
            val dialogView = LayoutInflater.from(activity).inflate(R.layout.alert_volunteer, null)
            val checkBox = dialogView.findViewById<CheckBox>(R.id.autoOnline)!!
            checkBox.setOnCheckedChangeListener { _, isChecked: Boolean -> presenter.setVolunteerDialogShown(isChecked) }
            notificationDialog = AlertDialog.Builder(requireContext())
                    .setTitle(R.string.stats_has_been_updated)
                    .setView(dialogView)
                    .setMessage(R.string.copy_to_buffer)
                    .setPositiveButton(R.string.ok, null)
                    .setCancelable(false)
                    .create()
            notificationDialog?.show()
        }
    }

    /**
     * Replaces the price with the tariff_calculation text, which links to TariffsActivity, and
     * hides the currency and tips. The flag controls only the cost value.
     */
    override fun setVolunteer(visibility: Boolean) {
        binding.costLayout.currencyText.visibility = View.GONE
        binding.costLayout.tipsText.visibility = View.GONE
        binding.costLayout.costValue.setText(R.string.tariff_calculation)
        binding.costLayout.costValue.setOnClickListener { startActivity(Intent(activity, TariffsActivity::class.java)) }
        binding.costLayout.costValue.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * Hides and resets the feedback panel: empty comment, add-comment button visible, stars at 5.
     * The listener is removed around the reset so the programmatic change does not reach it, then
     * the same instance is restored.
     */
    override fun showRatingSaved() {
        binding.ratingPanel.root.visibility = View.GONE
        binding.ratingPanel.commentText.setText("")
        binding.ratingPanel.addCommentButton.visibility = View.VISIBLE
        binding.ratingPanel.ratingBar.setOnRatingBarChangeListener(null)
        binding.ratingPanel.ratingBar.rating = 5.0f
        binding.ratingPanel.ratingBar.setOnRatingBarChangeListener(ratingChangeListener)
    }

    override fun showRatingProgress() {
        binding.ratingPanel.sendButton.setLoading(true)
    }

    override fun hideRatingProgress() {
        binding.ratingPanel.sendButton.setLoading(false)
    }

    override fun showOrderFlagsNone() {
        YoYo.with(Techniques.Shake).duration(750).playOn(binding.ratingPanel.ratingBar)
    }

    override fun hideFreeWait() {
        idleCostTimer?.cancel()
    }

    override fun showIdleCost(cost: String?) {
        binding.costPanel.costInput.setText(cost)
    }

    override fun hideArriveTimer() {
        idleTimer?.cancel()
    }

    override fun setCallEnabled(enabled: Boolean) {
        binding.reviewsLayout.isEnabled = enabled
        binding.openReviewsArrow.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun setArriveEnabled(visibility: Boolean) = Unit

    override fun setTimerVisible(visibility: Boolean) = Unit

    override fun showFreeWaitTime(time: String?) {
        if (isAdded) {
            binding.toolbar.title = getString(R.string.title_waiting) + " - " + time
        }
    }

    /**
     * Cancels any running free-wait timer and starts one that asks the presenter to refresh each
     * second. Int.MAX_VALUE ms is about 24.8 days, so in practice it runs until hideFreeWait
     * cancels it.
     */
    override fun showFreeWaitTimer() {
        hideFreeWait()
        idleCostTimer = object : CountDownTimer(Int.MAX_VALUE.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                presenter.refreshFreeWaitTimer()
            }

            override fun onFinish() = Unit
        }.start()
    }

    /**
     * The blacklist button and the client info block are shown one at a time, never together.
     */
    override fun showBlacklist(visible: Boolean) {
        binding.blacklistButton.visibility = if (visible) View.VISIBLE else View.GONE
        binding.clientInfoLayout.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * The number is formatted with two decimals and an empty unit, while the currency goes into
     * its own view.
     */
    override fun showCost(cost: Double, currency: String?, visibility: Boolean) {
        binding.costLayout.currencyText.visibility = if (visibility) View.VISIBLE else View.GONE
        binding.costLayout.costValue.visibility = if (visibility) View.VISIBLE else View.GONE
        binding.costLayout.currencyText.text = currency
        binding.costLayout.costValue.text = DecimalFormatter.formatTwoDecimalsWithUnit(cost, "")
    }

    /**
     * cash2driver takes priority over cashless. Otherwise cashless picks between the cashless and
     * cash labels, all lower-cased in the default locale.
     */
    override fun showPaymentOptions(visible: Boolean, cashless: Boolean, cash2driver: Boolean, cost: String?, discount: String?, currency: String?) {
        if (visible) {
            binding.paymentSummary.visibility = View.VISIBLE
            binding.summaryCost.text = cost
            binding.summaryDiscount.text = discount
            binding.summaryDiscountLabel.text = getString(R.string.payment_discount).lowercase(Locale.getDefault())
            if (cash2driver) {
                binding.summaryPaymentType.text = getString(R.string.card_to_driver).lowercase(Locale.getDefault())
                return
            }
            binding.summaryPaymentType.text = if (cashless) {
                getString(R.string.cashless).lowercase(Locale.getDefault())
            } else {
                getString(R.string.cash).lowercase(Locale.getDefault())
            }
            return
        }
        binding.paymentSummary.visibility = View.GONE
    }

    /**
     * Hands navigation to the app named by packageName. Two packages get an ACTION_SEND command
     * with both start and end coordinates, and failures there are silently ignored. Any other
     * value builds an ACTION_VIEW URI from the end point only.
     */
    override fun showMap(startLat: Double, startLng: Double, endLat: Double, endLng: Double, resId: Int, packageName: String?) {
        if (packageName == "cityguide.probki.net") {
            try {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "vnd.android.cursor.item/vnd.net.probki.cityguide.cmd"
                intent.setPackage(packageName)
                intent.putExtra(Intent.EXTRA_TEXT, "cgcmd delroute setroute 2 $startLat $startLng $endLat $endLng")
                startActivity(intent)
                return
            } catch (e: Exception) {
            }
        } else {
            // The URI depends on the app: a waze link for com.waze, a google.navigation link for
            // com.navitel, and a geo query otherwise. "default" means no package is forced.
            if (packageName != "ua.travelgps.navimaps") {
                val uri: Uri = if (packageName == "com.waze") {
                    Uri.parse("waze://?ll=$endLat,$endLng&navigate=yes")
                } else if (packageName == "com.navitel") {
                    Uri.parse("google.navigation:ll=$endLat,$endLng")
                } else {
                    Uri.parse("geo:?q=$endLat,$endLng&navigate=yes")
                }
                val intent = Intent(Intent.ACTION_VIEW, uri)
                if (packageName != "default") {
                    intent.setPackage(packageName)
                }
                // Tries the chosen app first, then any app that handles the URI. The resId toast
                // appears only when neither resolves.
                if (intent.resolveActivity(requireActivity().packageManager) != null) {
                    startActivity(intent)
                    return
                }
                intent.setPackage(null)
                if (intent.resolveActivity(requireActivity().packageManager) != null) {
                    startActivity(intent)
                    return
                }
                Toast.makeText(activity, resId, Toast.LENGTH_LONG).show()
                return
            }
            // Same send command as the first branch, addressed to this package.
            try {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "vnd.android.cursor.item/vnd.net.probki.cityguide.cmd"
                intent.setPackage(packageName)
                intent.putExtra(Intent.EXTRA_TEXT, "cgcmd delroute setroute 2 $startLat $startLng $endLat $endLng")
                startActivity(intent)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Rebuilds the option list from scratch on each call and hides the block when the list is
     * empty.
     */
    override fun showOptions(options: List<Option>) {
        binding.optionsContainer.removeAllViews()
        for (option in options) {
            val view = LayoutInflater.from(activity)
                    .inflate(R.layout.option_item, null)
            val title = view.findViewById<View>(R.id.title) as TextView
            title.text = option.name
            binding.optionsContainer.addView(view)
        }
        binding.optionsLayout.visibility = if (options.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Opens the options dialog with ten checkboxes and a comment field; checkbox_8 is visible only
     * for volunteers. Boxes start ticked from selectedOptions, or from defaultOptionsMask when
     * selectedOptions is 0 or less.
     */
    override fun setVolunteerVisible(isVolunteer: Boolean) {
        val robotoCheckBoxes = ArrayList<View?>()
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.alert_options, null, false)
        val inputComment = dialogView.findViewById<EditText>(R.id.input_comment)!!
        robotoCheckBoxes.add(dialogView.findViewById(R.id.checkbox_1))
        robotoCheckBoxes.add(dialogView.findViewById(R.id.checkbox_2))
        robotoCheckBoxes.add(dialogView.findViewById(R.id.checkbox_3))
        robotoCheckBoxes.add(dialogView.findViewById(R.id.checkbox_4))
        robotoCheckBoxes.add(dialogView.findViewById(R.id.checkbox_5))
        robotoCheckBoxes.add(dialogView.findViewById(R.id.checkbox_6))
        robotoCheckBoxes.add(dialogView.findViewById(R.id.checkbox_7))
        robotoCheckBoxes.add(dialogView.findViewById(R.id.checkbox_8))
        robotoCheckBoxes.add(dialogView.findViewById(R.id.checkbox_9))
        robotoCheckBoxes.add(dialogView.findViewById(R.id.checkbox_10))
        dialogView.findViewById<View>(R.id.checkbox_8)!!.visibility = if (isVolunteer) View.VISIBLE else View.GONE
        var optionsMask = selectedOptions
        if (optionsMask <= 0) {
            optionsMask = defaultOptionsMask
        }
        if (optionsMask > 0) {
            // each bit of the mask marks one checked option
            for (i in 0..9) {
                // Bit i ticks the box at index i. Mask 10 (binary 1010) ticks checkbox_2 and
                // checkbox_4, and the default 8 ticks only checkbox_4. A mask of 0 ticks nothing.
                if (1 == optionsMask ushr i and 1) {
                    (robotoCheckBoxes[i] as RobotoCheckBox).isChecked = true
                }
            }
        }
        // The dialog starts from the comment already in the feedback panel.
        inputComment.setText(binding.ratingPanel.commentText.text)
        val optionsDialogBuilder = AlertDialog.Builder(requireContext())
                .setTitle(R.string.order_options_title)
                .setView(dialogView)
                .setCancelable(false)
                .setNegativeButton(R.string.cancel) { _: DialogInterface?, _: Int -> mainActivity?.hideKeyboard(inputComment) }
                .setPositiveButton(android.R.string.ok) { _: DialogInterface?, _: Int ->
                    val isEmptyComment = inputComment.text.toString().trim { it <= ' ' }.isEmpty()
                    // A comment that trims to empty hides the text and keeps the add-comment
                    // button; otherwise the text shows. The text is copied back either way.
                    binding.ratingPanel.commentText.visibility = if (isEmptyComment) View.GONE else View.VISIBLE
                    binding.ratingPanel.addCommentButton.visibility = if (isEmptyComment) View.VISIBLE else View.GONE
                    binding.ratingPanel.commentText.setText(inputComment.text.toString())
                    // The saved mask is the sum of the ticked boxes' tags parsed as integers. It
                    // matches the bit reading above only when box i carries tag 2^i. The result
                    // also becomes the new default, so unticking everything saves 0, and the next
                    // opening starts with nothing ticked.
                    selectedOptions = 0
                    for (view in robotoCheckBoxes) {
                        if ((view as RobotoCheckBox).isChecked) {
                            selectedOptions += view.getTag().toString().toInt()
                        }
                    }
                    defaultOptionsMask = selectedOptions
                    mainActivity?.hideKeyboard(inputComment)
                }
        driverCommentDialog?.dismiss()
        driverCommentDialog = optionsDialogBuilder.create()
        // Pan mode keeps the focused comment field visible above the soft keyboard.
        driverCommentDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        driverCommentDialog?.show()
    }

    /**
     * Lights the first timeline row: accent lines, the icon, and the label in the highlight
     * colour. The time turns pinkFont when arriveDelay is true.
     */
    override fun showTimestamp(logResId: Int, time: String?, arriveDelay: Boolean) {
        binding.timeline.row1LineA.setBackgroundColor(accentColor)
        binding.timeline.row1LineB.setBackgroundColor(accentColor)
        binding.timeline.row1LineC.setBackgroundColor(accentColor)
        binding.timeline.row1Icon.visibility = View.VISIBLE
        binding.timeline.row1Time.text = time
        binding.timeline.row1Time.setTextColor(if (arriveDelay) ContextCompat.getColor(requireContext(), R.color.pinkFont) else primaryTextColor)
        binding.timeline.row1Label.setText(logResId)
        binding.timeline.row1Label.setTextColor(highlightColor)
        binding.timeline.row1Time.visibility = View.VISIBLE
        binding.timeline.row1Label.visibility = View.VISIBLE
    }

    /**
     * Same lighting for the second row, without the delay colour.
     */
    override fun showTimeCompleted(logResId: Int, time: String?) {
        binding.timeline.row2LineA.setBackgroundColor(accentColor)
        binding.timeline.row2LineB.setBackgroundColor(accentColor)
        binding.timeline.row2LineC.setBackgroundColor(accentColor)
        binding.timeline.row2Icon.visibility = View.VISIBLE
        binding.timeline.row2Time.text = time
        binding.timeline.row2Label.setText(logResId)
        binding.timeline.row2Label.setTextColor(highlightColor)
        binding.timeline.row2Time.visibility = View.VISIBLE
        binding.timeline.row2Label.visibility = View.VISIBLE
    }

    /**
     * Returns every timeline row to the inactive colour, with icons hidden and times cleared. The
     * show methods then light the rows one at a time.
     */
    override fun resetView() {
        binding.timeline.labelRow.visibility = View.GONE
        binding.timeline.labelTime.text = ""
        binding.timeline.labelText.setTextColor(inactiveColor)
        binding.timeline.row1LineA.setBackgroundColor(inactiveColor)
        binding.timeline.row1LineB.setBackgroundColor(inactiveColor)
        binding.timeline.row1LineC.setBackgroundColor(inactiveColor)
        binding.timeline.row1Icon.visibility = View.GONE
        binding.timeline.row1Time.text = ""
        binding.timeline.row1Label.setTextColor(inactiveColor)
        binding.timeline.row3LineA.setBackgroundColor(inactiveColor)
        binding.timeline.row3LineB.setBackgroundColor(inactiveColor)
        binding.timeline.row3LineC.setBackgroundColor(inactiveColor)
        binding.timeline.row3Icon.visibility = View.GONE
        binding.timeline.row3Time.text = ""
        binding.timeline.row3Label.setTextColor(inactiveColor)
        binding.timeline.row2LineA.setBackgroundColor(inactiveColor)
        binding.timeline.row2LineB.setBackgroundColor(inactiveColor)
        binding.timeline.row2LineC.setBackgroundColor(inactiveColor)
        binding.timeline.row2Icon.visibility = View.GONE
        binding.timeline.row2Time.text = ""
        binding.timeline.row2Label.setTextColor(inactiveColor)
    }

    /**
     * Replaces any running arrival timer with one calling presenter.onTimerTick each second until
     * hideArriveTimer.
     */
    override fun startArriveTimer() {
        hideArriveTimer()
        idleTimer = object : CountDownTimer(Int.MAX_VALUE.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                presenter.onTimerTick()
            }

            override fun onFinish() = Unit
        }.start()
    }

    /**
     * A late arrival shows the accepted title with the time in pinkFont; an on-time one shows
     * arrive_time_title with plain text. Nothing happens once detached, and mainActivity must be
     * set because the span colour is read from it.
     */
    override fun showArriveTimer(time: String?, delayed: Boolean) {
        if (isAdded) {
            val titleString = SpannableStringBuilder()
            val warningColor = ForegroundColorSpan(ContextCompat.getColor(mainActivity!!, R.color.pinkFont))
            if (delayed) {
                titleString.append(getString(R.string.title_accepted) + " - ")
                titleString.append(time, warningColor, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.toolbar.title = titleString
            } else {
                binding.toolbar.title = getString(R.string.arrive_time_title) + " - " + time
            }
        }
    }

    /**
     * The idle label depends on whether paid idle is ticked, and the toolbar title repeats the
     * time.
     */
    override fun showIdleTimerText(time: String?) {
        if (isAdded) {
            binding.idleTimeText.text = StringBuilder()
                    .append(getString(if (binding.idleCheckBox.isChecked) R.string.idle_time_paid else R.string.idle_time))
                    .append(" - ")
                    .append(time)
                    .toString()
            binding.toolbar.title = getString(R.string.statics_error) + " - " + time
        }
    }

    /**
     * time is in milliseconds, as CountDownTimer takes it, and maxTime shares that unit as the
     * bars' maximum. time seeds both bars, both animations and the countdown. The countdown ticks
     * every 500 ms and shows whole seconds left; for example, 29600 ms shows 29. When it ends,
     * finish() closes the screen.
     */
    override fun setCancelTimer(show: Boolean, time: Int, maxTime: Int) {
        if (show) {
            // Any earlier countdown and animations are stopped first, so only one countdown runs.
            cancelAnimations()
            binding.timerLayout.visibility = View.VISIBLE
            binding.timerLayoutSmall.visibility = View.VISIBLE
            binding.timerProgress.max = maxTime
            binding.timerProgress.progress = time
            binding.timerProgress.visibility = View.VISIBLE
            binding.timerProgressSmall.max = maxTime
            binding.timerProgressSmall.progress = time
            binding.timerProgressSmall.visibility = View.VISIBLE
            pickupProgressAnimation = ProgressAnimation(binding.timerProgress, 0f)
            dropoffProgressAnimation = ProgressAnimation(binding.timerProgressSmall, 0f)
            pickupProgressAnimation!!.duration = time.toLong()
            dropoffProgressAnimation!!.duration = time.toLong()
            binding.timerProgress.startAnimation(pickupProgressAnimation)
            binding.timerProgressSmall.startAnimation(dropoffProgressAnimation)
            orderTimer = object : CountDownTimer(time.toLong(), 500) {
                override fun onTick(millisUntilFinished: Long) {
                    val seconds = (millisUntilFinished / 1000).toInt()
                    binding.timerText.text = seconds.toString()
                    binding.timerTextSmall.text = seconds.toString()
                }

                override fun onFinish() {
                    finish()
                }
            }.start()
        } else {
            binding.timerLayout.visibility = View.GONE
            binding.timerLayoutSmall.visibility = View.GONE
            cancelAnimations()
        }
    }

    override fun hideChat() {
        bottomSheet?.dismiss()
    }

    override fun hideCancel() {
        reviewDialog?.dismiss()
    }

    /**
     * Both arguments must be non-null, and the completion callback is empty.
     */
    override fun showReviewFlow(reviewManager: ReviewManager?, reviewInfo: ReviewInfo?) {
        val activity = requireActivity()
        InAppReviewHelper.COMPANION.requestReview(activity, reviewManager!!, reviewInfo!!) { }
    }

    /**
     * role 0 is passenger, 1 dispatcher and 2 sender. Any other value leaves the icon, title and
     * button text as they were. The name row hides when the name is empty.
     */
    override fun showContact(visible: Boolean, showCallPass: Boolean, name: String, role: Int) {
        binding.contactLayout.visibility = if (visible) View.VISIBLE else View.GONE
        binding.contactNameLayout.visibility = if (name.length > 0) View.VISIBLE else View.GONE
        binding.contactName.text = name
        binding.callPassButton.visibility = if (showCallPass) View.VISIBLE else View.GONE
        when (role) {
            0 -> {
                binding.roleIcon.setImageResource(R.drawable.ic_person)
                binding.roleTitle.text = getString(R.string.title_passenger)
                binding.callPassButton.setText(R.string.action_call_passenger)
            }
            1 -> {
                binding.roleIcon.setImageResource(R.drawable.ic_customer_service)
                binding.roleTitle.text = getString(R.string.title_dispatcher)
                binding.callPassButton.setText(R.string.call_dispatcher)
            }
            2 -> {
                binding.roleIcon.setImageResource(R.drawable.ic_person_sender)
                binding.roleTitle.text = getString(R.string.title_sender)
                binding.callPassButton.setText(R.string.action_call_sender)
            }
        }
    }

    override fun showClientNameView(clientName: String?) {
        binding.clientName.text = clientName
    }

    override fun setExpressEnabled(visible: Boolean) {
        binding.reminderButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setRatingsVisible(noMusic: Boolean, silentDriver: Boolean) {
        binding.noMusic.visibility = if (noMusic) View.VISIBLE else View.GONE
        binding.silentDriver.visibility = if (silentDriver) View.VISIBLE else View.GONE
    }

    /**
     * The flags pass unchanged to OrderTags.fill together with tagsContainer.
     */
    override fun showOrderFlags(time: String?, cashless: Boolean, specialCash: Boolean, cardToDriver: Boolean, surcharge: Boolean, vip: Boolean, noCommission: Boolean, special: Boolean, specialCashback: String?, volunteerDelivery: Boolean, volunteerTransfer: Boolean, serviceFee: String?, isFromBlackList: Boolean, firstRide: Boolean) {
        OrderTags.fill(requireContext(), binding.tagsContainer, time, cashless, specialCash, cardToDriver, surcharge, vip, noCommission, special,
                specialCashback, volunteerDelivery, volunteerTransfer, serviceFee, isFromBlackList, firstRide)
    }

    /**
     * Fills the feedback panel and tags its send button with orderId for the feedback handler set
     * in onViewCreated. Payment links show only when the list is non-empty and
     * ARE_PAYMENT_LINKS_AVAILABLE is set. As in showCostDetails, values set before the visibility
     * check refresh each call. The animation, payment type text and options reset happen only when
     * the panel was hidden.
     */
    override fun showIdleCharges(orderId: Long, paymentTypeResId: Int, cash: String?, cost: String?, idleHours: Long, idleMinutes: Long, idleCost: String?, discount: String?, accordingToTariff: Boolean, withDiscount: Boolean, hasIdle: Boolean, currency: String?, listLinks: List<PaymentLink>) {
        binding.ratingPanel.sendButton.tag = orderId
        mainActivity?.setStatusBarTint(mainActivity?.statusBarColor ?: 0)
        if (!listLinks.isEmpty()) {
            if (BooleanConstants.ARE_PAYMENT_LINKS_AVAILABLE) {
                binding.ratingPanel.paymentLinksButton.visibility = View.VISIBLE
                binding.ratingPanel.paymentLinksButton.setOnClickListener { openGallery(listLinks) }
            } else {
                binding.ratingPanel.paymentLinksButton.visibility = View.GONE
            }
        } else {
            binding.ratingPanel.paymentLinksButton.visibility = View.GONE
        }
        if (accordingToTariff) {
            binding.ratingPanel.cashText.visibility = View.GONE
            binding.ratingPanel.currencyText.visibility = View.GONE
            binding.ratingPanel.tariffButton.visibility = View.VISIBLE
            binding.ratingPanel.tariffButton.setOnClickListener { startActivity(Intent(activity, TariffsActivity::class.java)) }
            binding.ratingPanel.cashText.text = cash
            binding.ratingPanel.costText.setText(R.string.tariff_calculation)
        } else {
            binding.ratingPanel.cashText.visibility = View.VISIBLE
            binding.ratingPanel.currencyText.visibility = View.VISIBLE
            binding.ratingPanel.tariffButton.visibility = View.GONE
            binding.ratingPanel.cashText.text = cash
            binding.ratingPanel.costText.text = "$cost $currency"
            binding.ratingPanel.currencyText.text = currency
        }
        // Idle text is the cost, the currency, then the hours and minutes part in parentheses. For
        // example, 1 h 0 min gives "<cost> <currency> (1 <hour_short>)".
        if (hasIdle) {
            binding.idleLayout.visibility = View.VISIBLE
            val sb = StringBuilder()
            sb.append(idleCost)
            sb.append(" ")
            sb.append(currency)
            sb.append(" (")
            if (idleHours > 0) {
                sb.append(idleHours)
                sb.append(" ")
                sb.append(getString(R.string.hour_short))
                if (idleMinutes > 0) {
                    sb.append(" ")
                }
            }
            if (idleMinutes > 0) {
                sb.append(idleMinutes)
                sb.append(" ")
                sb.append(getString(R.string.min_short))
            }
            sb.append(")")
            binding.idleTimeText.text = sb.toString()
        } else {
            binding.idleLayout.visibility = View.GONE
        }
        if (binding.ratingPanel.root.visibility == View.VISIBLE) {
            return
        }
        binding.ratingPanel.root.visibility = View.VISIBLE
        YoYo.with(Techniques.SlideInUp).duration(250).playOn(binding.ratingPanel.root)
        if (withDiscount) {
            binding.ratingPanel.paymentTypeText.text = mainActivity?.getString(paymentTypeResId, "$discount $currency")
        } else {
            binding.ratingPanel.paymentTypeText.setText(paymentTypeResId)
        }
        // Each new feedback panel starts with no saved options and the default mask of 8.
        selectedOptions = 0
        defaultOptionsMask = 8
    }

    /**
     * Keeps only LINK entries. URLs and titles use the same filter, so their indices line up, and
     * a null or empty name falls back to the URL. The gallery opens at the first image with is_qr
     * set.
     */
    private fun openGallery(listLinks: List<PaymentLink>) {
        val images = listLinks.mapNotNull { if (it.paymentLinkType == LinkType.LINK) it.url else null }.toList()
        val imageNames = listLinks.mapNotNull { link ->
            if (link.paymentLinkType == LinkType.LINK) {
                if (!link.name.isNullOrEmpty()) link.name else link.url
            } else {
                null
            }
        }.toList()
        startActivity(
                Intent(context, GalleryActivity::class.java)
                        .putStringArrayListExtra("images", ArrayList(images))
                        .putStringArrayListExtra("titles", ArrayList(imageNames))
                        .putExtra("is_qr", true)
                        .putExtra("position", 0)
        )
    }

    /**
     * Same lighting as showTimestamp, for the third row, without the delay colour.
     */
    override fun showTimeInProgress(logResId: Int, time: String?) {
        binding.timeline.row3LineA.setBackgroundColor(accentColor)
        binding.timeline.row3LineB.setBackgroundColor(accentColor)
        binding.timeline.row3LineC.setBackgroundColor(accentColor)
        binding.timeline.row3Icon.visibility = View.VISIBLE
        binding.timeline.row3Time.text = time
        binding.timeline.row3Label.setText(logResId)
        binding.timeline.row3Label.setTextColor(highlightColor)
        binding.timeline.row3Time.visibility = View.VISIBLE
        binding.timeline.row3Label.visibility = View.VISIBLE
    }

    /**
     * The only method in this class that ticks or clears the paid-idle box.
     */
    override fun setIdlePaid(checked: Boolean) {
        binding.idleCheckBox.isChecked = checked
    }

    override fun showOrderIdView(orderId: Long) {
        startActivity(OrderChatActivity.createIntent(requireContext(), orderId))
    }

    /**
     * Starts ClientReviewsActivity with orderId in the extras.
     */
    override fun showOrderVersion(orderId: Long, orderVersion: Long) {
        val bundle = Bundle()
        bundle.putLong("orderId", orderId)
        startActivity(Intent(activity, ClientReviewsActivity::class.java).putExtras(bundle))
    }

    override fun setChatAvailable(visible: Boolean) {
        binding.phoneButton.visibility = if (visible) View.VISIBLE else View.GONE
        binding.routeButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Replaces any earlier notice. Once it is dismissed, by OK or any other way, the presenter's
     * tryFinish runs.
     */
    override fun showUpdateNotice(stringResId: Int) {
        infoDialog?.dismiss()
        infoDialog = AlertDialog.Builder(requireContext())
                .setMessage(stringResId)
                .setPositiveButton(android.R.string.ok, null)
                .create()
        infoDialog?.show()
        infoDialog?.setOnDismissListener { presenter.tryFinish() }
    }

    /**
     * Shows the timeline's header row, which resetView hides again.
     */
    override fun showTimeLabel(logResId: Int, time: String?) {
        binding.timeline.labelRow.visibility = View.VISIBLE
        binding.timeline.labelTime.text = time
        binding.timeline.labelText.setText(logResId)
        binding.timeline.labelText.setTextColor(highlightColor)
        binding.timeline.labelTime.visibility = View.VISIBLE
        binding.timeline.labelText.visibility = View.VISIBLE
    }

    override fun setArriveTimerVisible(visible: Boolean) {
        binding.idleLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Swipe-only layout whose action is Arrive, so a swipe calls confirmArrival.
     */
    override fun showAutoAcceptTimer() {
        binding.secondaryActionButton.visibility = View.GONE
        binding.actionPanel.visibility = View.GONE
        binding.swipeLayout.visibility = View.VISIBLE
        setOrderAction(OrderAction.Arrive)
    }

    /**
     * Replaces any running poll timer with one that asks the presenter each second to update the
     * idle view.
     */
    override fun showIdleTimerStart() {
        pollTimer?.cancel()
        pollTimer = object : CountDownTimer(Int.MAX_VALUE.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                presenter.updateIdleTimerView()
            }

            override fun onFinish() = Unit
        }.start()
    }

    /**
     * The badge shows only while the chat or call button is visible and unread is above 0.
     */
    override fun setChatCount(unread: Int) {
        if (binding.btnCallOrChatClient.visibility == View.VISIBLE) {
            binding.chatUnreadLayout.visibility = if (unread > 0) View.VISIBLE else View.GONE
            binding.chatUnreadCount.text = unread.toString()
        } else {
            binding.chatUnreadLayout.visibility = View.GONE
        }
    }

    /**
     * Resets the screen, stops the timers and goes back through the activity. When detached,
     * resetScreen does nothing, but setActionsEnabled and the timer cancels still run.
     */
    override fun finish() {
        resetScreen()
        setActionsEnabled(false, false)
        hideArriveTimer()
        hideFreeWait()
        mainActivity?.onBackPressed()
    }
}
