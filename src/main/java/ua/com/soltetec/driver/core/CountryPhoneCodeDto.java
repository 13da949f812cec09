/*
 * Holds one country entry as three final public strings, set once in the constructor and read
 * directly, with no setters or checks.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

/**
 * A country's dialling code as the server lists it: code holds the digits without "+".
 */
@Keep
public class CountryPhoneCodeDto {
    public final String iso;
    public final String name;
    public final String code;

    public CountryPhoneCodeDto(String iso, String name, String code) {
        this.iso = iso;
        this.name = name;
        this.code = code;
    }
}
