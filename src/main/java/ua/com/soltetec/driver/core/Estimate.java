/*
 * Immutable quote of a cost, a tip with its minimum and maximum, an eta and a surge id, all fixed
 * in the constructor; nothing checks that tips lies between minTips and maxTips. Serializable with
 * a fixed serialVersionUID.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
@SuppressWarnings("JniMissingFunction")
public class Estimate implements Serializable {

    private static final long serialVersionUID = 5882255716317562003L;

    public final double cost;
    public final double tips;
    public final double minTips;
    public final double maxTips;

    public final int eta;

    public final String surgeId;

    public Estimate(double cost, double tips, double minTips, double maxTips, int eta, String surgeId) {
        this.cost = cost;
        this.tips = tips;
        this.minTips = minTips;
        this.maxTips = maxTips;
        this.eta = eta;
        this.surgeId = surgeId;
    }

}
