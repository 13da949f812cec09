/*
 * Sets the language for the whole process and for one context's resources.
 */
package base

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Switches the app's language: the given locale becomes the process default and the locale of
 * the context's resources, so strings read after the call come in that language.
 */
object LocaleManager {

    fun applyLocale(context: Context, locale: Locale) {
        Locale.setDefault(locale)
        val resources = context.resources
        // A copy is edited so the resources' current configuration stays unchanged until
        // updateConfiguration applies the new one.
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
