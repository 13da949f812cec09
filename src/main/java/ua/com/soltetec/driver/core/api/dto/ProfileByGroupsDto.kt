/*
 * Holds the nullable shape of a profile made of groups of items, plus a city and a car, and turns
 * it into the ProfileByGroups model. toModel walks each group and each item, filling gaps with
 * defaults so the model gets fixed values. City and car stay null when absent. @Keep keeps these
 * classes and their members from being removed or renamed when the app is shrunk.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import ua.com.soltetec.driver.core.models.ProfileByGroups

@Keep
data class ProfileByGroupsDto(
    val phone: String?,
    val phoneNew: String?,
    val email: String?,
    val emailNew: String?,
    val groups: List<GroupDto>?,
    val name: String?,
    val avatar: String?,
    val city: CityDto?,
    val car: CarDto?,
) {

    @Keep
    data class GroupDto(
        val id: String?,
        val name: String?,
        val items: List<ItemDto>?,
    ) {

        /**
         * The field `val` needs backticks because val is a Kotlin keyword; toModel maps it to
         * value, valNew to valueNew, len to maxLength and new to hasUpdate.
         */
        @Keep
        data class ItemDto(
            val id: String?,
            val name: String?,
            val type: String?,
            val description: String?,
            val expiry: Boolean?,
            val required: Boolean?,
            val readonly: Boolean?,
            val len: Int?,
            val `val`: String?,
            val valNew: String?,
            val new: Boolean?,
        )
    }

    /**
     * In toModel a missing id becomes -1, and each missing coordinate becomes 0.0.
     */
    @Keep
    data class CityDto(
        val id: Int?,
        val name: String?,
        val latitude: Double?,
        val longitude: Double?,
    )

    /**
     * activeVehicleId becomes the car model's id, and a missing year becomes 0.
     */
    @Keep
    data class CarDto(
        val activeVehicleId: String?,
        val brand: String?,
        val model: String?,
        val year: Int?,
        val number: String?,
    )

    /**
     * A null group or item list becomes an empty list. Each item also gets defaults: with type,
     * len and every flag null, it maps to ItemType.STRING, maxLength Int.MAX_VALUE (no real length
     * limit), and false for expired, required, readonly and hasUpdate.
     */
    fun toModel(): ProfileByGroups {
        /**
         * Only phone is forced to an empty string; phoneNew, email, emailNew, name and avatar pass
         * through and may stay null.
         */
        return ProfileByGroups(
            phone = phone.orEmpty(),
            phoneNew = phoneNew,
            email = email,
            emailNew = emailNew,
            groups = groups.orEmpty().map { groupModel ->
                ProfileByGroups.Group(
                    id = groupModel.id.orEmpty(),
                    name = groupModel.name.orEmpty(),
                    items = groupModel.items.orEmpty().map { itemModel ->
                        ProfileByGroups.Group.Item(
                            id = itemModel.id.orEmpty(),
                            name = itemModel.name.orEmpty(),
                            description = itemModel.description,
                            type = itemModel.type?.let { ProfileByGroups.Group.Item.ItemType.fromString(it) }
                                ?: ProfileByGroups.Group.Item.ItemType.STRING,
                            value = itemModel.`val`,
                            valueNew = itemModel.valNew,
                            maxLength = itemModel.len ?: Int.MAX_VALUE,
                            isExpired = itemModel.expiry ?: false,
                            isRequired = itemModel.required ?: false,
                            isReadonly = itemModel.readonly ?: false,
                            hasUpdate = itemModel.new ?: false,
                        )
                    },
                )
            },
            name = name,
            avatar = avatar,
            city = city?.let { groupModel ->
                ProfileByGroups.City(
                    id = groupModel.id ?: -1,
                    name = groupModel.name.orEmpty(),
                    latLng = LatLngDto(
                        groupModel.latitude ?: 0.0,
                        groupModel.longitude ?: 0.0,
                    ),
                )
            },
            car = car?.let { groupModel ->
                ProfileByGroups.Car(
                    id = groupModel.activeVehicleId.orEmpty(),
                    brand = groupModel.brand.orEmpty(),
                    model = groupModel.model.orEmpty(),
                    year = groupModel.year ?: 0,
                    number = groupModel.number.orEmpty(),
                )
            },
        )
    }
}
