/*
 * Builds the achievements screen in code rather than from a layout: onCreateView returns a
 * NewAppBanner given the two achievement strings as its title and subtitle. Its one behaviour is
 * logging an analytics event through DriverApplication whenever the banner's install-redirect
 * listener fires; the fragment keeps no state of its own.
 */
package achievements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.ui.view.NewAppBanner

/**
 * The loyalty programme's achievements page. Achievements live in the new app, so the page is the
 * legacy banner that leads to its store listing (LoyaltyPresenter logs the banner being shown).
 */
class AchievementsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val banner = NewAppBanner(inflater.context)
        banner.title = getString(R.string.achievements_new_app_title)
        banner.subtitle = getString(R.string.achievements_new_app_subtitle)
        banner.setOnRedirectToInstallListener {
            DriverApplication.getInstance().logEvent("legacy_achievements_banner_clicked")
        }
        return banner
    }
}
