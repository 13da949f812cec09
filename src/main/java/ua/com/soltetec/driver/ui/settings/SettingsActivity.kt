/*
 * Hosts the settings screens in one coordinator layout, starting from MainSettingsFragment. When
 * launched with a true "theme" extra, it pushes SettingsFragment on top, so the back key returns
 * to the main list. restartWithTheme relaunches MainActivity with this activity above it, carrying
 * that extra. runNetworkAction opens the app's store listing.
 */
package ua.com.soltetec.driver.ui.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import app.ui.BaseActivity2
import app.ui.BaseFragment
import app.ui.binding.RootCoordinatorBinding
import settings.MainSettingsFragment
import settings.SettingsFragment
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.ui.MainActivity

class SettingsActivity : BaseActivity2<RootCoordinatorBinding?>() {

    override fun injectDependencies() {
        DriverApplication.getAppComponent().injectSettingsActivity(this)
    }

    override fun createBinding(): RootCoordinatorBinding {
        return RootCoordinatorBinding.inflate(
            layoutInflater
        )
    }

    /**
     * The new stack has MainActivity at the bottom and this activity's own intent on top, with
     * "theme" set to newTheme. Only true reopens SettingsFragment in onCreate. For example,
     * restartWithTheme(false) lands on the main list.
     */
    fun restartWithTheme(newTheme: Boolean) {
        TaskStackBuilder.create(this).addNextIntent(
            Intent(
                this@SettingsActivity,
                MainActivity::class.java
            )
        ).addNextIntent(intent.putExtra("theme", newTheme))
            .startActivities()
    }

    fun replaceFragment(fragment: BaseFragment<*>?, backState: Boolean) {
        val transaction = supportFragmentManager
            .beginTransaction()
        // A null fragment throws here.
        transaction.replace(
            binding!!.coordinatorLayout.id,
            fragment!!
        )
        if (backState) {
            // Back then pops to the previous fragment instead of leaving the activity.
            transaction.addToBackStack("")
        }
        // Commits even after state has been saved, but the change can then be lost if the activity
        // is restored.
        transaction.commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(rootView)
        // Always placed first with no back stack entry, so it stays the bottom screen.
        replaceFragment(
            MainSettingsFragment(),
            false
        )
        if (intent.hasExtra("theme") && intent.getBooleanExtra(
                "theme", false
            )
        ) {
            replaceFragment(
                SettingsFragment(),
                true
            )
        }
    }

    /**
     * The settings list's network row (run only while a network is available): opens the app's own
     * store page, in the store app when one is installed, else in the browser, to look for an update.
     */
    fun runNetworkAction() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    companion object
}
