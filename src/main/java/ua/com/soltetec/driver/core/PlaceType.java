/*
 * Names the place types as plain string constants, which Place compares against its icon field, as
 * isWithoutStreetNumber does with ADDRESS.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

@Keep
public final class PlaceType {

    public static final String ADDRESS = "ADDRESS";
    public static final String AIRPORT = "AIRPORT";
    public static final String BUSSTATION = "BUSSTATION";
    public static final String CULTURE = "CULTURE";
    public static final String GOOGLE_POI = "GOOGLE_POI";
    public static final String GOVERNMENT = "GOVERNMENT";
    public static final String HOTEL = "HOTEL";
    public static final String MEDICAL = "MEDICAL";
    public static final String PARK = "PARK";
    public static final String RAILWAYSTATION = "RAILWAYSTATION";
    public static final String RESTAURANT = "RESTAURANT";
    public static final String SHOP = "SHOP";
    public static final String STADIUM = "STADIUM";
    public static final String SUBWAY = "SUBWAY";

    /**
     * The private constructor keeps the class from being instantiated, since it only holds
     * constants.
     */
    private PlaceType() {}

}
