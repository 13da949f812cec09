/*
 * A singleton with one init call, which fills the Country table and then the Currency table from
 * the given context.
 */
package ua.com.soltetec.countrydata

import android.content.Context

/**
 * Loads the country and currency tables from the raw resources once at start, before anything
 * looks a country or a currency up.
 */
object CountryData {

    fun init(context: Context) {
        Country.loadCountries(context)
        Currency.loadCurrencies(context)
    }
}
