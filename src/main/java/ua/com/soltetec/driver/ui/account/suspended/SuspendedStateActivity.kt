/*
 * Shows a two-button screen and stops the server connection service as soon as it is created. The
 * first button opens MainActivity and closes this screen. The second asks the injected repository
 * to log out and then closes the screen without opening anything else.
 */
package ua.com.soltetec.driver.ui.account.suspended

import android.content.Intent
import android.os.Bundle
import android.view.View
import base.BaseBindingActivity
import app.ui.binding.ButtonsScrollBinding as SuspendedBinding
import javax.inject.Inject
import ratings.RatingsRepository
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.services.connection.ServerConnectionService
import ua.com.soltetec.driver.ui.MainActivity

class SuspendedStateActivity : BaseBindingActivity<SuspendedBinding>() {
    @Inject
    lateinit var presenter: RatingsRepository

    /**
     * Calling finish() after startActivity removes this screen from the back stack, so pressing
     * Back from MainActivity does not return here.
     */
    private fun goToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onGoToMainClicked(view: View) {
        goToMain()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onLogoutClicked(view: View) {
        // Logout is requested before finish().
        presenter.logout()
        finish()
    }

    override fun injectDependencies() {
        // Fills the lateinit presenter. Touching presenter before this runs throws
        // UninitializedPropertyAccessException.
        DriverApplication.getAppComponent().injectSuspendedStateActivity(this)
    }

    override fun createBinding(): SuspendedBinding {
        return SuspendedBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs on every creation, including recreation after a configuration change, so the
        // connection service is not left running behind this screen.
        stopService(Intent(this, ServerConnectionService::class.java))

        binding.firstButton.setOnClickListener { onGoToMainClicked(it) }
        binding.secondButton.setOnClickListener { onLogoutClicked(it) }
    }
}
