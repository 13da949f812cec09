/*
 * Hosts the feedback form with the toolbar hidden. It passes the order id and volunteer flag from
 * the launching intent on to FeedbackFragment.
 */
package ua.com.soltetec.driver.ui.archive

import android.os.Bundle
import android.view.View
import base.BaseContainerActivity
import databinding.ArchiveReviewBinding
import ua.com.soltetec.driver.DriverApplication

class ArchiveReviewActivity : BaseContainerActivity<ArchiveReviewBinding>() {
    override fun injectDependencies() {
        DriverApplication.getAppComponent().injectArchiveReviewActivity(this)
    }

    override fun getContainerId(): Int {
        return binding.fragmentContainer.id
    }

    override fun createBinding(): ArchiveReviewBinding {
        return ArchiveReviewBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbar.toolbar.visibility = View.GONE

        // A missing extras bundle yields 0 and false. Bundle.getLong and getBoolean also return 0
        // and false when the key is absent.
        val orderId = intent.extras?.getLong("order_id") ?: 0L
        val isVolunteer = intent.extras?.getBoolean("is_volunteer") ?: false
        showFragment(FeedbackFragment.newInstance(orderId, isVolunteer))
    }
}
