/*
 * Shows and edits a driver's order filters: one basic filter (an enabled flag, a search radius and
 * a set of tariffs) and a list of advanced filters that are loaded, toggled and saved through the
 * filter service. attachView registers for broadcast events, reloads sectors and loads filters.
 * The load callback then fetches the tariffs for the account's city, and only after that are the
 * filters and tariff checkboxes shown. Radius and tariff edits only set hasPendingChanges and show
 * loading, until saveBasicFilters succeeds and clears it. Toggling one filter sends a changed copy
 * to the service and swaps the list entry for the server's copy, or puts the original back on
 * failure.
 */
package filters

import events.AccountUpdatedEvent
import events.FilterCountEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.ApiResult
import ua.com.soltetec.driver.core.Tariff
import ua.com.soltetec.driver.core.api.dto.AdvancedFiltersDto
import ua.com.soltetec.driver.core.api.dto.BasicFilterDto
import ua.com.soltetec.driver.core.api.dto.FilterDto
import ua.com.soltetec.driver.core.api.dto.MultiStringFilterDto
import ua.com.soltetec.driver.core.services.IBroadcast
import ua.com.soltetec.driver.core.services.ListDataSource
import ua.com.soltetec.driver.core.services.OrderService
import ua.com.soltetec.driver.core.services.ProfileService
import ua.com.soltetec.driver.core.services.FilterService
import ua.com.soltetec.driver.ui.filters.editor.FilterEditorPresenter
import ua.com.soltetec.driver.ui.filters.editor.FilterEditorPresenter.TariffData
import ua.com.soltetec.driver.utils.DateUtils
import ua.com.soltetec.driver.utils.DistanceFormatter
import ua.com.soltetec.driver.utils.log.AppLogger
import java.util.Locale

/**
 * Every view call goes through view?, so service callbacks that arrive after detachView only
 * update state and draw nothing.
 */
class FilterPresenter(private val application: OrderService, private val accountService: ProfileService, private val filtersService: FilterService, private val sectorsService: ListDataSource, private val broadcast: IBroadcast) {

    private var view: FiltersView? = null
    /**
     * Set by any radius or tariff edit not yet saved. Cleared by a successful basic save or a
     * fresh load, and passed to setAdvancedState.
     */
    private var hasPendingChanges = false
    private var basicEnabled = false
    private var filters = ArrayList<FilterDto>()
    /**
     * checkNotNull throws IllegalStateException if there is no account when the presenter is
     * built. The currency is used to format cost fields.
     */
    private var currency = Currency.findByCode(checkNotNull(accountService.account).currencyCode)
    /**
     * Read when the presenter is built and read again on each AccountUpdatedEvent.
     */
    private var advancedFiltersLocked = accountService.account?.isAdvancedFiltersLocked ?: false
    private var tariffItems = listOf<TariffData>()
    /**
     * Tariff ids stored in the saved basic filter; reloadTariffItems uses them to decide which
     * tariffs start checked.
     */
    private var tariffFilter = MultiStringFilterDto()
    /**
     * Starts at the minimum radius (500 when the service has no limits) until a load clamps in the
     * saved value.
     */
    private var basicFilterRadius: Int = getMinRadius()
    fun openNewFilter() {
        view?.openEditor(FilterDto(), true)
    }

    fun attachView(view: FiltersView) {
        this@FilterPresenter.view = view
        broadcast.register(this@FilterPresenter)
        sectorsService.reload()
        loadAdvancedFilters()
    }

    fun bindFilterItem(holder: FiltersView.FilterItemView, filterObj: FilterDto) {
        holder.setEnabledState(filterObj.enabled, filterObj.autoCaputre, filterObj.isActive())
        holder.setName(filterObj.name)
        bindFilterToEditor(holder, filterObj)
    }

    fun bindHeader(header: FiltersView.FilterHeaderView) {
        header.setHeaderEnabled(filtersService.isFilterEnabled)
        header.setCount(filtersService.getEnabledFilterCount())
        header.setClearVisible(filters.isNotEmpty())
    }

    fun detachView() {
        broadcast.unregister(this@FilterPresenter)
        // If no advanced filter is enabled, the basic filter is forced on and saved, so leaving
        // the screen never leaves every filter off. The save starts before view is cleared, but
        // its callback runs without a view.
        val enabled = filters.firstOrNull { it.enabled }
        if (enabled == null) {
            basicEnabled = true
            saveBasicFilters()
        }
        view = null
    }

    fun loadAdvancedFilters() {
        filtersService.loadAdvancedFilters { result ->
            if (result.data != null && result.success) {
                hasPendingChanges = false
                // A new list replaces the old one instead of clearing it, so the list last handed
                // to showFilters is not changed.
                filters = ArrayList()
                // data is expected to be an AdvancedFiltersDto; any other type makes the cast
                // throw.
                val advancedFilters = result.data as AdvancedFiltersDto
                filters.addAll(advancedFilters.advanced)
                basicEnabled = advancedFilters.basic.enabled
                tariffFilter = MultiStringFilterDto(advancedFilters.basic.tariffs, true)
                // clampRadius also pushes the clamped radius to the view.
                clampRadius(advancedFilters.basic.radius)
                // Advanced filters count as locked when the account is locked or none are available
                view?.setAdvancedState(
                        advancedFilters.basic.enabled, false,
                        if (accountService.account?.isAdvancedFiltersLocked == true) {
                            true
                        } else advancedFilters.noAdvancedFilters)
                view?.setLoading(false)
                // Tariffs must be loaded before filters are shown, because bindFilterToEditor and
                // reloadTariffItems turn tariff ids into names and checkboxes through
                // filtersService.tariffs.
                val city = accountService.city
                if (city != null) {
                    view?.showProgress()
                    application.loadTariffs(city.id) { ratingResult: ApiResult<*> ->
                        view?.hideProgress()
                        if (ratingResult.success && ratingResult.data != null) {
                            filtersService.tariffs = ratingResult.data as Array<Tariff>
                            reloadTariffItems()
                            view?.showFilters(filters)
                            // The empty state shows while the basic filter is disabled.
                            view?.setEmptyState(!advancedFilters.basic.enabled)
                            view?.showFilterCount(filtersService.getEnabledFilterCount())
                        } else {
                            // When tariffs fail to load, the screen shows an empty list, a count
                            // of 0 and an error, even though filters were loaded.
                            view?.showFilters(ArrayList())
                            view?.setEmptyState(false)
                            view?.showFilterCount(0)
                            view?.showError()
                        }
                    }
                } else {
                    // With no city, no tariff request is made and the same error state is shown.
                    view?.hideProgress()
                    view?.showFilters(ArrayList())
                    view?.setEmptyState(false)
                    view?.showFilterCount(0)
                    view?.showError()
                }
            } else {
                // A failed load only shows an error; the filters already in the list stay as they
                // were.
                view?.showError()
            }
        }
    }

    fun toggleAutoCapture(filter: FilterDto, enabled: Boolean, block: Function1<ApiResult<*>, Unit>) {
        // Returns with no request when the flag already has the wanted value.
        if (filter.autoCaputre == enabled) {
            return
        }
        view?.showProgress()

        // checkNotNull throws if the filter has no id. Only a copy is sent, so the local list
        // changes only in the callback.
        filtersService.updateFilter(checkNotNull(filter.id), filter.copy(autoCaputre = enabled)) { result: ApiResult<*> ->
            view?.hideProgress()
            applyUpdatedFilter(filter, enabled, result)
        }
    }

    /**
     * On success the server's copy replaces the entry. On failure the server's message is shown,
     * or the generic error text if it is null or empty, and the original filter is put back so the
     * view redraws its old state.
     */
    private fun applyUpdatedFilter(filter: FilterDto, autoCapture: Boolean, result: ApiResult<*>) {
        if (result.success && result.data != null) {
            replaceFilter(result.data as FilterDto)
            AppLogger.log("FILTERS: filterId: " + filter.id + ", autoCapture enabled: " + autoCapture)
        } else {
            if (!result.errorMessage.isNullOrEmpty()) {
                view?.showErrorMessage(result.errorMessage)
            } else {
                view?.showErrorResource(R.string.error)
            }
            replaceFilter(filter)
        }
    }

    /**
     * When advanced filters are locked, the basic filter is forced on whatever the argument is,
     * and nothing is saved. Otherwise it saves only on a real change: with basicEnabled false and
     * enabled true, it sets the flag, hides the empty state and saves.
     */
    fun onBasicEnabledChanged(enabled: Boolean) {
        AppLogger.log("FILTERS: basicFilterEnabled: " + enabled)
        if (advancedFiltersLocked) {
            basicEnabled = true
            view?.setEmptyState(false)
            view?.setAdvancedState(true, hasPendingChanges, advancedFiltersLocked)
        } else if (basicEnabled != (enabled)) {
            basicEnabled = enabled
            view?.setEmptyState(!enabled)
            view?.setAdvancedState(enabled, hasPendingChanges, advancedFiltersLocked)
            saveBasicFilters()
        }
    }

    fun removeFilter(deletedFilterId: String) {
        // The id must be in the list: if it is missing, indexOfFirst gives -1 and removeAt throws.
        // Only the local list changes here.
        val index = filters.indexOfFirst { it.id == deletedFilterId }
        filters.removeAt(index)
        view?.showFilters(filters)
    }

    fun saveFilter(modifiedFilter: FilterDto) {
        // Updates the entry with the same id, or adds a new one. A copy is stored, so later
        // changes to the editor's object do not reach the list. Nothing is sent to the service
        // here.
        val index = filters.indexOfFirst { it.id == modifiedFilter.id }
        if (index != -1) {
            filters[index] = modifiedFilter.copy()
        } else {
            filters.add(modifiedFilter.copy())
        }
        view?.showFilters(filters)
    }

    fun setFilterEnabled(filter: FilterDto, enabled: Boolean) {
        view?.showProgress()

        filtersService.updateFilter(checkNotNull(filter.id), filter.copy(enabled = enabled)) { result: ApiResult<*> ->
            view?.hideProgress()
            applyEnabledToFilter(filter, enabled, result)
        }
    }

    /**
     * Same pattern as applyUpdatedFilter, for the enabled flag.
     */
    private fun applyEnabledToFilter(filter: FilterDto, enabled: Boolean, result: ApiResult<*>) {
        if (result.success && result.data != null) {
            replaceFilter(result.data as FilterDto)
            AppLogger.log("FILTERS: filterId: " + filter.id + ", enabled: " + enabled)
        } else {
            if (!result.errorMessage.isNullOrEmpty()) {
                view?.showErrorMessage(result.errorMessage)
            } else {
                view?.showErrorResource(R.string.error)
            }
            replaceFilter(filter)
        }
    }

    /**
     * A filter whose id is not in the list is ignored and the view is not redrawn.
     */
    private fun replaceFilter(filter: FilterDto) {
        val index = filters.indexOfFirst { (it.id) == (filter.id) }
        if (index != -1) {
            filters[index] = filter
            view?.showFilters(filters)
        }
    }

    fun editFilter(filter: FilterDto) {
        view?.openEditor(filter, false)
    }

    private fun bindFilterToEditor(editor: FiltersView.FilterEditor, filterObj: FilterDto) {
        // Fields are cleared first so that values from an earlier bind don't stay visible for
        // sections this filter has disabled.
        editor.resetFields()
        if (filterObj.radius.enabled) {
            editor.setRadiusText(DistanceFormatter.formatDistanceKm(filterObj.radius.value.toDouble()))
        }

        if (filterObj.distance.enabled) {
            editor.setDistance(filterObj.distance.max.toDouble())
        }
        if (filterObj.costPerDistance.enabled) {
            editor.setCostPerDistance(filterObj.costPerDistance.value.toString(), currency)
        }
        if (filterObj.minCost.enabled) {
            editor.setMinCost(filterObj.minCost.value.toString(), currency)
        }
        if (filterObj.arrivalRadius.enabled) {
            editor.setArrivalRadiusText(DistanceFormatter.formatDistanceKm(filterObj.arrivalRadius.value.toDouble()))
        }
        if (filterObj.minClientRating.enabled) {
            editor.setMinClientRating(filterObj.minClientRating.value)
        }
        if (filterObj.preOrders.enabled && FilterDto.isNotSolteTec()) {
            editor.setPreOrders()
        }
        if (filterObj.paymentTypes.enabled) {
            // Titles follow the order of the service's categories, not the order of the selected
            // ids. Ids with no matching category are dropped.
            val categories = filtersService.getFilterCategories()
            val checkedIds = filterObj.paymentTypes.value.toSet()
            editor.setPaymentTypes(categories.filter { it.id in checkedIds }.map { it.textId })
        }
        if (filterObj.tariffs.enabled) {
            val tariffs2 = filtersService.tariffs
            val checkedIds = filterObj.tariffs.value.toSet()
            editor.setTariffNames(tariffs2.filter { it.id in checkedIds }.map { it.name })
        }
        if (filterObj.arrivalSectors.enabled) {
            // Sector ids missing from sectorsMap become null entries. Names are lowercased and
            // then capitalized, so "NORTH" shows as "North".
            editor.setArrivalSectors(filterObj.arrivalSectors.value.map { selected -> sectorsService.sectorsMap[selected]?.lowercase(Locale.ROOT)?.capitalize() }.toTypedArray())
        }
        if (filterObj.arrivalSectorsIgnore.enabled) {
            editor.setArrivalSectorsIgnore(filterObj.arrivalSectorsIgnore.value.map { selected -> sectorsService.sectorsMap[selected]?.lowercase(Locale.ROOT)?.capitalize() }.toTypedArray())
        }
        if (filterObj.suburb.enabled) {
            editor.setSuburbEnabled(filterObj.suburb.value)
        }
    }

    /**
     * Shows nothing unless there is an account, a lock reason and an attached view. The date text
     * is empty when no end time is set.
     */
    fun showFeaturesLock() {
        val account = accountService.account
        if (account == null) {
            return
        }
        val reason = account.featuresLockReason
        if (reason == null) {
            return
        }
        val currentView = view ?: return
        val until = account.featuresLockedUntil
        val formattedDate = if (until != null) DateUtils.formatTimeOrDate(until.toLong()) else ""
        currentView.showLockReason(reason, formattedDate)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FilterCountEvent) {
        // The count is read again from the service, not from the local list.
        view?.showFilterCount(filtersService.getEnabledFilterCount())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AccountUpdatedEvent) {
        // Applies the current basic state again under the new lock flag. If the account is now
        // locked, the basic filter is forced on. If it is not locked, the flag is compared with
        // itself, so nothing is saved.
        advancedFiltersLocked = accountService.account?.isAdvancedFiltersLocked ?: false
        onBasicEnabledChanged(basicEnabled)
    }

    fun toggleTariff(index: Int, enabled: Boolean) {
        // The index refers to tariffItems as last passed to showTariffs. Always-on tariffs can't
        // be unchecked, but the view is redrawn anyway so their checkbox goes back to checked.
        // Changes wait for saveBasicFilters.
        val tariff = tariffItems[index]
        if (!getAlwaysOnTariffs().contains(tariff.tariff.id)) {
            hasPendingChanges = true
            view?.setLoading(true)
            tariff.checked = (enabled)
        }
        view?.showTariffs(tariffItems, tariffItems.count { it.checked })
    }

    fun onRadiusSliderMoved(progress: Int) {
        hasPendingChanges = true
        view?.setLoading(true)
        // Slider progress counts steps up from the minimum radius, not from the current one.
        basicFilterRadius = FilterEditorPresenter.stepUp(getMinRadius(), { FilterEditorPresenter.radiusStep(it, true) }, progress)
        updateRadiusView()
    }

    fun onRadiusStepUp(step: Int) {
        hasPendingChanges = true
        view?.setLoading(true)
        // Stepping up reuses stepUp starting from the current radius, then is capped at
        // the maximum.
        basicFilterRadius = FilterEditorPresenter.stepUp(basicFilterRadius, { FilterEditorPresenter.radiusStep(it, true) }, step)
        if (basicFilterRadius > getMaxRadius()) {
            basicFilterRadius = getMaxRadius()
        }
        updateRadiusView()
    }

    fun onRadiusStepDown(step: Int) {
        hasPendingChanges = true
        view?.setLoading(true)
        // Stepping down is held at the minimum, just as stepping up is held at the maximum.
        basicFilterRadius = FilterEditorPresenter.stepDown(basicFilterRadius, { FilterEditorPresenter.radiusStep(it, false) }, step)
        if (basicFilterRadius < getMinRadius()) {
            basicFilterRadius = getMinRadius()
        }
        updateRadiusView()
    }

    fun saveBasicFilters() {
        view?.showProgress()

        // Always-on tariffs are included, because reloadTariffItems always checks them. If tariffs
        // haven't loaded yet, tariffItems is empty and an empty array is saved.
        val tariffs = tariffItems.filter { it.checked }.map { it.tariff.id }.toTypedArray()
        filtersService.saveBasicFilter(BasicFilterDto(basicEnabled, basicFilterRadius, tariffs)) {
            onBasicFilterSaved(it)
        }
    }

    private fun onBasicFilterSaved(result: ApiResult<*>) {
        // On failure hasPendingChanges stays true and loading stays shown, so the edits still
        // count as unsaved.
        if (result.success) {
            hasPendingChanges = false
            view?.setLoading(false)
        } else {
            view?.showError()
        }
        view?.hideProgress()
    }

    private fun getAlwaysOnTariffs(): List<String> {
        return filtersService.getFilterLimits()?.alwaysOnTariffs ?: emptyList()
    }

    private fun reloadTariffItems() {
        val tariffs = filtersService.tariffs
        // A tariff is checked if the saved basic filter lists it or it is always on.
        tariffItems = tariffs.map { TariffData(tariff = it, checked = tariffFilter.value.contains(it.id) || getAlwaysOnTariffs().contains(it.id)) }
        view?.showTariffs(tariffItems, tariffItems.count { it.checked })
    }

    /**
     * With limits 500 to 5000, a saved radius of 7000 becomes 5000 and 200 becomes 500.
     */
    private fun clampRadius(radius: Int) {
        basicFilterRadius = radius
        if (basicFilterRadius < getMinRadius()) {
            basicFilterRadius = getMinRadius()
        } else if (basicFilterRadius > getMaxRadius()) {
            basicFilterRadius = getMaxRadius()
        }
        updateRadiusView()
    }

    private fun updateRadiusView() {
        val currentView = view ?: return
        // Progress and maximum are both step counts from the minimum radius. The increase control
        // is disabled at the maximum, and the decrease control at the minimum.
        val radiusProgress = FilterEditorPresenter.countStepsTo(basicFilterRadius, getMinRadius()) { FilterEditorPresenter.radiusStep(it, true) }
        val radiusMax = FilterEditorPresenter.countStepsTo(getMaxRadius(), getMinRadius()) { FilterEditorPresenter.radiusStep(it, true) }
        val radiusText = DistanceFormatter.formatDistanceKm(basicFilterRadius.toDouble())
        currentView.setRadiusState(radiusProgress, radiusMax, radiusText, basicFilterRadius != getMaxRadius(), basicFilterRadius != getMinRadius())
    }

    private fun getMinRadius(): Int {
        // Falls back to 500 when the service has no radius limits. getMaxRadius falls back to 5000
        // in the same way.
        return filtersService.getFilterLimits()?.radius?.min ?: 500
    }

    private fun getMaxRadius(): Int {
        return filtersService.getFilterLimits()?.radius?.max ?: 5000
    }

    /**
     * Callbacks the screen implements. The presenter calls them only while the view is attached.
     */
    interface FiltersView {
        fun showFilterCount(count: Int)
        fun setLoading(loading: Boolean)
        fun showLockReason(reason: String, until: String)
        fun showTariffs(itemData: List<Any>, checked: Int)
        fun setRadiusState(radiusProgress: Int, radiusMax: Int, radiusText: String, increaseEnabled: Boolean, decreaseEnabled: Boolean)
        fun setEmptyState(emptyState: Boolean)
        fun showFilters(filters: List<Any>)
        fun showError()
        fun hideProgress()
        fun showProgress()
        fun showErrorMessage(message: String)
        fun showErrorResource(errorMessage: Int)
        fun setAdvancedState(basicEnabled: Boolean, hasPendingChanges: Boolean, advancedFiltersLocked: Boolean)
        fun openEditor(filter: FilterDto, newFilter: Boolean)

        interface FilterEditor {
            fun setArrivalSectors(arrivalSectors: Array<String?>)
            fun setCostPerDistance(costPerDistance: String, currency: Currency)
            fun setRadiusText(text: String)
            fun setArrivalRadiusText(text: String)
            fun setTariffNames(tariffNames: List<String?>)
            fun resetFields()
            fun setPaymentTypes(categoryTitles: List<Int?>)
            fun setMinClientRating(fromStars: Float)
            fun setSuburbEnabled(enabled: Boolean)
            fun setPreOrders()
            fun setArrivalSectorsIgnore(arrivalSectorsIgnore: Array<String?>)
            fun setDistance(max: Double)
            fun setMinCost(minCost: String, currency: Currency)
        }

        /**
         * Extends FilterEditor so that bindFilterToEditor can fill list rows with the same field
         * setters the editor uses.
         */
        interface FilterItemView: FilterEditor {
            fun setName(name: String?)
            fun setEnabledState(enabled: Boolean, autoCaputre: Boolean, active: Boolean)
        }

        interface FilterHeaderView {
            fun setCount(enabledFilterCount: Int)
            fun setHeaderEnabled(headerEnabled: Boolean)
            fun setClearVisible(clearVisible: Boolean)
        }
    }
}
