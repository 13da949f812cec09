/*
 * Shows a driver's statistics screen as the StatsView of an injected OrderRepository presenter,
 * which pushes ratings, counters, money totals, VIP rank and comment counts into the bound views
 * through the show methods. User actions flow back the other way: period picks from a bottom
 * dialog, pull-to-refresh, the comments checkbox, and scrolling to the bottom of the outer
 * NestedScrollView, which asks for more comments. Paging is gated by canLoadMore, cleared when
 * loadMore is requested and set again when updateItemCount delivers the new count. The presenter
 * is attached at the end of onViewCreated and detached in onDestroyView.
 */
package stats.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import app.ui.BaseFragment
import app.ui.binding.DriverLayoutBinding
import app.ui.binding.SingleTextBinding
import app.ui.binding.ValueGridBinding
import stats.ui.OrderRepository.StatsPeriod
import stats.ui.OrderRepository.StatsView
import tooltip.BottomDialog
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.BrandingLevel
import ua.com.soltetec.driver.core.api.dto.StatsDetailsDto
import ua.com.soltetec.driver.ui.view.AdvancedRatingIndicator
import ua.com.soltetec.driver.utils.DecimalFormatter
import ua.com.soltetec.driver.utils.DistanceFormatter
import ua.com.soltetec.driver.utils.ThemeAttrs
import ua.com.soltetec.driver.utils.Urls
import java.util.Locale
import javax.inject.Inject

class StatsFragment : BaseFragment<DriverLayoutBinding>(), StatsView {
    /**
     * Filled by the app component in initViews; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: OrderRepository
    /**
     * Accent color resolved from the theme in onViewCreated and applied to the rating and
     * protection info dialogs.
     */
    private var accentColorAttr = 0
    private var periodDialog: BottomDialog? = null
    private var infoDialog: BottomDialog? = null
    private var ratingInfoDialog: BottomDialog? = null
    /**
     * Host set in onAttach; dialog builders and showPeriodLabel read it, and it is null before
     * attachment.
     */
    private var activity: Activity? = null
    private var totalItemCount = 0
    private var lastVisibleItem = 0
    /**
     * False from a loadMore request until updateItemCount, so repeated scroll events at the bottom
     * send one request per page.
     */
    private var canLoadMore = true
    /**
     * Thresholds for showRating: 4.96 or above gives MAXIMUM, 4.8 up to 4.96 gives HIGH, lower
     * gives LOW; for example 4.85 is HIGH.
     */
    private val MAX_RATING = 4.96f
    private val HIGH_RATING = 4.8f
    private var adapter: CommentsAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var visibleItemCount = 0

    private fun dismissPeriodDialog() {
        if (periodDialog != null) {
            periodDialog!!.dismiss()
        }
    }

    /**
     * The presenter is told first, then the picker closes.
     */
    private fun selectPeriod(period: StatsPeriod) {
        presenter.setPeriod(period)
        dismissPeriodDialog()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DriverLayoutBinding {
        return DriverLayoutBinding.inflate(inflater, container, false)
    }

    private fun onProtectionClick(v: View) {
        showProtectionInfo()
    }

    private fun onRatingInfoClick(v: View) {
        showRatingInfo()
    }

    /**
     * Fires only while scrolling down and once scrollY reaches the last child's height minus the
     * viewport height; with content 3000 and viewport 1200 that is scrollY 1800. Example: 10
     * laid-out rows, last visible 9, total 10 gives 19 >= 10, so loadMore is requested.
     */
    private fun onScrollChanged(v: NestedScrollView, scrollX: Int, scrollY: Int, oldX: Int, oldY: Int) {
        // We take the last son in the scroll view
        var view = v.getChildAt(v.childCount - 1)
        if (view != null && scrollY >= view.measuredHeight - v.measuredHeight && scrollY > oldY) {
            // layoutManager is created in onViewCreated, before this listener is registered.
            visibleItemCount = layoutManager!!.childCount;
            totalItemCount = layoutManager!!.itemCount;
            lastVisibleItem = layoutManager!!.findLastVisibleItemPosition();
            if (canLoadMore && visibleItemCount + lastVisibleItem >= totalItemCount) {
                canLoadMore = false
                presenter.loadMore()
            }
        }
    }

    private fun onWithCommentsToggled(cb: CompoundButton, checked: Boolean) {
        // The inverted checked state goes to the presenter.
        presenter.setWithoutComments(!checked)
    }

    override fun initViews() {
        DriverApplication.getAppComponent().injectDriverStatusStore(this)
    }

    override fun showPeriodLabel(period: Int) {
        binding.nameLabel.text = activity?.getString(period)
    }

    override fun showLoading() {
        binding.refreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * Locale.ENGLISH keeps a dot separator with two decimals, so 4.857 shows as "4.86". A positive
     * level shows "x" plus the level and the pro label and hides the second indicator; otherwise
     * the indicator is styled by the thresholds.
     */
    override fun showRating(rating: Float, level: Int) {
        binding.nameText.text = String.format(
            Locale.ENGLISH, "%.2f", rating
        )
        if (level > 0) {
            binding.statusText.text = "x$level"
            binding.nameText.setTextColor(ThemeAttrs.resolveAttrData(context, android.R.attr.textColorPrimaryInverse))
            binding.iconImage.visibility = View.VISIBLE
            binding.secondRatingIndicator.visibility = View.GONE
            binding.cornersLayout.visibility = View.VISIBLE
            binding.phoneText.setText(R.string.stats_rating_pro)
        } else {
            binding.nameText.setTextColor(ThemeAttrs.resolveAttrData(context, android.R.attr.textColorPrimary))
            binding.iconImage.visibility = View.GONE
            binding.secondRatingIndicator.visibility = View.VISIBLE
            binding.cornersLayout.visibility = View.GONE
            if (rating >= MAX_RATING) {
                binding.secondRatingIndicator.setStyle(AdvancedRatingIndicator.Style.MAXIMUM)
                binding.phoneText.setText(R.string.stats_status_maximum)
            } else if (rating >= HIGH_RATING) {
                binding.secondRatingIndicator.setStyle(AdvancedRatingIndicator.Style.HIGH)
                binding.phoneText.setText(R.string.stats_status_high)
            } else {
                binding.phoneText.setText(R.string.stats_status_low)
                binding.secondRatingIndicator.setStyle(AdvancedRatingIndicator.Style.LOW)
            }
            binding.secondRatingIndicator.setValue(rating, true)
        }
    }

    /**
     * Resets the counters to zero and the money fields to "0" directly followed by the currency's
     * localized name, with no space.
     */
    override fun showCurrency(currency: Currency) {
        binding.houseText.text = "0"
        binding.streetText.text = getString(R.string.stats_startinfo_accept)
        binding.refreshLayoutSecondary.text = "0"
        binding.apartmentText.text = "0"
        binding.durationText.text = getString(R.string.stats_startinfo_duration)

        binding.entranceText.text = "0" + currency.getLocalizeName(requireContext())
        binding.floorText.text = "0" + currency.getLocalizeName(requireContext())
        binding.priceValueText.text = "0" + currency.getLocalizeName(requireContext())
    }

    override fun showContent(show: Boolean) {
        binding.priceText.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not an AppCompatActivity.
        activity = context as AppCompatActivity
    }

    override fun showHonoraryVolunteer(show: Boolean) {
        binding.cardViewSecondary.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The adapter needs the injected presenter, and presenter.attach comes last so the list,
     * listeners and bindings exist before the presenter starts pushing data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val typedValue = TypedValue();
        requireActivity().theme.resolveAttribute(R.attr.colorAccent, typedValue, true);

        accentColorAttr = typedValue.data
        adapter = CommentsAdapter(requireContext(), presenter)
        layoutManager = LinearLayoutManager(context)


        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        binding.recyclerView.addItemDecoration(divider)
        // The list's own nested scrolling is off, so the outer NestedScrollView scrolls and its
        // scroll-change listener drives paging.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        binding.footerRight.setOnClickListener { onProtectionClick(it) }
        binding.footerLeft.setOnClickListener { onRatingInfoClick(it) }
        binding.scrollView.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            onScrollChanged(
                v, scrollX, scrollY, oldScrollX, oldScrollY
            )
        }
        binding.checkBox.attachView(binding.footerMiddle)
        binding.checkBox.setOnCheckedChangeListener { cb: CompoundButton, checked: Boolean ->
            onWithCommentsToggled(
                cb, checked
            )
        }
        setupListeners()
        presenter.attach(this)
    }

    private fun setupListeners() {
        binding.infoContainer.setOnClickListener { v: View -> onPeriodClick(v) }
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorAccent))
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
    }

    private fun onPeriodClick(v: View) {
        showPeriodDialog()
    }

    private fun onRefresh() {
        presenter.refresh()
    }

    /**
     * Builds "<rating label> <url>" where only the URL part is clickable.
     */
    private fun showRatingInfo() {
        val contentBinding = SingleTextBinding.inflate(LayoutInflater.from(context))
        val url = Urls.acceptancePercentUrl()
        val ssb = SpannableStringBuilder(url)
        // The span is set on the bare URL before the label is inserted at index 0; with
        // SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at the span start stays outside it, so a
        // 7-character prefix moves the span to start at 7.
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Handle URL click
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                getActivity()?.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, 0, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        contentBinding.titleText.text = ssb.insert(0, "${getString(R.string.stats_rating)} ")

        // Without LinkMovementMethod the ClickableSpan gets no clicks; the transparent highlight
        // removes the colored flash on tap.
        contentBinding.titleText.movementMethod = LinkMovementMethod.getInstance()
        contentBinding.titleText.setHighlightColor(Color.TRANSPARENT)

        // Kept in a field so onDestroy can dismiss it; anchored to the acceptance percent
        // indicator.
        ratingInfoDialog = BottomDialog.BottomSheetBuilder(activity).
            setCustomView(
                contentBinding.root,
                0
            )
            .setMargin(R.dimen.tooltip_margin)
            .setAnchor(binding.ratingIndicator)
            .setGravity(Gravity.BOTTOM)
            .setAccentColor(accentColorAttr)
            .setCancelable(true)
            .setDraggable(true)
            .setFullScreen(false)
            .setDimmed(true)
            .build()
        ratingInfoDialog!!.show()
    }

    /**
     * Each of the six grid cells maps to one StatsPeriod, and every click goes through
     * selectPeriod, which also closes this dialog.
     */
    private fun showPeriodDialog() {
        val contentBinding = ValueGridBinding.inflate(LayoutInflater.from(activity))
        contentBinding.valueFour.setOnClickListener { v: View -> onTodayClick(v) }
        contentBinding.valueSix.setOnClickListener { v: View -> onYesterdayClick(v) }
        contentBinding.valueFive.setOnClickListener { v: View -> onCurrentWeekClick(v) }
        contentBinding.valueTwo.setOnClickListener { v: View -> onLastWeekClick(v) }
        contentBinding.valueThree.setOnClickListener { v: View -> onCurrentMonthClick(v) }
        contentBinding.valueOne.setOnClickListener { v: View -> onLastMonthClick(v) }

        periodDialog = BottomDialog.BottomSheetBuilder(activity)
            .setAnchor(binding.nameLabel).setFullScreen(false)
            .setDimmed(true)
            .setGravity(Gravity.BOTTOM)
            .setHideOnScroll(false)
            .setAccentColor(ThemeAttrs.resolveAttrData(activity, R.attr.colorAccent))
            .setSkipCollapsed(false)
            .setCustomView(contentBinding.root, 0)
            .build()
        // Every call builds a new dialog and replaces the stored reference.
        periodDialog?.show()
    }

    private fun onLastMonthClick(v: View) {
        selectPeriod(StatsPeriod.LAST_MONTH)
    }

    private fun onTodayClick(v: View) {
        selectPeriod(StatsPeriod.TODAY)
    }

    private fun onYesterdayClick(v: View) {
        selectPeriod(StatsPeriod.YESTERDAY)
    }

    private fun onCurrentWeekClick(v: View) {
        selectPeriod(StatsPeriod.CURRENT_WEEK)
    }

    private fun onLastWeekClick(v: View) {
        selectPeriod(StatsPeriod.LAST_WEEK)
    }

    private fun onCurrentMonthClick(v: View) {
        selectPeriod(StatsPeriod.CURRENT_MONTH)
    }

    /**
     * Retries paging without checking canLoadMore, then removes the snackbar.
     */
    private fun onErrorActionClick(snackbar: Snackbar, v: View?) {
        presenter.loadMore()
        snackbar.dismiss()
    }

    override fun showErrorResource(resId: Int, withAction: Boolean, actionId: Int) {
        showError(getString(resId), withAction, actionId)
    }

    /**
     * LENGTH_INDEFINITE keeps the snackbar until it is dismissed; a null message throws
     * NullPointerException.
     */
    override fun showError(error: String?, withAction: Boolean, actionId: Int) {
        val snackbar = Snackbar.make(binding.scrollView, error!!, Snackbar.LENGTH_INDEFINITE)
        if (withAction) {
            snackbar.setAction(actionId) { v: View -> this.onErrorActionClick(snackbar, v) }
        }
        snackbar.show()
    }

    /**
     * Neither VIP nor a known level shows the gray rank and returns early. A VIP with UNKNOWN
     * level is shown as BRONZE, others by their own level; the name is lowercased then
     * capitalized, so BRONZE reads "Bronze". The level color is used only when countLeft is 0,
     * otherwise gray with the count shown.
     */
    override fun showVipStatus(isVip: Boolean, brandingLevel: BrandingLevel, countLeft: Int) {
        if (!isVip && brandingLevel === BrandingLevel.UNKNOWN) {
            binding.countText.visibility = View.GONE
            binding.frameContainer.setBackgroundResource(R.drawable.gray)
            binding.iconImageSecondary.setImageResource(R.drawable.stats_gray)
            binding.badgeText.text = context?.getString(R.string.stats_rang_gray)
            return;
        }
        if (brandingLevel === BrandingLevel.UNKNOWN) {
            binding.badgeText.text = context?.getString(
                R.string.stats_rang,
                BrandingLevel.BRONZE.name.lowercase().capitalize(Locale.getDefault())
            )
            binding.frameContainer.setBackgroundResource(
                if (countLeft == 0) BrandingLevel.BRONZE.colorDrawable else R.drawable.gray
            )
        } else {
            binding.badgeText.text = context?.getString(
                R.string.stats_rang,
                brandingLevel.name.lowercase().capitalize(Locale.getDefault())
            )
            binding.frameContainer.setBackgroundResource(
                if (countLeft == 0) brandingLevel.colorDrawable else R.drawable.gray
            )
        }

        binding.iconImageSecondary.setImageResource(if (countLeft == 0) R.drawable.stats_rang else R.drawable.stats_rang_down)
        binding.countText.visibility = if (countLeft != 0) View.VISIBLE else View.GONE
        binding.countText.text = context?.getString(R.string.stats_rang_down, countLeft)
    }

    /**
     * A null result returns early and leaves the previous values on screen.
     */
    override fun showStats(stats: StatsDetailsDto?, currency: Currency) {
        if (stats == null) return
        binding.houseText.text = stats.completed.toString()
        binding.streetText.text = DecimalFormatter.formatOneDecimal(stats.canceledPercent) + "%"
        binding.cityText.text = DecimalFormatter.formatOneDecimal(
            stats.autoAcceptCanceledPercent
        ) + "%"
        binding.refreshLayoutSecondary.text = stats.noClient.toString()

        // Distances of 1000 or more take the km label, smaller ones m.
        val km = getString(if (stats.distance >= 1000) R.string.km else R.string.m)
        binding.apartmentText.text =
            (DistanceFormatter.formatDistance(stats.distance) + " " + km)
        // Duration in seconds is split into whole hours and minutes: 7384 gives 2 and 3.
        binding.durationText.text = String.format(
            getString(R.string.stats_duration_format),
            stats.duration / 3600,
            (stats.duration % 3600) / 60
        )

        // Amounts are divided by 100.0 before formatting, so 12345 becomes 123.45.
        binding.entranceText.text =
            DecimalFormatter.formatWithUnitPrefix((stats.costTotal / 100.0), currency.getLocalizeName(requireContext()))
        binding.floorText.text =
            DecimalFormatter.formatWithUnitPrefix((stats.costTotalCash / 100.0), currency.getLocalizeName(requireContext()))
        binding.priceValueText.text = DecimalFormatter.formatWithUnitPrefix((stats.fee / 100.0), currency.getLocalizeName(
            requireContext()))
        binding.distanceText.text = DecimalFormatter.formatWithUnitPrefix((stats.feedbackTips / 100.0), currency.getLocalizeName(
            requireContext()
        ))
    }

    /**
     * The indicator and label always take the value, but style and title change only for 0 to 100:
     * 74 and above is MAXIMUM, 50 to 73 HIGH, below 50 LOW; 60 gives HIGH.
     */
    override fun showPercent(percent: Int) {
        binding.ratingIndicator.setValue(percent.toFloat(), true)
        binding.subtitleText.text = "$percent%"
        if (percent > 100 || percent < 0) return

        if (percent >= 74) {
            binding.ratingIndicator.setStyle(AdvancedRatingIndicator.Style.MAXIMUM)
            binding.titleText.setText(R.string.stats_status_maximum)
        } else if (percent >= 50) {
            binding.ratingIndicator.setStyle(AdvancedRatingIndicator.Style.HIGH)
            binding.titleText.setText(R.string.stats_status_high)
        } else {
            binding.ratingIndicator.setStyle(AdvancedRatingIndicator.Style.LOW)
            binding.titleText.setText(R.string.stats_status_low)
        }
    }

    override fun setWithComments(isWithComments: Boolean) {
        // Changing isChecked here also fires the listener set in onViewCreated when the state
        // differs, which reports back to the presenter.
        binding.checkBox.isChecked = !isWithComments
    }

    /**
     * Kept in a field so onDestroy can dismiss it; anchored to the second rating indicator.
     */
    private fun showProtectionInfo() {
        infoDialog = BottomDialog.BottomSheetBuilder(activity)
            .setLayoutRes(R.layout.bottom_dialog_content_stats)
            .setMargin(R.dimen.tooltip_margin)
            .setAnchor(binding.secondRatingIndicator)
            .setGravity(Gravity.BOTTOM)
            .setAccentColor(accentColorAttr)
            .setCancelable(true)
            .setDraggable(true)
            .setFullScreen(false)
            .setDimmed(true)
            .build()
        infoDialog!!.show()
    }

    override fun updateItemCount(itemCount: Int) {
        adapter!!.setItemCount(itemCount)
        // A new count means the requested page arrived, so scrolling may request the next one.
        canLoadMore = true
    }

    override fun onDestroyView() {
        // Detached before the view is torn down so the presenter stops calling into dead bindings.
        presenter.detach()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Only the two info dialogs are dismissed here.
        if (infoDialog != null) infoDialog!!.dismiss()
        if (ratingInfoDialog != null) ratingInfoDialog!!.dismiss()
        super.onDestroy()
    }
}
