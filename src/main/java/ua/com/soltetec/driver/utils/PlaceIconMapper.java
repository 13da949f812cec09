package ua.com.soltetec.driver.utils;

import ua.com.soltetec.driver.core.Place;

public final class PlaceIconMapper {
    public static final PlaceIconMapper instance = new PlaceIconMapper();

    private PlaceIconMapper() {
    }

    /**
     * A null place gets the same icon as an unknown or address type.
     */
    public final int getPlaceIcon(Place place) {
        if (place == null) {
            return 2131232701;
        }
        return getIconForType(place.getIcon());
    }

    public final int getIconForType(String iconType) {
        if (iconType == null) {
            return 2131232701;
        }
        // Matching is exact and case-sensitive, so "airport" falls to the default.
        switch (iconType) {
            case "AIRPORT": return 2131232694;
            case "BUSSTATION": return 2131232695;
            case "CULTURE": return 2131232696;
            case "GOVERNMENT": return 2131232697;
            case "HOTEL": return 2131232698;
            case "MEDICAL": return 2131232699;
            case "PARK": return 2131232700;
            case "RAILWAYSTATION": return 2131232702;
            case "RESTAURANT": return 2131232703;
            case "SHOP": return 2131232704;
            case "SUBWAY": return 2131232706;
            case "STADIUM": return 2131232705;
            // ADDRESS and GOOGLE_POI share the default icon on purpose.
            case "ADDRESS":
            case "GOOGLE_POI": return 2131232701;
            default: return 2131232701;
        }
    }
}
