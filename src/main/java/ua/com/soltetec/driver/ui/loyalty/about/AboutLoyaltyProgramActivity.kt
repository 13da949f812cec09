/*
 * Hosts a loyalty info page whose title, page kind and reward data come from the intent extras
 * that createIntent writes. onCreate sets up the toolbar with up navigation and the title, then
 * reads the page kind. Only LoyaltyPage.TASK shows content: an AboutLoyaltyFragment built from the
 * reward extras.
 */
package ua.com.soltetec.driver.ui.loyalty.about

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.ui.BaseActivity3
import app.ui.binding.MainBinding
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.ui.loyalty.LoyaltyPresenter.LoyaltyPage

class AboutLoyaltyProgramActivity : BaseActivity3<MainBinding>() {

    override fun createBinding(): MainBinding {
        return MainBinding.inflate(layoutInflater)
    }

    override fun getContainerId(): Int {
        return binding.contentFrame.id
    }

    override fun injectDependencies() {
        DriverApplication.getAppComponent().injectAboutLoyaltyProgram(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(rootView)

        setSupportActionBar(binding.includedBar.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = intent.getStringExtra(AL_TITLE)

        handleAlPage()
    }

    private fun handleAlPage() {
        // On API 33 and later the typed lookup is used; older versions cast with as?, so a value
        // of another type becomes null. Any page other than TASK, or no page, leaves the content
        // container empty.
        val page = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(AL_PAGE, LoyaltyPage::class.java)
        } else {
            intent.getSerializableExtra(AL_PAGE) as? LoyaltyPage
        }
        when (page) {
            LoyaltyPage.TASK -> showTotalReward()
            else -> {}
        }
    }

    private fun showTotalReward() {
        // A missing or null reward reads back as -1.0, which the fragment treats as a signal to
        // hide its card.
        val totalReward = intent.getDoubleExtra(ALT_TOTAL_REWARD, -1.0)
        val totalRewardCurrencySymbol = intent.getStringExtra(ALT_TOTAL_REWARD_CURRENCY) ?: ""
        showFragment(AboutLoyaltyFragment.newInstance(totalReward, totalRewardCurrencySymbol))
    }

    companion object {
        private const val AL_TITLE = "AL_TITLE"
        private const val AL_PAGE = "AL_PAGE"
        private const val ALT_TOTAL_REWARD = "ALT_TOTAL_REWARD"
        private const val ALT_TOTAL_REWARD_CURRENCY = "ALT_TOTAL_REWARD_CURRENCY"

        /**
         * The reward may be null, which ends up as the -1.0 default on the reading side. The title
         * is always the tasks string and the page is always TASK, so every intent built here
         * reaches showTotalReward.
         */
        fun createIntent(context: Context, pTotalReward: Double?, currencySymbol: String): Intent {
            return Intent(context, AboutLoyaltyProgramActivity::class.java)
                    .putExtra(AL_TITLE, context.getString(R.string.tasks_text))
                    .putExtra(AL_PAGE, LoyaltyPage.TASK)
                    .putExtra(ALT_TOTAL_REWARD, pTotalReward)
                    .putExtra(ALT_TOTAL_REWARD_CURRENCY, currencySymbol)
        }
    }

}
