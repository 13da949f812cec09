/*
 * Groups the current country with all listed countries and their phone codes; the constructor
 * takes items before phoneCodes.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

@Keep
public class CountryDataDto {
    public final CountryDto current;
    public final CountryPhoneCodeDto[] phoneCodes;
    public final CountryDto[] items;

    public CountryDataDto(CountryDto current, CountryDto[] items, CountryPhoneCodeDto[] phoneCodes) {
        this.current = current;
        this.items = items;
        this.phoneCodes = phoneCodes;
    }
}
