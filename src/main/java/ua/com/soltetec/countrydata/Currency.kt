/*
 * Describes a currency and keeps a shared table of currencies keyed by upper-cased code, filled
 * from a raw JSON resource by loadCurrencies. Lookups that miss fall back to the hryvnia default,
 * including null codes and calls made before loading. Each instance also localizes its name
 * through string resources and rounds prices according to its code.
 */
package ua.com.soltetec.countrydata

import android.content.Context
import androidx.annotation.Keep
import com.google.gson.Gson
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.utils.RawResourceReader
import java.io.Serializable
import java.util.Locale
import kotlin.math.roundToInt

@Keep
data class Currency(
    val country: String = "",
    val name: String = "",
    val code: String = "",
    val symbol: String = "",
    val tipsStep: Double = 1.0
) : Serializable {

    companion object {
        private val DEFAULT = Currency(
            country = "ua",
            name = "Hryvnia",
            code = "UAH",
            symbol = "\u20b4"
        )

        private val USD = Currency(
            country = "us",
            name = "Dollar",
            code = "USD",
            symbol = "$"
        )

        private val currencies = hashMapOf<String, Currency>()

        fun loadCurrencies(context: Context) {
            val currenciesJson = RawResourceReader.readRawResource(context, R.raw.currencies)
            val currenciesArray = Gson().fromJson(currenciesJson, Array<Currency>::class.java)
            // Keys are upper-cased, and findByCode upper-cases its query too, so "usd" and "USD"
            // both match. A repeated code overwrites the earlier entry.
            currenciesArray.forEach { currency ->
                currencies[currency.code.uppercase()] = currency
            }
        }

        fun findByCode(code: String?): Currency {
            return code?.uppercase()?.let { currencies[it] } ?: getDefault()
        }

        fun getDefault(): Currency {
            return DEFAULT
        }
    }

    /**
     * Rounds either to a whole number or to steps of 1/scale. With the default scale of 100,
     * 12.347 becomes 1234.7, rounds to 1235 and returns 12.35. roundToInt throws on NaN and clamps
     * values outside the Int range.
     */
    private fun Double.toRound(
        scale: Int = 100,
        round: Boolean = false
    ): Double {
        return when (round) {
            true -> this.roundToInt().toDouble()
            false -> ((this * scale).roundToInt() / scale.toDouble())
        }
    }

    /**
     * Looks up a string resource named after the currency code, falling back to a default string.
     */
    fun getLocalizeName(context: Context): String {
        // For code "usd" this builds the name "string/USD".
        val countryNameId = "string/${code.uppercase()}"
        val countryNameResId = context.resources.getIdentifier(countryNameId, null, context.packageName)
        // Falls back to R.string.unknown when no string is named after the code.
        return context.getString(if (countryNameResId != 0) countryNameResId else R.string.unknown)
    }

    /**
     * Rounds to whole units for CZK, KGS, NGN and UAH, otherwise to two decimal places.
     */
    fun roundPrice(price: Double): Double {
        // For UAH, 99.6 becomes 100.0. For USD, 9.999 becomes 999.9, then rounds to 1000 and
        // returns 10.0. The KGS/NGN branch and the CZK/UAH branch do the same thing.
        return when (this.code) {
            "KGS", "NGN" -> price.toRound(round = true)
            "CZK", "UAH" -> price.toRound(round = true)
            else -> price.toRound()
        }
    }
}
