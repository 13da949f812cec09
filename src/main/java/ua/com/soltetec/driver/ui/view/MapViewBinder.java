/*
 * Static setter that puts a StatusNotifier into a BaseMapView's mapController field.
 */
package ua.com.soltetec.driver.ui.view;

import location.StatusNotifier;

public abstract class MapViewBinder {
	public static void setMapController(BaseMapView mapView, StatusNotifier controller) {
		mapView.mapController = controller;
	}
}
