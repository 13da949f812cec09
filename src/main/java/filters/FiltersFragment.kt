/*
 * Runs the driver's filter screen and acts as the passive view for FilterPresenter. Input from the
 * mode chips, radius slider, step buttons, pull-to-refresh and add button goes straight to the
 * presenter, which calls back through the FiltersView methods to fill in data and switch among the
 * progress, empty, error and content layouts. The host activity is stored in onAttach and the
 * presenter is injected in initViews, and both must be set before onViewCreated uses them.
 * onViewCreated wires every view first and attaches the presenter last, so presenter callbacks
 * find the views ready. Results from the filter editor come back through onActivityResult and are
 * passed to the presenter.
 */
package filters

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.BaseFragment
import app.ui.binding.FilterScreenBinding
import extensions.onProgressChanged
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip as BottomDialog
import filters.FilterPresenter.FiltersView
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.api.dto.FilterDto
import ua.com.soltetec.driver.ui.filters.FiltersActivity
import ua.com.soltetec.driver.ui.filters.editor.FilterEditorPresenter
import ua.com.soltetec.driver.ui.view.CheckStateListener
import ua.com.soltetec.driver.ui.view.RobotoChip
import ua.com.soltetec.driver.utils.setRepeatListener
import ua.com.soltetec.driver.utils.showToastMessage
import ua.com.soltetec.driver.utils.showToastResource
import java.util.Locale
import javax.inject.Inject

class FiltersFragment : BaseFragment<FilterScreenBinding>(), FiltersView {
    /**
     * Created in onViewCreated, so showFilters and showFilterCount must not be called before that
     * point, or lateinit access throws.
     */
    private lateinit var adapter: FilterAdapter

    @Inject
    lateinit var presenter: FilterPresenter
    /**
     * Assigned in onAttach by casting the context, so hosting this fragment in any activity other
     * than FiltersActivity throws ClassCastException.
     */
    lateinit var activity: FiltersActivity
    private var themeColor = 0

    private var dialog: AlertDialog? = null

    // Suppresses slider callbacks while the radius state is applied programmatically
    private var radiusChangeEnabled = true
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FilterScreenBinding.inflate(inflater, container, false)

    override fun initViews() {
        DriverApplication.getAppComponent().injectFiltersFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar becomes the action bar with an up arrow, and onOptionsItemSelected turns
        // that arrow into a back press.
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setTitle(R.string.title_filters)
        setHasOptionsMenu(true)
        binding.fab.setOnClickListener { presenter.openNewFilter() }

        val ctx = requireContext()

        adapter = FilterAdapter(ctx, presenter)
        val di = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be resolved.
        val d: Drawable = ContextCompat.getDrawable(requireContext(), R.drawable.line_divider)!!
        di.setDrawable(d)
        binding.recyclerView.addItemDecoration(di)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(context))
        binding.recyclerView.setAdapter(adapter)

        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity, R.color.text_color))
        // The refresh spinner is stopped again by showEmptyState, hideProgress or showError,
        // depending on the outcome.
        binding.swipeRefresh.setOnRefreshListener { presenter.loadAdvancedFilters() }

        // The two chips are complementary mode switches. Checking chipSecondary reports true,
        // while chipPrimary reports its inverse, so checking chipPrimary calls
        // onBasicEnabledChanged(false).
        binding.chipSecondary.setOnCheckStateChangeListener(object : CheckStateListener {
            override fun onCheckStateChanged(v: View, isChecked: Boolean) {
                presenter.onBasicEnabledChanged(isChecked)
            }
        })
        binding.chipPrimary.setOnCheckStateChangeListener(object : CheckStateListener {
            override fun onCheckStateChanged(v: View, isChecked: Boolean) {
                presenter.onBasicEnabledChanged(!isChecked)
            }
        })
        // Both option rows stay checked with their checkbox and title clicks turned off, so they
        // act only as headings whose sub-info text is set later by showTariffs and setRadiusState.
        binding.filterOptionPrimary.setChecked(true)
        binding.filterOptionPrimary.setIsTitleClickEnabled(false)
        binding.filterOptionPrimary.setCheckBoxVisibility(false)

        binding.filterOptionSecondary.setChecked(true)
        binding.filterOptionSecondary.setIsTitleClickEnabled(false)
        binding.filterOptionSecondary.setCheckBoxVisibility(false)

        // Slider progress is passed to the presenter as a step index on the scale whose max comes
        // from setRadiusState.
        binding.seekBar.onProgressChanged { progress, _ ->
            if (radiusChangeEnabled) {
                presenter.onRadiusSliderMoved(progress)
            }
        }

        // A single tap moves one step, and holding the button repeats with whatever step count the
        // repeat listener supplies.
        binding.imageViewFirst.setOnClickListener { presenter.onRadiusStepDown(1) }
        binding.imageViewFirst.setRepeatListener { presenter.onRadiusStepDown(it) }

        binding.imageViewSecond.setOnClickListener { presenter.onRadiusStepUp(1) }
        binding.imageViewSecond.setRepeatListener { presenter.onRadiusStepUp(it) }

        binding.driverButton.setOnClickListener { presenter.saveBasicFilters() }

        binding.appBanner.setOnRedirectToInstallListener { DriverApplication.getInstance().logEvent("filters_new_app_banner_clicked") }

        // Content stays hidden until hideProgress reveals both views after the first load.
        binding.scrollView.visibility = View.GONE
        binding.layoutThird.visibility = View.GONE

        // Attaching last ensures every listener and the adapter already exist when the presenter
        // starts pushing state.
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        dialog?.dismiss()
        // The presenter is detached before super runs, while the binding can still be reached.
        presenter.detachView()
        super.onDestroyView()
    }

    /**
     * Shows only the empty layout and clears both the refresh spinner and the progress bar.
     */
    fun showEmptyState() {
        binding.swipeRefresh.isRefreshing = false
        binding.progressBar.visibility = View.GONE
        binding.layoutSecond.visibility = View.GONE
        binding.layoutFirst.visibility = View.VISIBLE
    }

    /**
     * Clears the chip container and rebuilds one chip per entry on every call. Each entry is cast
     * to TariffData, so any other element type throws ClassCastException.
     */
    override fun showTariffs(tariffs: List<Any>, numberActive: Int) {
        binding.filterOptionPrimary.setSubInfo(getString(R.string.filter_option_tariffs_description, numberActive))
        binding.flexboxLayout.removeAllViews()
        var index = 0
        for (o in tariffs) {
            val data = o as FilterEditorPresenter.TariffData
            // chip_height is used as the chip's vertical padding, big_spacing as its horizontal
            // padding, and default_margin as the margin on all four sides.
            val chipItemHeight = resources.getDimension(R.dimen.chip_height).toInt()
            val dimensionPixelSize = resources.getDimension(R.dimen.big_spacing).toInt()
            val dimensionPixelSize2 = resources.getDimension(R.dimen.default_margin).toInt()

            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(dimensionPixelSize2, dimensionPixelSize2, dimensionPixelSize2, dimensionPixelSize2)

            val textView = RobotoChip(context)
            textView.setSingleLine()
            textView.setLayoutParams(layoutParams)
            textView.setPadding(dimensionPixelSize, chipItemHeight, dimensionPixelSize, chipItemHeight)
            // A null tariff name produces a chip with empty text.
            textView.setText(data.tariff.name?.uppercase(Locale.ROOT) ?: "")
            textView.setChecked(data.checked)
            // The index is copied so each listener reports its own position. For example, toggling
            // the third chip calls toggleTariff(2, isChecked).
            val finalIndex = index
            textView.setOnCheckStateChangeListener(object : CheckStateListener {
                override fun onCheckStateChanged(v: View, isChecked: Boolean) {
                    presenter.toggleTariff(finalIndex, isChecked)
                }
            })
            binding.flexboxLayout.addView(textView)
            index++
        }
    }

    override fun showFilterCount(filters: Int) {
        // Asks the adapter to rebind only its first row.
        adapter.notifyItemChanged(0)
    }

    /**
     * Hides the error layout, shows the spinner and puts the save button into its loading state.
     */
    override fun showProgress() {
        binding.layoutSecond.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        binding.driverButton.setLoading(true)
    }

    /**
     * Reveals the scroll content and layoutThird that onViewCreated hid, and takes the save button
     * out of its loading state.
     */
    override fun hideProgress() {
        binding.layoutSecond.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.swipeRefresh.isRefreshing = false
        binding.scrollView.visibility = View.VISIBLE
        binding.layoutThird.visibility = View.VISIBLE
        binding.driverButton.setLoading(false)
    }

    /**
     * The flag is cleared while the slider is set so the progress listener does not echo the
     * presenter's own value back to it.
     */
    override fun setRadiusState(currentStep: Int, maxStep: Int, radius: String, addEnabled: Boolean, minusEnabled: Boolean) {
        radiusChangeEnabled = false
        // Max is set before progress so the new step is not clamped to the old max. For example,
        // with an old max of 5, setting progress 8 first would clamp it to 5 before the max is
        // raised to 10.
        binding.seekBar.max = (maxStep)
        binding.seekBar.progress = (currentStep)
        binding.filterOptionSecondary.setSubInfo(String.format(getString(R.string.up_to_few_filter), radius))
        binding.imageViewSecond.setEnabled(addEnabled)
        binding.imageViewFirst.setEnabled(minusEnabled)
        radiusChangeEnabled = true
    }

    /**
     * An empty list switches to the empty state. Otherwise the empty layout is hidden and the
     * content is shown.
     */
    override fun showFilters(filters: List<Any>) {
        if (filters.isEmpty()) {
            showEmptyState()
        } else {
            binding.layoutFirst.visibility = View.GONE
            hideProgress()
        }
        // The cast is unchecked, so a wrong element type fails only later, when the adapter reads
        // it.
        adapter.setFilters(filters as List<FilterDto>)
    }

    override fun openEditor(filter: FilterDto, create: Boolean) {
        activity.openEditor(filter, create)
    }

    /**
     * Leaves only the error layout visible and stops both the spinner and the progress bar.
     */
    override fun showError() {
        binding.swipeRefresh.isRefreshing = false
        binding.scrollView.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.layoutFirst.visibility = View.GONE
        binding.layoutSecond.visibility = View.VISIBLE
    }

    override fun setEmptyState(emptyState: Boolean) {
        // The add button is visible only in the advanced mode, for which the presenter passes true.
        binding.fab.visibility = if (emptyState) View.VISIBLE else View.GONE
    }

    override fun setLoading(basicFilterEdited: Boolean) {
        // The save button is shown only when the presenter reports that the basic filter has
        // unsaved edits.
        binding.driverButton.visibility = if (basicFilterEdited) View.VISIBLE else View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow acts as back, and super still supplies the return value.
            android.R.id.home -> activity.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showErrorMessage(message: String) = activity.showToastMessage(message)

    override fun showErrorResource(messageId: Int) = activity.showToastResource(messageId)

    /**
     * When locked, chipPrimary is disabled, shows a lock icon at its start, and the status banner
     * appears. Tapping the banner asks the presenter for the lock reason.
     */
    override fun setAdvancedState(enabled: Boolean, basicFilterEdited: Boolean, advancedFilterLocked: Boolean) {
        binding.chipPrimary.setEnabled(!advancedFilterLocked)
        var valueEnd = 0
        if (advancedFilterLocked) {
            valueEnd = R.drawable.ic_lock_green
        }
        binding.chipPrimary.setCompoundDrawablesWithIntrinsicBounds(valueEnd, 0, 0, 0)
        binding.statusContainer.setVisibility(if (advancedFilterLocked) View.VISIBLE else View.GONE)
        binding.statusContainer.setOnClickListener { presenter.showFeaturesLock() }
        // Being locked forces the secondary layout even when enabled is false. For example,
        // locked=true with enabled=false still checks chipSecondary and shows the save button only
        // if basicFilterEdited is true.
        if (advancedFilterLocked || enabled) {
            binding.containerSecondary.visibility = View.VISIBLE
            binding.containerPrimary.visibility = View.GONE
            binding.chipSecondary.setChecked(true)
            binding.chipPrimary.setChecked(false)
            binding.driverButton.setVisibility(if (basicFilterEdited) View.VISIBLE else View.GONE)
        } else {
            binding.containerSecondary.visibility = View.GONE
            binding.containerPrimary.visibility = View.VISIBLE
            binding.chipSecondary.setChecked(false)
            binding.chipPrimary.setChecked(true)
            binding.driverButton.visibility = View.GONE
        }
    }

    override fun showLockReason(lockReason: String, lockDate: String) {
        // Builds a popup anchored under the status banner that joins the reason and date with a
        // space. Touches inside the popup do not dismiss it.
        val dialog = BottomDialog.Builder(requireContext())
            .contentView(R.layout.bottom_sheet_pre_publication_demand, R.id.tooltip_text)
            .text(lockReason + " " + lockDate)
            .dismissOnInsideTouch(false)
            .anchorView(binding.statusContainer)
            .gravity(Gravity.BOTTOM)
            .animated(true)
            .transparentOverlay(true)
            .build()
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only successful results for the editor request code are consumed here, and every other
        // result goes to super.
        if (resultCode == RESULT_OK && requestCode == EDIT_FILTER_REQUEST) {
            // A modified filter takes precedence over a deletion. If neither extra is present, the
            // result is consumed without any action.
            if (data != null && data.hasExtra("modified_filter")) {
                val filter = data.getSerializableExtra("modified_filter") as FilterDto
                presenter.saveFilter(filter)
            } else if (data != null && data.hasExtra("deleted_filter")) {
                val filterId = data.getStringExtra("deleted_filter")
                // The !! throws if the deleted_filter extra holds no string.
                presenter.removeFilter(filterId!!)
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as FiltersActivity
        // Resolves the theme's colorPrimary into themeColor as soon as the fragment is attached.
        val typedValue = TypedValue()
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true)
        themeColor = typedValue.data
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    companion object {
        /**
         * Matched against the request code in onActivityResult to recognise results from the
         * filter editor.
         */
        private const val EDIT_FILTER_REQUEST = 1
    }
}
