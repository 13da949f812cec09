/*
 * Backs a screen that edits one order filter. bind copies each criterion of a FilterDto into
 * presenter fields, clamping numeric values to limits from FilterService, and pushes each one to a
 * FilterEditorView as a slider step, a step count and a formatted summary. User actions then
 * change those fields through the set, increase and decrease methods; the increase and decrease
 * methods clamp to the limits, while most set*Enabled methods only record the toggle without
 * pushing. Costs and rating are held as scaled integers so slider steps are whole numbers, and
 * radius and route length use a variable step table. saveFilter writes every field back into the
 * same FilterDto and sends it to the service, to update or to create depending on whether it has
 * an id, and finishes the view on success.
 */
package ua.com.soltetec.driver.ui.filters.editor

import androidx.annotation.ColorRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import app.ui.BasePresenter
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.ApiResult
import ua.com.soltetec.driver.core.Place
import ua.com.soltetec.driver.core.Tariff
import ua.com.soltetec.driver.core.api.dto.BoolFilterDto
import ua.com.soltetec.driver.core.api.dto.DistanceFilterDto
import ua.com.soltetec.driver.core.api.dto.DriverCityBoundsDto
import ua.com.soltetec.driver.core.api.dto.FilterDto
import ua.com.soltetec.driver.core.api.dto.FloatFilterDto
import ua.com.soltetec.driver.core.api.dto.IntFilterDto
import ua.com.soltetec.driver.core.api.dto.LatLngDto
import ua.com.soltetec.driver.core.api.dto.MultiIntFilterDto
import ua.com.soltetec.driver.core.api.dto.MultiStringFilterDto
import ua.com.soltetec.driver.core.api.dto.SectorDto
import ua.com.soltetec.driver.core.services.FilterService
import ua.com.soltetec.driver.core.services.IDriverSettingsService
import ua.com.soltetec.driver.core.services.ILocationAware
import ua.com.soltetec.driver.core.services.ListDataSource
import ua.com.soltetec.driver.core.services.ProfileService
import ua.com.soltetec.driver.utils.DistanceFormatter

/**
 * Presenter for the filter editor. The view is null until bind and again after detach, and every
 * view call goes through ?., so pushes made while detached are dropped while the presenter state
 * stays. Field initializers call getFilterLimits() and getAccount()!! at construction, so an
 * account must already be available when this is created.
 */
class FilterEditorPresenter(
    private val filtersService: FilterService,
    private val sectorsService: ListDataSource,
    private var settingsService: IDriverSettingsService,
    private var locationAware: ILocationAware,
    private var accountService: ProfileService
) : BasePresenter() {

    private var view: FilterEditorView? = null
    /**
     * Must be set by bind before any load, push or save method runs. It is the caller's own
     * object: saveFilter mutates it in place before sending it.
     */
    private lateinit var filter: FilterDto
    /**
     * Read once at construction and passed with every cost push, so it does not follow later
     * account changes.
     */
    private var currency =
        Currency.findByCode(accountService.getAccount()!!.getCurrencyCode())
    /**
     * Radius and distance limits come from the server limits when present, otherwise from these
     * fallbacks; both are held in the same raw integer units as the filter values.
     */
    private val radiusMin = filtersService.getFilterLimits()?.radius?.min ?: 500
    private val radiusMax = filtersService.getFilterLimits()?.radius?.max ?: 5000
    private var radius = radiusMin
    private val distanceMin = filtersService.getFilterLimits()?.distance?.min ?: 1000
    private val distanceMax = filtersService.getFilterLimits()?.distance?.max ?: 50000
    private var maxRouteLength = distanceMin
    /**
     * Cost per distance is held in hundredths. With the fallback limits 8 and 20, the range is
     * 800..2000, and with step 100 the slider has (2000 - 800) / 100 = 12 positions.
     */
    private val costPerDistanceScale = 100
    private val costPerDistanceMin =
        (((filtersService.getFilterLimits()?.costPerDistance?.min ?: 8f) * 100)).toInt()
    private val costPerDistanceMax =
        (((filtersService.getFilterLimits()?.costPerDistance?.max ?: 20f) * 100)).toInt()
    /**
     * One whole currency unit at scale 100.
     */
    private val costPerDistanceStep = (((1f) * 100)).toInt()
    private var costPerDistance = costPerDistanceMin
    private val minCostScale = 100
    /**
     * With the fallbacks this gives 4000..30000 in steps of 100, which is 260 slider positions.
     */
    private val minCostMin = (((filtersService.getFilterLimits()?.minCost?.min ?: 40f) * 100)).toInt()
    private val minCostMax = (((filtersService.getFilterLimits()?.minCost?.max ?: 300f) * 100)).toInt()
    private val minCostStep = (((1f) * 100)).toInt()
    private var minCost = minCostMin
    /**
     * The arrival radius is not scaled and has fixed limits: (10000 - 500) / 100 = 95 slider
     * positions.
     */
    private val arrivalRadiusMin = 500
    private val arrivalRadiusMax = 10000
    private val arrivalRadiusStep = 100
    /**
     * Rating is held in tenths. The step expression evaluates to 1, so each slider position is one
     * tenth of a rating point.
     */
    private val minClientRatingScale = 10
    private val minClientRatingMin =
        ((filtersService.getFilterLimits()?.minClientRating?.min ?: 3.8f) * 10).toInt()
    private val minClientRatingMax =
        ((filtersService.getFilterLimits()?.minClientRating?.max ?: 4.7f) * 10).toInt()
    private val minClientRatingStep = ((10 * 0.1f)).toInt()
    private var minClientRating = minClientRatingMin
    private var itemsPaymentType = listOf<PaymentTypeData>()
    /**
     * Payment type ids that are always shown as checked and can't be unchecked, whatever the saved
     * filter says.
     */
    private val paymentTypes = filtersService.getFilterLimits()?.alwaysOnPaymentTypes ?: emptyList()
    private var itemsTariffs: List<TariffData> = listOf()
    /**
     * Tariff ids that behave like the always-on payment types.
     */
    private val alwaysOnTariffs = filtersService.getFilterLimits()?.alwaysOnTariffs ?: emptyList()
    private var enabledRadius = false
    private var enabledDistance = false
    private var enabledCostPerDistance = false
    private var enabledMinCost = false
    private var enabledArrivalRadius = false
    /**
     * Holds the arrival radius value in the same units as arrivalRadiusMin/Max, not a place.
     */
    private var arrivalPlaceVal = 0
    private var arrivalPlace: Place? = null
    private var enabledMinClientRating = false
    private var enabledPreordersSettings = false
    private var enabledPaymentTypes = false
    private var enabledTariffs = false
    private var enabledSuburb = false
    private var enabledSuburbValue = false
    /**
     * At most one of the three map modes is true after any show call. setSectorChecked uses the
     * two sector modes to decide which list a map tap changes.
     */
    private var isInModeSuburbBounds = false
    /**
     * True while a city bounds request is in flight, so repeated showSuburbBounds calls send only
     * one request.
     */
    private var requestSuburbBounds = false
    /**
     * Cached city outline as a flat array of latitude/longitude pairs, filled only by a successful
     * bounds load.
     */
    private var cityPolyline: DoubleArray? = null
    /**
     * Index-aligned with itemsArrivalIgnoreSectors. The cross-unchecking in the two
     * set*SectorChecked methods relies on index i meaning the same sector in both lists.
     */
    private val itemsArrivalSector = mutableListOf<SectorData>()
    private var enabledArrivalSectors = false
    private var isInModeArrivalSectors = false
    private var isInModeIgnoreSectors = false
    private val itemsArrivalIgnoreSectors = mutableListOf<SectorData>()
    private var enabledArrivalIgnoreSectors = false

    /**
     * Copies the arrival place and clamps the radius into 500..10000. For example, a saved 12000
     * becomes 10000 and a saved 300 becomes 500.
     */
    private fun loadArrivalRadius() {
        val filterData = filter.arrivalRadius
        arrivalPlace = filter.arrivalPlace
        enabledArrivalRadius = filterData.enabled
        var arrivalRadiusTemp = filterData.value
        arrivalPlaceVal = if (arrivalRadiusTemp < arrivalRadiusMin) {
            arrivalRadiusMin
        } else if (arrivalRadiusTemp > arrivalRadiusMax) {
            arrivalRadiusMax
        } else {
            arrivalRadiusTemp
        }
        pushArrivalRadius()
    }

    /**
     * Converts the saved float to hundredths, truncating. For example, 55.5 becomes 5550, which is
     * kept, while 30.0 becomes 3000 and is raised to the 4000 minimum. In-range values are not
     * snapped to the step grid.
     */
    private fun loadMinCost() {
        val filterData = filter.minCost
        enabledMinCost = filterData.enabled
        var minCostTemp = (filterData.value * minCostScale).toInt()
        minCost = if (minCostTemp < minCostMin) {
            minCostMin
        } else if (minCostTemp > minCostMax) {
            minCostMax
        } else {
            minCostTemp
        }
        pushMinCost()
    }

    /**
     * step is the current position and stepMax the last one. The two flags tell the view whether
     * the plus and minus controls can still move.
     */
    private fun pushMinClientRating() {
        view?.setMinClientRating(
            enabledMinClientRating,
            (minClientRating - minClientRatingMin) / minClientRatingStep,
            (minClientRatingMax - minClientRatingMin) / minClientRatingStep,
            getMinClientRatingValue(),
            minClientRating != minClientRatingMax,
            minClientRating != minClientRatingMin
        )
    }

    /**
     * Builds one entry per sector from the data source, checked when its id is in the saved list.
     * The list is appended to, not cleared, so each bind call adds a further copy of every sector.
     */
    private fun loadArrivalSectors() {
        val sectors = sectorsService.getItems()
        val filterData = filter.arrivalSectors
        enabledArrivalSectors = filterData.enabled
        for (sector in sectors) {
            itemsArrivalSector.add(
                SectorData(
                    sector.getName(),
                    sector.getId(),
                    sector.getPolyline(),
                    filterData.value.contains(sector.getId())
                )
            )
        }
        // Both sector lists are sorted by name with the same key. They stay index-aligned as long
        // as getItems returns the same sectors in the same order on both calls.
        itemsArrivalSector.sortBy { it.sector }
        pushArrivalSectors()
    }

    /**
     * With the fallback limits, a stored 1250 gives step (1250 - 800) / 100 = 4 of 12 and a value
     * of 12.5. An off-grid 1255 still shows step 4 because of integer division.
     */
    private fun pushCostPerDistance() {
        view?.setCostPerDistance(
            enabledCostPerDistance,
            (costPerDistance - costPerDistanceMin) / costPerDistanceStep,
            (costPerDistanceMax - costPerDistanceMin) / costPerDistanceStep,
            getCostPerDistanceValue(),
            costPerDistance != costPerDistanceMax,
            costPerDistance != costPerDistanceMin,
            currency
        )
    }

    /**
     * Clears the map, draws the outline as a single unchecked sector and zooms to it. The array
     * needs an even, non-zero length: each pair becomes one point, and LatLngBounds.Builder.build
     * throws when no point was included.
     */
    private fun drawCityBounds(cityPolyline: DoubleArray) {
        view?.clearMap()
        view?.drawSector(SectorData("", 0, cityPolyline, false), true)
        view?.refreshMap()
        val builder = LatLngBounds.Builder()
        // For example, [50.4, 30.5, 50.5, 30.6] becomes the points (50.4, 30.5) and (50.5, 30.6).
        cityPolyline.asList().chunked(2).map {
            LatLng(
                it[0],
                it[1]
            )
        }.forEach { builder.include(it) }
        val bounds = builder.build()
        view?.showBounds(bounds)
    }

    /**
     * A category is checked when the saved filter lists it or when it is always-on, so always-on
     * types appear checked even on a new filter.
     */
    private fun loadPaymentTypes() {
        val paymentTypesData = filter.paymentTypes
        enabledPaymentTypes = paymentTypesData.enabled
        val paymentTypesDict = filtersService.getFilterCategories()
        itemsPaymentType = paymentTypesDict.map {
            PaymentTypeData(
                it.getId(), paymentTypesData.value.contains(it.getId()) || paymentTypes.contains(
                    it.getId()
                )
            )
        }
        pushPaymentTypes()
    }

    /**
     * Sends the saved value and FilterDto.isNotSolteTec() to the view. enabledPreordersSettings,
     * taken from preOrders.enabled, is what saveFilter later writes into both fields of preOrders.
     */
    private fun loadPreOrders() {
        enabledPreordersSettings = filter.preOrders.enabled
        view?.setPreOrders(
            filter.preOrders.value,
            FilterDto.isNotSolteTec()
        )
    }

    /**
     * The in-flight flag is cleared before the result is checked, so after a failed load the next
     * showSuburbBounds call sends a new request. The outline is cached and drawn only when the
     * result succeeds and carries data.
     */
    private fun onCityBoundsLoaded(result: ApiResult<DriverCityBoundsDto?>) {
        requestSuburbBounds = false
        result.data?.let {
            if (result.success) {
                cityPolyline = it.items
                drawCityBounds(it.items)
            }
        }
    }

    /**
     * Sends place name and address as null when no arrival place is set.
     */
    private fun pushArrivalRadius() {
        view?.setArrivalRadius(
            enabledArrivalRadius,
            (arrivalPlaceVal - arrivalRadiusMin) / arrivalRadiusStep,
            (arrivalRadiusMax - arrivalRadiusMin) / arrivalRadiusStep,
            arrivalPlace?.getAddressName(),
            arrivalPlace?.getAddress(),
            DistanceFormatter.formatDistanceKm(arrivalPlaceVal.toDouble()),
            arrivalPlaceVal != arrivalRadiusMax,
            arrivalPlaceVal != arrivalRadiusMin
        )
    }

    /**
     * Passes the presenter's own list, so the view sees later changes to the checked flags on the
     * same objects.
     */
    private fun pushIgnoreSectors() {
        view?.setIgnoreSectors(
            enabledArrivalIgnoreSectors,
            itemsArrivalIgnoreSectors,
            itemsArrivalIgnoreSectors.count { it.checked }
        )
    }

    /**
     * enabled is the section toggle; value is the suburb checkbox itself. The two are kept
     * separately and written back separately.
     */
    private fun loadSuburb() {
        val filterData = filter.suburb
        enabledSuburb = filterData.enabled
        enabledSuburbValue = filter.suburb.value
        pushSuburb()
    }

    /**
     * A null name leaves the view's name field as it is.
     */
    private fun loadName() {
        filter.name?.let {
            view?.setName(it)
        }
    }

    /**
     * For example, a saved 4.5 becomes 45 tenths and is then clamped into the rating limits, which
     * are also in tenths.
     */
    private fun loadMinClientRating() {
        val filterData = filter.minClientRating
        enabledMinClientRating = filterData.enabled
        var minClientRatingTemp = (filterData.value * minClientRatingScale).toInt()
        minClientRating = if (minClientRatingTemp < minClientRatingMin) {
            minClientRatingMin
        } else if (minClientRatingTemp > minClientRatingMax) {
            minClientRatingMax
        } else {
            minClientRatingTemp
        }
        pushMinClientRating()
    }

    /**
     * Reads the distance filter's max field, not a value field, and clamps it into
     * distanceMin..distanceMax.
     */
    private fun loadDistance() {
        val filterData = filter.distance
        enabledDistance = filterData.enabled
        var distanceTemp = filterData.max
        maxRouteLength = if (distanceTemp < distanceMin) {
            distanceMin
        } else if (distanceTemp > distanceMax) {
            distanceMax
        } else {
            distanceTemp
        }
        pushDistance()
    }

    /**
     * Same fixed-point clamping as loadMinCost, using the cost per distance limits.
     */
    private fun loadCostPerDistance() {
        val filterData = filter.costPerDistance
        enabledCostPerDistance = filterData.enabled
        var costPerDistanceTemp = (filterData.value * costPerDistanceScale).toInt()
        costPerDistance = if (costPerDistanceTemp < costPerDistanceMin) {
            costPerDistanceMin
        } else if (costPerDistanceTemp > costPerDistanceMax) {
            costPerDistanceMax
        } else {
            costPerDistanceTemp
        }
        pushCostPerDistance()
    }

    /**
     * Clamps without snapping to the step table. pushRadius then counts steps up to the first
     * table value at or above the radius.
     */
    private fun loadRadius() {
        val filterData = filter.radius
        enabledRadius = filterData.enabled
        var radiusTemp = filterData.value
        radius = if (radiusTemp < radiusMin) {
            radiusMin
        } else if (radiusTemp > radiusMax) {
            radiusMax
        } else {
            radiusTemp
        }
        pushRadius()
    }

    /**
     * Mirrors loadArrivalSectors for the ignore list, with the same append behaviour and the same
     * sort.
     */
    private fun loadArrivalSectorsIgnore() {
        val sectors = sectorsService.getItems()
        val filterData = filter.arrivalSectorsIgnore
        enabledArrivalIgnoreSectors = filterData.enabled
        for (sector in sectors) {
            itemsArrivalIgnoreSectors.add(
                SectorData(
                    sector.getName(),
                    sector.getId(),
                    sector.getPolyline(),
                    filterData.value.contains(sector.getId())
                )
            )
        }
        itemsArrivalIgnoreSectors.sortBy { it.sector }
        pushIgnoreSectors()
    }

    /**
     * A tariff is checked when saved in the filter or listed as always-on.
     */
    private fun loadTariffs() {
        val filterData = filter.tariffs
        enabledTariffs = filterData.enabled
        val tariffsDict = filtersService.getTariffs()
        itemsTariffs = tariffsDict.map {
            TariffData(
                it,
                filterData.value.contains(it.id) || alwaysOnTariffs.contains(it.id)
            )
        }
        pushTariffs()
    }

    /**
     * With radiusMin 500, a radius of 6000 gives 9 steps of 500 to reach 5000, then one step of
     * 1000, so step 10. For the fallback range 500..5000, stepMax is 9.
     */
    private fun pushRadius() {
        view?.setRadius(
            enabledRadius,
            countStepsTo(
                radius,
                radiusMin,
                EnabledRadiusStep
            ),
            countStepsTo(
                radiusMax,
                radiusMin,
                EnabledDistanceStep
            ),
            DistanceFormatter.formatDistanceKm(radius.toDouble()),
            radius != radiusMax,
            radius != radiusMin
        )
    }

    private fun pushPaymentTypes() {
        view?.setPaymentTypes(
            enabledPaymentTypes,
            itemsPaymentType,
            itemsPaymentType.count { it.checked }
        )
    }

    /**
     * With the fallbacks, minCost 5000 gives step (5000 - 4000) / 100 = 10 of 260.
     */
    private fun pushMinCost() {
        view?.setMinCost(
            enabledMinCost,
            (minCost - minCostMin) / minCostStep,
            (minCostMax - minCostMin) / minCostStep,
            getMinCostValue(),
            minCost != minCostMax,
            minCost != minCostMin,
            currency
        )
    }

    /**
     * Every load pushes to the view right away, so the view must accept its setters before bind is
     * called. The sector lists are filled here, and the index-based sector methods depend on that.
     */
    fun bind(view: FilterEditorView, filter: FilterDto) {
        this.view = view
        this.filter = filter
        loadName()
        loadRadius()
        loadDistance()
        loadCostPerDistance()
        loadMinCost()
        loadArrivalRadius()
        loadMinClientRating()
        loadPaymentTypes()
        loadTariffs()
        loadSuburb()
        loadArrivalSectors()
        loadArrivalSectorsIgnore()
        loadPreOrders()
    }

    /**
     * Uses the same table as radiusStep: true gives the upward steps and false the downward ones.
     * From 1000 going up, 8 steps of 500 reach 5000, 5 steps of 1000 reach 10000, then steps of
     * 5000 follow. The fallback range 1000..50000 therefore has 8 + 5 + 8 = 21 positions.
     */
    private fun distanceStep(value: Int, enabledRadius: Boolean): Int {
        val activeMax = if (enabledRadius) 9000 else 10000
        val activeMin = if (enabledRadius) 5000 else 6000
        if (value in activeMin..activeMax) return 1000
        val enabledMax = if (enabledRadius) 10000 else 9000
        return if (value in enabledMax..Int.MAX_VALUE) 5000 else 500
    }

    /**
     * The map start position uses the live location when there is one, otherwise the account city.
     * With neither, the start position is not set. Theme id 1 selects both the map style and the
     * colour.
     */
    fun initView() {
        applyMapTheme()
        view?.setThemeColor(if (settingsService.getMapTheme().id == 1) R.color.orange_dark else R.color.orange_default)
        val city = accountService.getCity()
        if (locationAware.getLocation() != null) {
            view?.setMapStartPosition(
                LatLngDto(
                    locationAware.getLocation().getLatitude(),
                    locationAware.getLocation().getLongitude()
                )
            )
        } else if (city != null) {
            view?.setMapStartPosition(city.latLng)
        }
    }

    /**
     * Checking a sector here unchecks the same index in the arrival list. The nested call passes
     * false, so it doesn't call back into this method.
     */
    fun setIgnoreSectorChecked(index: Int, checked: Boolean) {
        itemsArrivalIgnoreSectors[index].checked = checked
        if (itemsArrivalSector[index].checked && checked) {
            setArrivalSectorChecked(index, false)
        }
        pushIgnoreSectors()
    }

    /**
     * Shows loading and sends the filter's id to deleteFilter, so the id must be non-null. On
     * success, onFilterDeleted finishes the view with that id.
     */
    fun save() {
        view?.setLoading(true)
        filtersService.deleteFilter(filter.id!!) { onFilterDeleted(it as ApiResult<FilterDto?>) }
    }

    private fun onFilterDeleted(result: ApiResult<FilterDto?>) {
        view?.setLoading(false)
        if (result.success) {
            view?.finish(id = filter.id)
        } else if (!result.errorMessage.isNullOrEmpty()) {
            view?.showError(result.errorMessage)
        } else {
            view?.showErrorResource(R.string.tryAgainErrorMessage)
        }
    }

    /**
     * For example, 1250 / 100 gives 12.5.
     */
    private fun getCostPerDistanceValue(): Float =
        (costPerDistance.toFloat() / costPerDistanceScale)

    private fun getMinCostValue(): Float =
        (minCost.toFloat() / minCostScale)

    fun setPreOrdersEnabled(enabled: Boolean) {
        enabledPreordersSettings = enabled
    }

    /**
     * The mode is set even while the section is disabled, so map taps still go to the arrival list
     * although nothing is drawn. Sectors without a polyline are skipped.
     */
    fun showArrivalSectors() {
        isInModeArrivalSectors = true
        isInModeIgnoreSectors = false
        isInModeSuburbBounds = false
        if (enabledArrivalSectors) {
            view?.clearMap()
            for (sector in itemsArrivalSector) {
                if (sector.polyline != null) {
                    view?.drawSector(sector, true)
                }
            }
            view?.refreshMap()
        }
    }

    /**
     * Writes every presenter field back into the bound filter. A multi-value criterion whose
     * selection is empty is saved as disabled, whatever its toggle.
     */
    fun saveFilter(name: String?) {
        filter.name = (name)
        filter.radius = (IntFilterDto(radius, enabledRadius))
        filter.distance = (DistanceFilterDto(maxRouteLength, enabledDistance))
        filter.costPerDistance = (FloatFilterDto(getCostPerDistanceValue(), enabledCostPerDistance))
        filter.minCost = (FloatFilterDto(getMinCostValue(), enabledMinCost))
        filter.arrivalRadius = (IntFilterDto(arrivalPlaceVal, enabledArrivalRadius))
        filter.minClientRating = (
            FloatFilterDto(
                getMinClientRatingValue(),
                enabledMinClientRating
            )
        )
        // Pre-orders are written with the one stored boolean as both value and enabled.
        filter.preOrders = (BoolFilterDto(enabledPreordersSettings, enabledPreordersSettings))
        filter.arrivalPlace = (arrivalPlace)
        filter.suburb.enabled = (enabledSuburb)
        filter.suburb.value = (enabledSuburbValue)
        // Always-on payment types are checked in the list, so they are included here as well.
        val selectedPaymentTypes = itemsPaymentType.filter { it.checked }.map { it.type }.toIntArray()
        if (selectedPaymentTypes.isEmpty())
            filter.paymentTypes = (MultiIntFilterDto(selectedPaymentTypes.toTypedArray(), false))
        else
            filter.paymentTypes = (
                MultiIntFilterDto(
                    selectedPaymentTypes.toTypedArray(),
                    enabledPaymentTypes
                )
            )
        val selectedTariffs = itemsTariffs.filter { it.checked }.map { it.tariff.id }.toTypedArray()
        if (selectedTariffs.isEmpty())
            filter.tariffs = (MultiStringFilterDto(selectedTariffs, false))
        else
            filter.tariffs = (MultiStringFilterDto(selectedTariffs, enabledTariffs))
        val selectedArrivalSectors = itemsArrivalSector.filter { it.checked }.map { it.sectorId }.toIntArray()
        filter.arrivalSectors = (MultiIntFilterDto(selectedArrivalSectors.toTypedArray(), if(selectedArrivalSectors.isEmpty()) false else enabledArrivalSectors))
        val selectedIgnoreSectors = itemsArrivalIgnoreSectors.filter { it.checked }.map { it.sectorId }.toIntArray()
        filter.arrivalSectorsIgnore = (MultiIntFilterDto(selectedIgnoreSectors.toTypedArray(), if(selectedIgnoreSectors.isEmpty()) false else enabledArrivalIgnoreSectors))
        view?.setLoading(true)
        // A filter with an id is updated. Otherwise it is created, and its enabled flag comes from
        // isActive() on the values just written.
        if (!filter.id.isNullOrEmpty()) {
            filtersService.updateFilter(filter.id!!, filter) { onFilterUpdated(it as ApiResult<FilterDto?>) }
        } else {
            filter.enabled = (filter.isActive())
            // When a new filter is not active, the radius criterion is turned on before sending,
            // keeping the current radius.
            if (!filter.enabled) {
                filter.radius = (IntFilterDto(radius, true))
            }
            filtersService.saveFilter(filter) { onFilterCreated(it as ApiResult<FilterDto?>) }
        }
    }

    /**
     * For example, 45 tenths gives 4.5.
     */
    private fun getMinClientRatingValue(): Float =
        (minClientRating.toFloat() / minClientRatingScale)

    /**
     * Maps a tapped sector id to its list index in the current mode. The id must be in that list;
     * otherwise the index stays -1. Outside both sector modes the tap does nothing.
     */
    fun setSectorChecked(sectorId: Int, checked: Boolean) {
        if (isInModeIgnoreSectors) {
            var index = -1
            for ((i, sector) in itemsArrivalIgnoreSectors.withIndex()) {
                if (sector.sectorId == sectorId) {
                    index = i
                    break
                }
            }
            setIgnoreSectorChecked(index, checked)
        }
        if (isInModeArrivalSectors) {
            var index = -1
            for ((i, sector) in itemsArrivalSector.withIndex()) {
                if (sector.sectorId == sectorId) {
                    index = i
                    break
                }
            }
            setArrivalSectorChecked(index, checked)
        }
    }

    /**
     * Does nothing, not even a mode change, while the suburb toggle is off. It draws the cached
     * outline, or else requests it once; the drawing then happens in onCityBoundsLoaded.
     */
    fun showSuburbBounds() {
        if (enabledSuburb) {
            isInModeArrivalSectors = false
            isInModeIgnoreSectors = false
            isInModeSuburbBounds = true
            val bounds = cityPolyline
            if (bounds != null) {
                drawCityBounds(bounds)
            } else {
                if (!requestSuburbBounds) {
                    requestSuburbBounds = true
                    filtersService.loadCityBounds { onCityBoundsLoaded(it as ApiResult<DriverCityBoundsDto?>) }
                }
            }
        }
    }

    /**
     * Same as showArrivalSectors, but for the ignore list; the view is told the sectors are not in
     * arrival mode.
     */
    fun showIgnoreSectors() {
        isInModeIgnoreSectors = true
        isInModeArrivalSectors = false
        isInModeSuburbBounds = false
        if (enabledArrivalIgnoreSectors) {
            view?.clearMap()
            for (sector in itemsArrivalIgnoreSectors) {
                if (sector.polyline != null) {
                    view?.drawSector(sector, false)
                }
            }
            view?.refreshMap()
        }
    }

    /**
     * An always-on type keeps its checked flag, but the push still runs so the view redraws the
     * toggle back to its real state.
     */
    fun setPaymentTypeChecked(index: Int, checked: Boolean) {
        itemsPaymentType[index].let {
            if (!paymentTypes.contains(it.type)) {
                it.checked = checked
            }
            pushPaymentTypes()
        }
    }

    fun setPaymentTypesEnabled(enabled: Boolean) {
        enabledPaymentTypes = enabled
    }

    fun hasArrivalPlace(): Boolean {
        return arrivalPlace != null
    }

    private fun pushArrivalSectors() {
        view?.setArrivalSectors(
            enabledArrivalSectors,
            itemsArrivalSector,
            itemsArrivalSector.count { it.checked }
        )
    }

    /**
     * On success the view finishes with the filter returned by the server, not the local one.
     */
    private fun onFilterCreated(result: ApiResult<FilterDto?>) {
        view?.setLoading(false)
        if (result.success) {
            view?.finish(result.data as FilterDto)
        } else if (!result.errorMessage.isNullOrEmpty()) {
            view?.showError(result.errorMessage)
        } else {
            view?.showErrorResource(R.string.tryAgainErrorMessage)
        }
    }

    private fun onFilterUpdated(result: ApiResult<FilterDto?>) {
        view?.setLoading(false)
        if (result.success) {
            view?.finish(result.data as FilterDto)
        } else if (!result.errorMessage.isNullOrEmpty()) {
            view?.showError(result.errorMessage)
        } else {
            view?.showErrorResource(R.string.tryAgainErrorMessage)
        }
    }

    /**
     * The inverse of countStepsTo: it replays the upward table from radiusMin. For example, step
     * 10 from 500 gives 6000.
     */
    fun setRadiusByStep(step: Int) {
        radius = stepUp(radiusMin, EnabledRadiusStep, step)
        pushRadius()
    }

    /**
     * Upward steps are taken from the current value and then clamped. For example, 4500 plus one
     * step is 5000, and plus one more is 6000.
     */
    fun incrementRadius(step: Int) {
        radius = stepUp(radius, EnabledRadiusStepDown, step)
        if (radius > radiusMax) radius = radiusMax
        pushRadius()
    }

    /**
     * Uses the downward table, so going down from 15000 gives 10000, then 9000, and then 1000 per
     * step down to 5000.
     */
    fun decrementRadius(step: Int) {
        radius = stepDown(radius, DisabledRadiusStep, step)
        if (radius < radiusMin) radius = radiusMin
        pushRadius()
    }

    /**
     * EnabledRadiusStep, EnabledRadiusStepDown and EnabledDistanceStep all call radiusStep with
     * true, so they return identical steps.
     */
    private object EnabledRadiusStep : (Int) -> Int {
        override fun invoke(value: Int): Int = radiusStep(value, enabledRadius = true)
    }

    private object EnabledRadiusStepDown : (Int) -> Int {
        override fun invoke(value: Int): Int = radiusStep(value, enabledRadius = true)
    }

    private object EnabledDistanceStep : (Int) -> Int {
        override fun invoke(value: Int): Int = radiusStep(value, enabledRadius = true)
    }

    /**
     * The only radius step object that uses the downward table.
     */
    private object DisabledRadiusStep : (Int) -> Int {
        override fun invoke(value: Int): Int = radiusStep(value, enabledRadius = false)
    }

    /**
     * Same rule as setPaymentTypeChecked: always-on tariffs stay checked, but the list is
     * re-pushed.
     */
    fun setTariffChecked(index: Int, checked: Boolean) {
        itemsTariffs[index].let {
            if (!alwaysOnTariffs.contains(it.tariff.id)) {
                it.checked = checked
            }
            pushTariffs()
        }
    }

    /**
     * For example, from 4500 one step gives 5000 and two steps give 6000, capped at distanceMax.
     */
    fun increaseDistance(step: Int) {
        maxRouteLength = stepUp(maxRouteLength, { distanceStep(it, enabledRadius = true) }, step)
        if (maxRouteLength > distanceMax) maxRouteLength = distanceMax
        pushDistance()
    }

    /**
     * For example, from 10000 one step down gives 9000, whereas the upward table would have used
     * 5000 at 10000.
     */
    fun decreaseDistance(step: Int) {
        maxRouteLength = stepDown(maxRouteLength, { distanceStep(it, enabledRadius = false) }, step)
        if (maxRouteLength < distanceMin) maxRouteLength = distanceMin
        pushDistance()
    }

    /**
     * Both counts use the upward table from distanceMin. An off-grid route length reports the
     * first grid position at or above it.
     */
    private fun pushDistance() {
        view?.setDistance(
            enabledDistance,
            countStepsTo(
                maxRouteLength,
                distanceMin,
                { distanceStep(it, enabledRadius = true) }
            ),
            countStepsTo(
                distanceMax,
                distanceMin,
                { distanceStep(it, enabledRadius = true) }
            ),
            DistanceFormatter.formatDistanceKm(maxRouteLength.toDouble()),
            maxRouteLength != distanceMax,
            maxRouteLength != distanceMin
        )
    }

    /**
     * Any exception from the settings or the view is dropped, leaving the map without a style and
     * letting initView go on.
     */
    private fun applyMapTheme() {
        try {
            view?.setMapTheme(if (settingsService.getMapTheme().id == 1) R.raw.mapstyle_night else R.raw.mapstyle_night_old)
        } catch (e: Exception) {
        }
    }

    fun setDistanceEnabled(enabled: Boolean) {
        enabledDistance = enabled
    }

    private fun pushTariffs() {
        view?.run {
            setTariffs(enabledTariffs, itemsTariffs, itemsTariffs.count { it.checked })
        }
    }

    fun setMinCostEnabled(enabled: Boolean) {
        enabledMinCost = enabled
    }

    /**
     * Replays the upward table from distanceMin. For example, step 10 from 1000 gives 5000 and
     * then 6000, 7000.
     */
    fun setDistanceStep(step: Int) {
        maxRouteLength = stepUp(distanceMin, { distanceStep(it, enabledRadius = true) }, step)
        pushDistance()
    }

    fun setSuburbEnabled(enabled: Boolean) {
        enabledSuburb = enabled
        pushSuburb()
    }

    /**
     * Step 0 maps to minCostMin. With the fallbacks, step 10 gives 5000, shown as 50.0.
     */
    fun setMinCostStep(step: Int) {
        minCost = step * minCostStep + minCostMin
        pushMinCost()
    }

    fun setMinClientRatingEnabled(enabled: Boolean) {
        enabledMinClientRating = enabled
    }

    /**
     * With the fallbacks, step 4 gives 1200, shown as 12.0.
     */
    fun setCostPerDistanceStep(step: Int) {
        costPerDistance = step * costPerDistanceStep + costPerDistanceMin
        pushCostPerDistance()
    }

    /**
     * Each step adds one whole unit (100 hundredths); the result is capped at minCostMax.
     */
    fun increaseMinCost(step: Int) {
        minCost += minCostStep * step
        if(minCost > minCostMax) minCost = minCostMax
        pushMinCost()
    }

    fun decreaseMinCost(step: Int) {
        minCost -= minCostStep * step
        if(minCost < minCostMin) minCost = minCostMin
        pushMinCost()
    }

    fun setRadiusEnabled(enabled: Boolean) {
        enabledRadius = enabled
    }

    fun setTariffsEnabled(enabled: Boolean) {
        enabledTariffs = enabled
    }

    /**
     * Step 7 gives minClientRatingMin + 7, which is seven tenths above the minimum.
     */
    fun setMinClientRatingStep(step: Int) {
        minClientRating = step * minClientRatingStep + minClientRatingMin
        pushMinClientRating()
    }

    private fun pushSuburb() {
        view?.setSuburb(enabledSuburb, enabledSuburbValue)
    }

    fun setSuburbValue(value: Boolean) {
        enabledSuburbValue = value
        pushSuburb()
    }

    /**
     * Turning the arrival radius on switches off both sector criteria and re-pushes them. Those
     * calls pass false, which does not recurse back here. Turning it off changes nothing else.
     */
    fun setArrivalRadiusEnabled(enabled: Boolean) {
        enabledArrivalRadius = enabled
        if (enabledArrivalRadius) {
            setArrivalSectorsEnabled(false)
            setIgnoreSectorsEnabled(false)
            pushArrivalSectors()
            pushIgnoreSectors()
        }
    }

    /**
     * Keeps the current radius; only the place and its displayed name and address change.
     */
    fun setArrivalPlace(place: Place) {
        arrivalPlace = place
        pushArrivalRadius()
    }

    fun decreaseCostPerDistance(step: Int) {
        costPerDistance -= costPerDistanceStep * step
        if(costPerDistance < costPerDistanceMin) costPerDistance = costPerDistanceMin
        pushCostPerDistance()
    }

    fun increaseMinClientRating(step: Int) {
        minClientRating += minClientRatingStep * step
        if(minClientRating > minClientRatingMax) minClientRating = minClientRatingMax
        pushMinClientRating()
    }

    /**
     * For example, from 1000 two steps down give 800, floored at 500.
     */
    fun decreaseArrivalRadius(step: Int) {
        arrivalPlaceVal -= arrivalRadiusStep * step
        if(arrivalPlaceVal < arrivalRadiusMin) arrivalPlaceVal = arrivalRadiusMin
        pushArrivalRadius()
    }

    /**
     * Drops the view so later pushes and service callbacks no longer reach it.
     */
    fun detach() {
        view = null
    }

    fun decreaseMinClientRating(step: Int) {
        minClientRating -= minClientRatingStep * step
        if(minClientRating < minClientRatingMin) minClientRating = minClientRatingMin
        pushMinClientRating()
    }

    fun increaseArrivalRadius(step: Int) {
        arrivalPlaceVal += arrivalRadiusStep * step
        if(arrivalPlaceVal > arrivalRadiusMax) arrivalPlaceVal = arrivalRadiusMax
        pushArrivalRadius()
    }

    fun increaseCostPerDistance(step: Int) {
        costPerDistance += costPerDistanceStep * step
        if(costPerDistance > costPerDistanceMax) costPerDistance = costPerDistanceMax
        pushCostPerDistance()
    }

    fun setCostPerDistanceEnabled(enabled: Boolean) {
        enabledCostPerDistance = enabled
    }

    /**
     * For example, step 5 gives 5 * 100 + 500 = 1000.
     */
    fun setArrivalRadiusStep(step: Int) {
        arrivalPlaceVal = step * arrivalRadiusStep + arrivalRadiusMin
        pushArrivalRadius()
    }

    /**
     * Checking a sector here unchecks the same index in the ignore list, which is then re-pushed
     * by setIgnoreSectorChecked.
     */
    fun setArrivalSectorChecked(index: Int, checked: Boolean) {
        itemsArrivalSector[index].let {
            it.checked = checked
            if (itemsArrivalIgnoreSectors[index].checked && checked) {
                setIgnoreSectorChecked(index, false)
            }
            pushArrivalSectors()
        }
    }

    /**
     * Turning arrival sectors on switches off the ignore list and the arrival radius. Both of
     * those calls pass false, so they return without touching this toggle.
     */
    fun setArrivalSectorsEnabled(enabled: Boolean) {
        enabledArrivalSectors = enabled
        if (enabledArrivalSectors) {
            setIgnoreSectorsEnabled(false)
            setArrivalRadiusEnabled(false)
            pushArrivalRadius()
            pushIgnoreSectors()
        }
    }

    /**
     * Checks every arrival sector, unchecking each in the ignore list as setArrivalSectorChecked
     * does for one.
     */
    fun activateAllSectors() {
        itemsArrivalSector.forEach { it.checked = true }
        itemsArrivalIgnoreSectors.forEach { it.checked = false }
        pushArrivalSectors()
        pushIgnoreSectors()
    }

    /**
     * Checks every ignore sector, unchecking each in the arrival list as setIgnoreSectorChecked
     * does for one.
     */
    fun ignoreAllSectors() {
        itemsArrivalIgnoreSectors.forEach { it.checked = true }
        itemsArrivalSector.forEach { it.checked = false }
        pushIgnoreSectors()
        pushArrivalSectors()
    }

    /**
     * Completes the three-way exclusion with arrival radius and arrival sectors, using the same
     * false-only recursion.
     */
    fun setIgnoreSectorsEnabled(enabled: Boolean) {
        enabledArrivalIgnoreSectors = enabled
        if (enabledArrivalIgnoreSectors) {
            setArrivalRadiusEnabled(false)
            setArrivalSectorsEnabled(false)
            pushArrivalSectors()
            pushArrivalRadius()
        }
    }

    /**
     * Both base error callbacks are left empty. The save paths report their errors through their
     * own result handlers.
     */
    override fun onErrorResource(errorCode: Int, trackToServer: Boolean) {
    }

    override fun onError(error: String, trackToServer: Boolean) {
    }

    /**
     * Step arguments are zero-based slider positions with stepMax as the last one. The two boolean
     * flags at the end say whether the value can still go up or down.
     */
    interface FilterEditorView {
        fun setName(name: String)
        fun setRadius(enabled: Boolean, step: Int, stepMax: Int, summary: String, increaseAllowed: Boolean, decreaseAllowed: Boolean)
        fun setDistance(enabled: Boolean, step: Int, stepMax: Int, summary: String, increaseAllowed: Boolean, decreaseAllowed: Boolean)
        fun setSuburb(enabled: Boolean, checked: Boolean)
        fun setCostPerDistance(enabled: Boolean, step: Int, stepMax: Int, value: Float, increase: Boolean, decrease: Boolean, currency: Currency)
        fun setArrivalRadius(enabled: Boolean, step: Int, stepMax: Int, name: String?, address: String?, radius:String, allowIncrease:Boolean, allowDecrease:Boolean)
        fun clearMap()
        fun drawSector(item: SectorData, isArrivalMode: Boolean)
        fun refreshMap()
        fun showBounds(bounds: LatLngBounds)
        fun setMapStartPosition(position: LatLngDto?)
        fun setMinCost(enabled: Boolean, step: Int, stepMax: Int, value: Float, increase: Boolean, decrease: Boolean, currency: Currency)
        fun setMinClientRating(enabled: Boolean, step: Int, stepMax: Int, value: Float, increase: Boolean, decrease: Boolean)
        fun setPreOrders(enabled: Boolean, checked: Boolean)
        fun setPaymentTypes(enabled: Boolean, items: List<*>, enabledCount: Int)
        fun setTariffs(enabled: Boolean, items: List<*>, enabledCount: Int)
        fun setIgnoreSectors(enabled: Boolean, items: List<*>, enabledCount: Int)
        fun setArrivalSectors(enabled: Boolean, items: List<*>, enabledCount: Int)
        fun setThemeColor(@ColorRes colorRes: Int)
        fun showErrorResource(@StringRes resId: Int)
        fun setLoading(loading: Boolean)
        fun showError(error: String)
        fun setMapTheme(@RawRes resId: Int)
        fun finish(filter: FilterDto? = null, id: String? = null)
    }

    /**
     * checked is mutable and these same instances are passed to the view. polyline is a flat
     * latitude/longitude array as in drawCityBounds.
     */
    data class SectorData(
        val sector: String,
        val sectorId: Int,
        var polyline: DoubleArray?,
        var checked: Boolean
    )

    /**
     * type is a payment category id from getFilterCategories.
     */
    data class PaymentTypeData(val type: Int, var checked: Boolean)

    data class TariffData(val tariff: Tariff, var checked: Boolean)

    companion object {
        /**
         * Counts upward steps from startRadius until target is reached or passed. For example,
         * target 6000 from 500 gives 10. A target at or below the start gives 0. The loop ends
         * because the step functions used here always return a positive step.
         */
        fun countStepsTo(
            target: Int,
            startRadius: Int,
            getStep: (Int) -> Int
        ): Int {
            var current = startRadius
            var count = 0
            while (current < target) {
                current = stepUp(current, getStep, 1)
                count++
            }
            return count
        }

        /**
         * The step is computed from the current value before each subtraction, which lets the
         * table's boundaries apply. A count of zero or less returns start.
         */
        fun stepDown(
            start: Int,
            getStep: (Int) -> Int,
            count: Int
        ): Int {
            var v = start
            repeat(count) { v -= getStep(v) }
            return v
        }

        // The step bounds differ by direction, so stepping down retraces the values reached stepping up.
        fun radiusStep(value: Int, enabledRadius: Boolean): Int {
            // With true: 1000 for 5000..9000, 5000 from 10000, otherwise 500. With false: 1000 for
            // 6000..10000, 5000 above 10000, otherwise 500.
            val activeMax = if (enabledRadius) 9000 else 10000
            val activeMin = if (enabledRadius) 5000 else 6000
            if (value in activeMin..activeMax) return 1000
            val enabledMax = if (enabledRadius) 10000 else 9000
            return if (value in enabledMax..Int.MAX_VALUE) 5000 else 500
        }

        /**
         * The step is taken at the current value before each addition. For example, stepUp(4500,
         * upward table, 2) gives 5000 and then 6000.
         */
        fun stepUp(
            start: Int,
            getStep: (Int) -> Int,
            count: Int
        ): Int {
            var v = start
            repeat(count) { v += getStep(v) }
            return v
        }
    }
}
