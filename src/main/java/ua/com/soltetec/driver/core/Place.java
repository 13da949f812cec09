/*
 * Describes one address or point of interest: display names, an icon type, coordinates, a hash, a
 * payload and a sector id. equals compares all nine fields, clone copies all nine, and compareTo
 * orders places by name1 for sorting. The icon is compared against PlaceType strings, as
 * isWithoutStreetNumber does.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

import java.io.Serializable;

import ua.com.soltetec.driver.core.api.dto.LatLngDto;
import ua.com.soltetec.driver.utils.StringUtils;

@Keep
public class Place implements Serializable, Comparable<Place> {

    private String name1;
    private String name2;
    private String name1alt;
    private String icon;
    private double lat;
    private double lon;
    private String hash;
    private String payload;
    private int sectorId;

    /**
     * Two places are equal only when every field matches; coordinates must be exactly equal as
     * doubles, so values that differ in the last digit make places unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        Place other = (Place)obj;

        if (!StringUtils.equal(this.name1, other.name1)) {
            return false;
        }
        if (!StringUtils.equal(this.name2, other.name2)) {
            return false;
        }
        if (!StringUtils.equal(this.name1alt, other.name1alt)) {
            return false;
        }
        if (!StringUtils.equal(this.icon, other.icon)) {
            return false;
        }
        if (!StringUtils.equal(this.payload, other.payload)) {
            return false;
        }
        if (this.lat != other.lat) {
            return false;
        }
        if (this.lon != other.lon) {
            return false;
        }
        if (this.sectorId != other.sectorId) {
            return false;
        }
        if (!StringUtils.equal(this.hash, other.hash)) {
            return false;
        }
        return true;
    }

    public String getAddress() {
        return name2;
    }

    /**
     * Prefers name1, then name1alt, and gives an empty string when both are null or empty, never
     * null.
     */
    public String getAddressName() {
        if (name1 != null && !name1.isEmpty()) {
            return name1;
        } else if (name1alt != null && !name1alt.isEmpty()) {
            return name1alt;
        } else {
            return "";
        }
    }

    public String getHash() {
        return hash;
    }

    public String getIcon() {
        return icon;
    }

    public double getLat() {
        return lat;
    }

    /**
     * Builds a new LatLngDto on each call from the current coordinates.
     */
    public LatLngDto getLatLng() {
        return new LatLngDto(lat, lon);
    }

    public double getLon() {
        return lon;
    }

    public String getName1() {
        return name1;
    }

    public String getName1alt() {
        return name1alt;
    }

    public String getName2() {
        return name2;
    }

    public String getPayload() {
        return payload;
    }

    public int getSectorId() {
        return sectorId;
    }

    /**
     * True only for an ADDRESS icon whose coordinates are both exactly 0; a null icon or any other
     * type gives false.
     */
    public boolean isWithoutStreetNumber() {
        if (PlaceType.ADDRESS.equals(icon)) {
            if (lat == 0 && lon == 0) {
                return true;
            }
        }
        return false;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public void setName1alt(String name1alt) {
        this.name1alt = name1alt;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setSectorId(int sectorId) {
        this.sectorId = sectorId;
    }

    @Override
    public Place clone() {
        Place item = new Place();
        item.setName1(getName1());
        item.setName2(getName2());
        item.setName1alt(getName1alt());
        item.setIcon(getIcon());
        item.setLat(getLat());
        item.setLon(getLon());
        item.setHash(getHash());
        item.setPayload(getPayload());
        item.setSectorId(getSectorId());
        return item;
    }

    /**
     * A name ending in ")" sorts after others; if both end so, they compare by name. Null
     * name1 throws.
     */
    @Override
    public int compareTo(Place o) {
        // Example: "Airport (B)" against "Bus" returns 1, though plain string order would put it
        // first; String.compareTo is case-sensitive.
        if (name1.endsWith(")") && !o.name1.endsWith(")")) {
            return 1;
        }
        if (o.name1.endsWith(")") && !name1.endsWith(")")) {
            return -1;
        }

        return name1.compareTo(o.name1);
    }
}
