/*
 * Serializable option with an id, a name, a cost and a multiplier, all public and mutable. The two
 * shorter constructors leave cost and multiplier at 0, and the no-argument one also leaves id and
 * name null.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
@SuppressWarnings("JniMissingFunction")
public class Option implements Serializable {
    private static final long serialVersionUID = -4176905343630524405L;

    public String id;
    public String name;

    public double cost;
    public float multiplier;

    public Option() {
        this.cost = 0;
        this.multiplier = 0;
    }

    public Option(String id, String name) {
        this.id = id;
        this.name = name;

        this.cost = 0;
        this.multiplier = 0;
    }

    public Option(String id, String name, double cost, float multiplier) {
        this.id = id;
        this.name = name;
        this.cost = cost;
        this.multiplier = multiplier;
    }
}
