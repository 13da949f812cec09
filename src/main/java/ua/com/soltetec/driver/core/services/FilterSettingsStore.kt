/*
 * Keeps order-filter settings in memory (tariffs, counts, mode, flags) and sends filter create,
 * update, delete and load requests through ApiSender, passing each response to the caller's
 * ResultListener wrapped in ApiResult. The request object each callback receives is ignored; only
 * the response is forwarded. Loading advanced filters is the only call that changes stored state:
 * it caches the returned limits after the listener has run. Create and update requests share one
 * rule that can clear preOrders before sending. All state sits in plain fields and starts at
 * defaults with each new instance.
 */
package ua.com.soltetec.driver.core.services

import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.ApiResult
import ua.com.soltetec.driver.core.PaymentType2
import ua.com.soltetec.driver.core.ResultListener
import ua.com.soltetec.driver.core.Tariff
import ua.com.soltetec.driver.core.api.ApiRequest
import ua.com.soltetec.driver.core.api.ApiResponse
import ua.com.soltetec.driver.core.api.ApiSender
import ua.com.soltetec.driver.core.api.DriverRequest
import ua.com.soltetec.driver.core.api.dto.AdvancedFiltersDto
import ua.com.soltetec.driver.core.api.dto.BasicFilterDto
import ua.com.soltetec.driver.core.api.dto.BoolFilterDto
import ua.com.soltetec.driver.core.api.dto.FilterDto
import ua.com.soltetec.driver.core.api.dto.FilterLimitsDto

internal class FilterSettingsStore(
    private val preferences: IPreferences,
    private val requestSender: ApiSender
) : FilterService {

    /**
     * Starts empty, so getTariffs returns an empty array until setTariffs is called.
     */
    private var tariffs: Array<Tariff> = emptyArray()

    override fun getTariffs(): Array<Tariff> = tariffs

    override fun setTariffs(value: Array<Tariff>) {
            // Only available tariffs are kept; passing three tariffs with one unavailable stores
            // two, and the caller's array is not stored.
            tariffs = value.filter { it.available }.toTypedArray()
        }

    private var enabledFilterCount: Int = 0
    override fun getEnabledFilterCount(): Int = enabledFilterCount
    override fun setEnabledFilterCount(value: Int) { enabledFilterCount = value }

    /**
     * Indexes line up with filterCategoryTitles: CASH pairs with R.string.no and CASH_FREE with
     * R.string.yes, so reordering one array means reordering the other.
     */
    private val filterCategories: Array<PaymentType2> = arrayOf(PaymentType2.CASH, PaymentType2.CASH_FREE)
    override fun getFilterCategories(): Array<PaymentType2> = filterCategories

    // String resource ids for the filter categories.
    private val filterCategoryTitles: Array<Int> = arrayOf(R.string.no, R.string.yes)

    /**
     * A plain int with no range check; any value passed to setFilterMode is stored.
     */
    private var filterMode: Int = 0
    override fun getFilterMode(): Int = filterMode
    override fun setFilterMode(value: Int) { filterMode = value }

    /**
     * Автоматическая фильтрация заказов.
     */
    private var isAutoFilter: Boolean = false
    override fun isAutoFilter(): Boolean = isAutoFilter
    override fun setAutoFilter(value: Boolean) { isAutoFilter = value }

    /**
     * Влючена ли фильтрация заказов
     */
    private var isFilterEnabled: Boolean = false
    override fun isFilterEnabled(): Boolean = isFilterEnabled
    override fun setFilterEnabled(value: Boolean) { isFilterEnabled = value }


    /**
     * The basic filter goes out as given, without the preOrders adjustment used by saveFilter and
     * updateFilter.
     */
    override fun saveBasicFilter(basicFilter: BasicFilterDto, listener: ResultListener) {
        val request = DriverRequest.CreateBasicFilter(basicFilter)
        requestSender.send(request) { req, resp -> deliverBasicFilterResult(listener, req, resp) }
    }

    /**
     * Null until a loadAdvancedFilters response arrives, and set back to null when a later
     * response has no data.
     */
    private var filterLimits: FilterLimitsDto? = null
    override fun getFilterLimits(): FilterLimitsDto? = filterLimits

    /**
     * Deleting changes nothing held here; the caller learns the outcome only through the listener.
     */
    override fun deleteFilter(filterId: String, listener: ResultListener) {
        val request: ApiRequest = DriverRequest.DeleteFilter(filterId)
        requestSender.send(request) { req, resp -> deliverFilterResult(listener, req, resp) }
    }

    override fun saveFilter(newFilter: FilterDto, listener: ResultListener) {
        // When FilterDto.isNotSolteTec() is false, preOrders is replaced by a default
        // BoolFilterDto; copy builds a new object, so the caller's newFilter keeps its value.
        val filter = if (FilterDto.isNotSolteTec()) newFilter else newFilter.copy(
            preOrders = BoolFilterDto(),
        )
        val request: ApiRequest = DriverRequest.CreateFilter(filter)
        requestSender.send(request) { req, resp -> deliverCreateResult(listener, req, resp) }
    }

    override fun updateFilter(filterId: String, filter: FilterDto, listener: ResultListener) {
        // Applies the same preOrders rule as saveFilter so that created and updated filters are
        // sent alike.
        val filterToSend = if (FilterDto.isNotSolteTec()) filter else filter.copy(
            preOrders = BoolFilterDto(),
        )
        val request: ApiRequest = DriverRequest.UpdateFilter(filterId, filterToSend)
        requestSender.send(request) { req, resp -> deliverUpdateResult(listener, req, resp) }
    }

    override fun loadCityBounds(listener: ResultListener) {
        val request: ApiRequest = DriverRequest.GetCityBounds()
        requestSender.send(request) { req, resp ->
            deliverCityBoundsResult(
                listener,
                req,
                resp
            )
        }
    }

    override fun loadAdvancedFilters(listener: ResultListener) {
        val request: ApiRequest = DriverRequest.GetAdvancedFilters()
        requestSender.send(request) { req, resp ->
            deliverAdvancedFiltersResult(
                listener,
                req,
                resp
            )
        }
    }

    /**
     * The response may be null; it is wrapped in ApiResult as is.
     */
    private fun deliverFilterResult(listener: ResultListener, request: ApiRequest, response: ApiResponse<*>?) {
        listener.onResult(ApiResult(response))
    }

    private fun deliverCityBoundsResult(listener: ResultListener, request: ApiRequest, response: ApiResponse<*>?) {
        listener.onResult(ApiResult(response))
    }

    private fun deliverAdvancedFiltersResult(listener: ResultListener, request: ApiRequest, response: ApiResponse<*>?) {
        // The listener runs before filterLimits changes, so a getFilterLimits call made inside
        // onResult still sees the previous limits.
        listener.onResult(ApiResult(response))
        // Response data must be an AdvancedFiltersDto or null; any other type makes the cast
        // throw, while a null response or null data leaves the limits null.
        filterLimits = (response?.data as AdvancedFiltersDto?)?.limits
    }

    private fun deliverUpdateResult(listener: ResultListener, request: ApiRequest, response: ApiResponse<*>?) {
        listener.onResult(ApiResult(response))
    }

    private fun deliverBasicFilterResult(listener: ResultListener, request: ApiRequest, response: ApiResponse<*>?) {
        listener.onResult(ApiResult(response))
    }

    private fun deliverCreateResult(listener: ResultListener, request: ApiRequest, response: ApiResponse<*>?) {
        listener.onResult(ApiResult(response))
    }
}
