/*
 * Pairs found places with a source string; both fields are final, but the array's elements can
 * still be replaced.
 */
package ua.com.soltetec.driver.core.api.dto;

import androidx.annotation.Keep;

import ua.com.soltetec.driver.core.Place;

@Keep
public class ReverseSearchDto {

    public final Place[] places;
    public final String source;

    public ReverseSearchDto(Place[] places, String source) {
        this.places = places;
        this.source = source;
    }
}
