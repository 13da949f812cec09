/*
 * Describes an order's route as distance, duration and idle values plus up to five places in fixed
 * numbered slots. Setters return this for chaining, and any slot left unset reads as null, so
 * readers must check each place.
 */
package ua.com.soltetec.driver.core.api.dto;

import androidx.annotation.Keep;

import java.io.Serializable;

import ua.com.soltetec.driver.core.Place;

/**
 * Serializable, so serializing a route throws NotSerializableException if a non-null place slot
 * holds a Place that is not serializable.
 */
@Keep
public class OrderRouteDto implements Serializable {

    /**
     * Plain longs default to 0, so an unset distance, duration or idle cannot be told apart from a
     * real zero.
     */
    private long distance;
    private long duration;
    private long idle;
    private Place place1;
    private Place place2;
    private Place place3;
    private Place place4;
    private Place place5;

    public long getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    public long getIdle() {
        return idle;
    }

    public Place getPlace1() {
        return place1;
    }

    public Place getPlace2() {
        return place2;
    }

    public Place getPlace3() {
        return place3;
    }

    public Place getPlace4() {
        return place4;
    }

    public Place getPlace5() {
        return place5;
    }

    public OrderRouteDto setDistance(long distance) {
        this.distance = distance;
        return this;
    }

    public OrderRouteDto setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public OrderRouteDto setIdle(long idle) {
        this.idle = idle;
        return this;
    }

    public OrderRouteDto setPlace1(Place place) {
        this.place1 = place;
        return this;
    }

    public OrderRouteDto setPlace2(Place place) {
        this.place2 = place;
        return this;
    }

    public OrderRouteDto setPlace3(Place place) {
        this.place3 = place;
        return this;
    }

    public OrderRouteDto setPlace4(Place place) {
        this.place4 = place;
        return this;
    }

    public OrderRouteDto setPlace5(Place place) {
        this.place5 = place;
        return this;
    }
}
