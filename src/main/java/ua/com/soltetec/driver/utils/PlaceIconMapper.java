/*
 * Resolves a place's icon type string to a drawable resource id through a shared singleton; a null
 * place, a null type or an unrecognized type all get the default place icon.
 */
package ua.com.soltetec.driver.utils;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.Place;

public final class PlaceIconMapper {
    /**
     * The constructor is private, so this is the only instance.
     */
    public static final PlaceIconMapper instance = new PlaceIconMapper();

    private PlaceIconMapper() {
    }

    public final int getPlaceIcon(Place place) {
        if (place == null) {
            return R.drawable.ic_place_default;
        }
        // Delegates to getIconForType with the place's icon string, so both entry points share one
        // mapping.
        return getIconForType(place.getIcon());
    }

    public final int getIconForType(String iconType) {
        if (iconType == null) {
            return R.drawable.ic_place_default;
        }
        // Matching is exact and case-sensitive, so "airport" gets the default icon; ADDRESS and
        // GOOGLE_POI map to that default explicitly.
        switch (iconType) {
            case "AIRPORT": return R.drawable.ic_place_airport;
            case "BUSSTATION": return R.drawable.ic_place_bus_station;
            case "CULTURE": return R.drawable.ic_place_culture;
            case "GOVERNMENT": return R.drawable.ic_place_government;
            case "HOTEL": return R.drawable.ic_place_hotel;
            case "MEDICAL": return R.drawable.ic_place_medical;
            case "PARK": return R.drawable.ic_place_park;
            case "RAILWAYSTATION": return R.drawable.ic_place_railway_station;
            case "RESTAURANT": return R.drawable.ic_place_restaurant;
            case "SHOP": return R.drawable.ic_place_shop;
            case "SUBWAY": return R.drawable.ic_place_subway;
            case "STADIUM": return R.drawable.ic_place_stadium;
            case "ADDRESS":
            case "GOOGLE_POI": return R.drawable.ic_place_default;
            default: return R.drawable.ic_place_default;
        }
    }
}
