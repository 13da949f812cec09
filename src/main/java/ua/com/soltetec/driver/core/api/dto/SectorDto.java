/*
 * Holds a sector's numeric id, full and short names, and a polyline as a flat double array. The
 * id, name and short-name setters return this for chaining, but setPolyline returns void and ends
 * a chain.
 */
package ua.com.soltetec.driver.core.api.dto;

import androidx.annotation.Keep;

@Keep
public class SectorDto {

    private int id;
    private String name;
    private double[] polyline;
    private String shortName;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double[] getPolyline() {
        return polyline;
    }

    public String getShortName() {
        return shortName;
    }

    public SectorDto setId(int id) {
        this.id = id;
        return this;
    }

    public SectorDto setName(String name) {
        this.name = name;
        return this;
    }

    public void setPolyline(double[] polyline) {
        this.polyline = polyline;
    }

    public SectorDto setShortName(String shortName) {
        this.shortName = shortName;
        return this;
    }
}
