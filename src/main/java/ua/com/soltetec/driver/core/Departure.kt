/*
 * Pairs a nullable tariff string with a nullable Google Maps LatLng position.
 */
package ua.com.soltetec.driver.core

import androidx.annotation.Keep

import com.google.android.gms.maps.model.LatLng

@Keep
data class Departure(
	val tariff:String?,
	val latLng:LatLng?
)
