/*
 * Describes one named, sortable filter built from per-criterion sub-filters, each with its own
 * enabled flag, plus an optional arrival place. By default radius and distance have a limit of
 * 3000 and minimum client rating has 3, all switched off.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import java.io.Serializable
import service.ServiceType
import ua.com.soltetec.driver.core.Place

@Keep
data class FilterDto(
    var id: String? = "",
    var name: String? = null,
    var sortKey: Int = 0,
    var enabled: Boolean = false,
    var autoCaputre: Boolean = false,

    var radius: IntFilterDto = IntFilterDto(3000, false),
    var distance: DistanceFilterDto = DistanceFilterDto(3000, false),
    var costPerDistance: FloatFilterDto = FloatFilterDto(),
    var minCost: FloatFilterDto = FloatFilterDto(),
    var minClientRating: FloatFilterDto = FloatFilterDto(3f, false),
    var preOrders: BoolFilterDto = BoolFilterDto(),
    var paymentTypes: MultiIntFilterDto = MultiIntFilterDto(),
    var tariffs: MultiStringFilterDto = MultiStringFilterDto(),
    var arrivalSectors: MultiIntFilterDto = MultiIntFilterDto(),
    var arrivalSectorsIgnore: MultiIntFilterDto = MultiIntFilterDto(),
    var arrivalRadius: IntFilterDto = IntFilterDto(),
    var arrivalPlace: Place? = null,
    var suburb: BoolFilterDto = BoolFilterDto(),
) : Serializable {

    /**
     * True as soon as any criterion is enabled or an arrival place is set; the top-level enabled
     * and autoCaputre flags are not read, so enabled alone gives false.
     */
    fun isActive(): Boolean =
        radius.enabled ||
            distance.enabled ||
            costPerDistance.enabled ||
            minCost.enabled ||
            minClientRating.enabled ||
            preOrders.enabled ||
            paymentTypes.enabled ||
            tariffs.enabled ||
            arrivalSectors.enabled ||
            arrivalSectorsIgnore.enabled ||
            arrivalRadius.enabled ||
            arrivalPlace != null ||
            suburb.enabled

    companion object {
        // True when the current service type is anything other than ON_TAXI
        fun isNotSolteTec(): Boolean {
            // Reads ServiceType.current() on every call, so the result follows the service type at
            // that moment.
            return ServiceType.current() != ServiceType.ON_TAXI
        }
    }
}
