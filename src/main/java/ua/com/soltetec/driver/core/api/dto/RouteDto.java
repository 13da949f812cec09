/*
 * Holds four route strings, all final. The constructor takes them in the order toFinish, toA,
 * fromA, changedFromA, which differs from the field order.
 */
package ua.com.soltetec.driver.core.api.dto;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class RouteDto implements Serializable {

    public final String changedRouteFromA;

    public final String routeToFinish;
    public final String routeToA;
    public final String routeFromA;

    public RouteDto(String toFinish, String toA, String fromA, String changedFromA) {
        this.routeToFinish = toFinish;
        this.routeToA = toA;
        this.routeFromA = fromA;
        this.changedRouteFromA = changedFromA;
    }
}
