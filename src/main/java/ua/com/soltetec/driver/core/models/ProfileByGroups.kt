/*
 * Holds a driver profile made of contact fields, grouped form items, an optional city and an
 * optional car, and makes each of these types Parcelable by hand. ProfileByGroups.writeToParcel
 * writes its own fields, then a count followed by each Group, and each Group writes a count
 * followed by each Item. Every creator reads fields back in exactly the order its writeToParcel
 * wrote them, so the write and read sides must change together. Optional city and car are each
 * preceded by an int flag. Item also holds shared date formatters, and ItemType maps type strings
 * onto enum constants.
 */
package ua.com.soltetec.driver.core.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.text.SimpleDateFormat
import ua.com.soltetec.driver.core.api.dto.LatLngDto

/**
 * phone is the only contact field that must be non-null, because the creator reads it back with
 * !!; the other strings may be null and travel as null strings.
 */
@Keep
data class ProfileByGroups(
    val phone: String,
    val phoneNew: String?,
    val email: String?,
    val emailNew: String?,
    val groups: List<Group>,
    val name: String?,
    val avatar: String?,
    val city: City?,
    val car: Car?,
) : Parcelable {

    /**
     * latLng travels through Java serialization and is cast back to LatLngDto on read, so a parcel
     * holding any other object there fails with ClassCastException.
     */
    @Keep
    data class City(val id: Int, val name: String, val latLng: LatLngDto) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<City> = CityCreator()
        }

        /**
         * Returning 0 declares that the parcel carries no special objects such as file
         * descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The order id, name, latLng here must match the reads in CityCreator.
            dest.writeInt(id)
            dest.writeString(name)
            dest.writeSerializable(latLng)
        }

        class CityCreator : Parcelable.Creator<City> {
            override fun createFromParcel(parcel: Parcel): City {
                // A null name in the parcel makes the !! throw NullPointerException.
                return City(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readSerializable() as LatLngDto,
                )
            }

            /**
             * Supplies the typed, null-filled arrays the Parcelable machinery asks for; the same
             * pattern repeats in each creator.
             */
            override fun newArray(size: Int): Array<City?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Keep
    data class Car(
        val id: String,
        val brand: String,
        val model: String,
        val year: Int,
        val number: String,
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Car> = CarCreator()
        }

        /**
         * Joins the four fields with single spaces, e.g. brand "Skoda", model "Octavia", year
         * 2015, number "AA1234BB" gives "Skoda Octavia 2015 AA1234BB".
         */
        val fullInfo: String
            get() = "$brand $model $year $number"

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order id, brand, model, year, number must match CarCreator, which asserts every
         * string non-null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(brand)
            dest.writeString(model)
            dest.writeInt(year)
            dest.writeString(number)
        }

        class CarCreator : Parcelable.Creator<Car> {
            override fun createFromParcel(parcel: Parcel): Car =
                Car(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                )

            override fun newArray(size: Int): Array<Car?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Keep
    data class Group(val id: String, val name: String, val items: List<Item>) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Group> = GroupCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The item count goes before the items so GroupCreator knows how many Item records to
         * read; items are written inline with no separator.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(dest, flags)
            }
        }

        class GroupCreator : Parcelable.Creator<Group> {
            override fun createFromParcel(parcel: Parcel): Group {
                val id = parcel.readString()
                val name = parcel.readString()
                val itemsCount: Int = parcel.readInt()
                // Each Item is read in turn from the current parcel position; a count of 0 yields
                // an empty list.
                val items: List<Item> = List(itemsCount) { Item.CREATOR.createFromParcel(parcel) }

                // id and name are read as nullable and asserted here, so a null in either throws
                // NullPointerException.
                return Group(id!!, name!!, items)
            }

            override fun newArray(size: Int): Array<Group?> {
                return arrayOfNulls(size)
            }
        }

        @Keep
        data class Item(
            val id: String,
            val name: String,
            val description: String?,
            val type: ItemType,
            val value: String?,
            val valueNew: String?,
            val maxLength: Int,
            val isExpired: Boolean,
            val isRequired: Boolean,
            val isReadonly: Boolean,
            val hasUpdate: Boolean,
        ) : Parcelable {
            companion object {
                /**
                 * None of the three formatters is given a locale, so each uses the device default;
                 * for 5 March 2021 the patterns give "05.03.2021", "20210305" and "05.03.2021
                 * 14:30" at 14:30.
                 */
                private val DATE_FORMAT: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy")
                val SERVER_DATE_FORMAT: SimpleDateFormat = SimpleDateFormat("yyyyMMdd")
                val TIMESTAMP_FORMAT: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm")

                @JvmField
                val CREATOR: Parcelable.Creator<Item> = ItemCreator()

                /**
                 * Returns the one shared DATE_FORMAT instance on every call, not a new formatter.
                 */
                fun getDateFormat(): SimpleDateFormat {
                    return DATE_FORMAT
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)
                dest.writeString(name)
                dest.writeString(description)
                // The type is stored by its enum constant name and restored with ItemType.valueOf,
                // so the name written must be a current constant.
                dest.writeString(type.name)
                dest.writeString(value)
                dest.writeString(valueNew)
                dest.writeInt(maxLength)
                // Booleans are encoded as 1 or 0 and read back as true for any non-zero int.
                dest.writeInt(if (isExpired) 1 else 0)
                dest.writeInt(if (isRequired) 1 else 0)
                dest.writeInt(if (isReadonly) 1 else 0)
                dest.writeInt(if (hasUpdate) 1 else 0)
            }

            enum class ItemType {
                STRING,
                INTEGER,
                FLOAT,
                BOOLEAN,
                IMAGE,
                DATE,
                TIMESTAMP,
                PHONE,
                EMAIL,
                CAR_BRAND,
                CAR_MODEL,
                YEAR,
                COLOR,
                CITY,
                CAR_CLASS;

                companion object {
                    /**
                     * Matching is exact and case-sensitive; each of the fifteen constants has one
                     * string, and anything else, such as "string" or "Text", falls back to STRING.
                     */
                    fun fromString(type: String): ItemType {
                        return when (type) {
                            "String" -> STRING
                            "Integer" -> INTEGER
                            "Float" -> FLOAT
                            "Boolean" -> BOOLEAN
                            "Image" -> IMAGE
                            "Date" -> DATE
                            "Timestamp" -> TIMESTAMP
                            "City" -> CITY
                            "Email" -> EMAIL
                            "Phone" -> PHONE
                            "CarBrand" -> CAR_BRAND
                            "CarModel" -> CAR_MODEL
                            "CarClass" -> CAR_CLASS
                            "Year" -> YEAR
                            "Color" -> COLOR
                            else -> STRING
                        }
                    }
                }
            }

            class ItemCreator : Parcelable.Creator<Item> {
                /**
                 * Reads in the write order of writeToParcel; id, name and type are asserted
                 * non-null, and an unknown type name makes valueOf throw IllegalArgumentException.
                 */
                override fun createFromParcel(parcel: Parcel): Item =
                    Item(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        ItemType.valueOf(parcel.readString()!!),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                    )

                override fun newArray(size: Int): Array<Item?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileByGroups> = ProfileByGroupsCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout: four contact strings, group count and groups, name, avatar, then a flag and City,
     * then a flag and Car.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(phone)
        dest.writeString(phoneNew)
        dest.writeString(email)
        dest.writeString(emailNew)
        dest.writeInt(groups.size)
        for (group in groups) {
            group.writeToParcel(dest, flags)
        }
        dest.writeString(name)
        dest.writeString(avatar)
        // A lone 0 marks a missing city; 1 is followed by the City fields, which the creator reads
        // only after seeing a non-zero flag.
        if (city == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            city.writeToParcel(dest, flags)
        }
        if (car == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            car.writeToParcel(dest, flags)
        }
    }

    class ProfileByGroupsCreator : Parcelable.Creator<ProfileByGroups> {
        override fun createFromParcel(parcel: Parcel): ProfileByGroups {
            val phone = parcel.readString()!!
            val phoneNew: String? = parcel.readString()
            val email: String? = parcel.readString()
            val emailNew: String? = parcel.readString()
            val groupsCount: Int = parcel.readInt()
            // Groups are decoded before name and avatar because they were written before them.
            val groups: List<Group> = List(groupsCount) { Group.CREATOR.createFromParcel(parcel) }
            val name: String? = parcel.readString()
            val avatar: String? = parcel.readString()
            // A flag of 0 gives null; any other value makes the next bytes be read as a City.
            val city: City? =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    City.CREATOR.createFromParcel(parcel)
                }
            val car: Car? =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Car.CREATOR.createFromParcel(parcel)
                }

            return ProfileByGroups(phone, phoneNew, email, emailNew, groups, name, avatar, city, car)
        }

        /**
         * Gives the null-filled typed array required for ProfileByGroups arrays.
         */
        override fun newArray(size: Int): Array<ProfileByGroups?> = arrayOfNulls(size)
    }
}
