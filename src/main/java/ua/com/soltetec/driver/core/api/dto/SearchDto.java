/*
 * Pairs search result places with the poweredByGoogle flag; both fields are final and set once.
 */
package ua.com.soltetec.driver.core.api.dto;

import androidx.annotation.Keep;

import ua.com.soltetec.driver.core.Place;

@Keep
public class SearchDto {

    public final Place[] places;
    public final boolean poweredByGoogle;

    public SearchDto(Place[] places, boolean poweredByGoogle) {
        this.places = places;
        this.poweredByGoogle = poweredByGoogle;
    }
}
