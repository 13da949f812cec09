/*
 * Immutable country entry holding an ISO code, a display name and its AuthMethodsDto.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

@Keep
public class CountryDto {
    public final String iso;
    public final String name;
    public final AuthMethodsDto authMethods;

    public CountryDto(String iso, String name, AuthMethodsDto authMethods) {
        this.iso = iso;
        this.name = name;
        this.authMethods = authMethods;
    }
}
