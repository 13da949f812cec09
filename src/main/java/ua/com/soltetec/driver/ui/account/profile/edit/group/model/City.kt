/*
 * A city id and name, which can be written to a Parcel so that a list of cities can ride in the
 * group-edit intent.
 */
package ua.com.soltetec.driver.ui.account.profile.edit.group.model

import android.os.Parcel
import android.os.Parcelable

data class City (val id: Int, val name: String) : Parcelable {

    class CityCreator : Parcelable.Creator<City> {
        /**
         * The int comes first and then the string, matching the write order in writeToParcel. The
         * !! relies on name never having been written as null.
         */
        override fun createFromParcel(parcel: Parcel): City {
            return City(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<City?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<City> = CityCreator()
    }
}
