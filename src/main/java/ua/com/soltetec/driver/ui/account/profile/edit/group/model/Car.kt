/*
 * A car brand with its model names, which can be written to a Parcel so that a list of cars can
 * ride in the group-edit intent.
 */
package ua.com.soltetec.driver.ui.account.profile.edit.group.model

import android.os.Parcel
import android.os.Parcelable

data class Car(val brand: String, val models: List<String>) : Parcelable {

    class CarCreator : Parcelable.Creator<Car> {
        /**
         * Fields are read back in the order writeToParcel wrote them, brand then models. The !!
         * holds because both were written from non-null properties.
         */
        override fun createFromParcel(parcel: Parcel): Car {
            return Car(
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<Car?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brand)
        parcel.writeStringList(models)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Car> = CarCreator()
    }
}
