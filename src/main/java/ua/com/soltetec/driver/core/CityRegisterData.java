/*
 * Immutable city data used during registration: id, name, country, coordinates, partners and
 * required images. getCity turns it into a ProfileByGroups.City by packing the latitude and
 * longitude into a LatLngDto.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

import ua.com.soltetec.driver.core.api.dto.LatLngDto;
import ua.com.soltetec.driver.core.models.ProfileByGroups.City;

import ua.com.soltetec.driver.core.api.dto.PartnerDto;
import ua.com.soltetec.driver.core.api.dto.RequiredImagesDto;

@Keep
public class CityRegisterData {
    public final int id;
    public final String name;
    public final String country;
    public final double latitude;
    public final double longitude;
    public final PartnerDto[] partners;
    public final RequiredImagesDto images;

    public CityRegisterData(int id, String name, String country, double latitude,
                            double longitude, PartnerDto[] partners, RequiredImagesDto images) {
        this.id = id;
        this.name = name;
        this.country = country;
        this.latitude = latitude;
        this.longitude = longitude;
        this.partners = partners;
        this.images = images;
    }

    /**
     * Builds a new City on every call, so repeated calls return distinct objects; country,
     * partners and images are not carried over.
     */
    public City getCity() {
        return new City(id, name, new LatLngDto(latitude, longitude));
    }
}
