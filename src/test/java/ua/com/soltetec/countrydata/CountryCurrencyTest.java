/*
 * Fills the country and currency tables held by the Companion objects from the raw resources, then
 * checks lookups by code and dial, flag drawables, localized currency names and price rounding.
 * The load call must run before any find, so each test first fills the table it queries.
 */
package ua.com.soltetec.countrydata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ua.com.soltetec.driver.R;

/** The country and currency tables load from the raw resources and answer lookups. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountryCurrencyTest {

    @Test
    public void countriesLoadFromRawResourceAndFindByCodeAndDial() {
        Context context = RuntimeEnvironment.getApplication();
        Country.Companion.loadCountries(context);

        Country slovakia = Country.Companion.findByCode("sk");
        assertEquals("Slovakia", slovakia.getName());
        assertEquals("+421", slovakia.getDial());
        // Dial lookup takes the digits without the plus sign. An unmatched dial gives null, unlike
        // an unmatched code.
        assertEquals("PL", Country.Companion.findByDial("48").getCode());
        assertNull(Country.Companion.findByDial("999"));
        // An unknown code gives the Ukraine default.
        assertEquals(Country.UkraineCode, Country.Companion.findByCode("XX").getCode());

        assertEquals(R.drawable.flag_sk, slovakia.getFlagResId(context));
        // A country whose code has no flag drawable gets default_flag.
        assertEquals(R.drawable.default_flag, new Country("Nowhere", "+0", "ZZ").getFlagResId(context));
    }

    @Test
    public void currenciesLoadFromRawResourceWithLocalNameAndRounding() {
        Context context = RuntimeEnvironment.getApplication();
        Currency.Companion.loadCurrencies(context);

        Currency zloty = Currency.Companion.findByCode("pln");
        assertEquals("PLN", zloty.getCode());
        assertEquals("PLN", zloty.getLocalizeName(context));
        // PLN rounds to two decimals, 12.345 to 12.35, while UAH rounds to whole units, 12.6 to
        // 13.0; both are compared within 1e-9.
        assertEquals(12.35, zloty.roundPrice(12.345), 1e-9);
        assertEquals(13.0, Currency.Companion.findByCode("UAH").roundPrice(12.6), 1e-9);
        // A currency with no string named after its code reads as "unknown".
        assertEquals(context.getString(R.string.unknown),
                new Currency("xx", "Nothing", "XXX", "", 1.0).getLocalizeName(context));
        // A null code falls back to UAH rather than failing.
        assertEquals("UAH", Currency.Companion.findByCode(null).getCode());
    }
}
