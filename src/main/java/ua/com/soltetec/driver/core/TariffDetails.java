/*
 * Holds the fixed pricing figures of a tariff, set once in the constructor and never validated;
 * bonus, commission and minTime are whole numbers while the rest are doubles.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class TariffDetails implements Serializable {
    private static final long serialVersionUID = -2667644448945031558L;

    public final double costBase;
    public final double costPerDistance;
    public final double costPerDistanceSuburb;
    public final double costPerMinute;
    public final double distanceBase;
    public final int bonus;
    public final int commission;
    public final double costWaypoint;
    public final int minTime;

    /**
     * Several doubles sit next to each other in the parameter list, so arguments given in the
     * wrong order still compile; the order here matches the field order above.
     */
    public TariffDetails(double costBase, double costPerDistance, double costPerDistanceSuburb, double costPerMinute, double distanceBase, int bonus, int commission, double costWaypoint, int minTime) {
        this.costBase = costBase;
        this.costPerDistance = costPerDistance;
        this.costPerDistanceSuburb = costPerDistanceSuburb;
        this.costPerMinute = costPerMinute;
        this.distanceBase = distanceBase;
        this.bonus = bonus;
        this.commission = commission;
        this.costWaypoint = costWaypoint;
        this.minTime = minTime;
    }
}
