/*
 * Holds country records (name, dial prefix, code) and a process-wide lookup table that is filled
 * from a raw JSON resource. loadCountries must run before the lookups see any data. Until then,
 * findByCode returns the Ukraine default and findByDial returns null.
 */
package ua.com.soltetec.countrydata

import android.content.Context
import androidx.annotation.Keep
import com.google.gson.Gson
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.utils.RawResourceReader
import java.util.HashMap
import java.util.Locale

@Keep
data class Country(
    val name: String = "",
    val dial: String = "",
    val code: String = ""
) {

    companion object {
        private val countries = hashMapOf<String, Country>()
        private val DEFAULT = Country(name = "Ukraine", dial = "+380", code = UkraineCode)
        private val EMPTY = Country()
        const val UkraineCode = "UA"

        /**
         * Keys each entry by its code exactly as written in the JSON. A repeated code overwrites
         * the earlier entry, and repeated calls add to the same map.
         */
        fun loadCountries(context: Context) {
            val countriesJson = RawResourceReader.readRawResource(context, R.raw.countries)
            val countriesArray = Gson().fromJson(countriesJson, Array<Country>::class.java)
            countriesArray.forEach { country ->
                getCountries()[country.code] = country
            }
        }

        /**
         * Upper-cases the query, so "ua" finds an entry keyed "UA". A miss returns the default
         * rather than null.
         */
        fun findByCode(code: String): Country {
            return getCountries()[code.uppercase(Locale.ROOT)] ?: getDefault()
        }

        /**
         * Strips a leading "+" and all whitespace from each stored dial, so "+380" matches "380".
         * The argument itself is compared unchanged.
         */
        fun findByDial(dial: String): Country? {
            return getCountries().values.find { country ->
                country.dial.removePrefix("+")
                    .filterNot { it.isWhitespace() } == dial
            }
        }

        /**
         * Returns the shared mutable map itself, so writes through it affect every lookup.
         */
        fun getCountries(): HashMap<String, Country> {
            return countries
        }

        fun getDefault(): Country {
            return DEFAULT
        }
    }

    fun getFlagResId(context: Context): Int {
        val code = code.lowercase(Locale.ROOT)
        val countryName = "drawable/flag_$code"
        // For code "UA" this looks up "drawable/flag_ua". getIdentifier returns 0 when no such
        // drawable exists, which selects default_flag.
        val resId = context.resources.getIdentifier(countryName, null, context.packageName)
        return if (resId == 0) {
            R.drawable.default_flag
        } else {
            resId
        }
    }
}
