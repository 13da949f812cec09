package ua.com.soltetec.driver.ui.archive

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RatingBar
import androidx.core.content.ContextCompat
import app.ui.BaseFragment
import app.ui.binding.FeedbackBinding
import javax.inject.Inject
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.api.dto.OrderDto
import ua.com.soltetec.driver.utils.shake
import ua.com.soltetec.driver.utils.showToastMessage
import ua.com.soltetec.driver.utils.showToastResource

class FeedbackFragment : BaseFragment<FeedbackBinding>(), FeedbackPresenter.FeedbackView,
    CompoundButton.OnCheckedChangeListener {
    @Inject
    lateinit var presenter: FeedbackPresenter
    private var optionsSum = 0

    companion object {
        val modifiedOrderKey = "modified_order"

        fun newInstance(orderId: Long, isVolunteer: Boolean) = FeedbackFragment().apply {
            arguments = Bundle().apply {
                putLong("order_id", orderId)
                putBoolean("is_volunteer", isVolunteer)
            }
        }
    }

    /**
     * A rating below one star is pushed back up to one, so zero stars can never be submitted.
     */
    private fun clampRating(bar: RatingBar, rating: Float, fromUser: Boolean) {
        if (rating < 1) {
            bar.rating = 1F
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCancelClicked(view: View) {
        finishWithOrder(null)
    }

    private fun onSubmitClicked(view: View) {
        if (view.isEnabled) {
            // Ratings of two stars or fewer need a comment, and the user is told why.
            if (binding.rating.rating <= 2 && binding.commentInput.text.toString().isEmpty()) {
                showErrorMessage(R.string.message_please_add_comment)
                shake(binding.rating)
                return
            }
            // Ratings up to four stars need either a comment or at least one ticked option; this
            // check only shakes the bar and shows no message.
            if (binding.rating.rating <= 4 && binding.commentInput.text.toString()
                    .isEmpty() && optionsSum <= 0
            ) {
                shake(binding.rating)
                return
            }
            presenter.submitFeedback(
                binding.commentInput.text.toString(), optionsSum, binding.rating.rating
            )
        } else {
            shake(binding.rating)
        }
    }

    override fun injectDependencies() {
        DriverApplication.getAppComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Layer 0 takes the active colour, and layers 1 and 2 take the inactive colour.
        val progressDrawable = binding.rating.progressDrawable as LayerDrawable
        progressDrawable.getDrawable(0)
            .setColorFilter(ContextCompat.getColor(requireContext(), R.color.rating_active), PorterDuff.Mode.SRC_ATOP)
        progressDrawable.getDrawable(1)
            .setColorFilter(ContextCompat.getColor(requireContext(), R.color.rating_inactive), PorterDuff.Mode.SRC_ATOP)
        progressDrawable.getDrawable(2)
            .setColorFilter(ContextCompat.getColor(requireContext(), R.color.rating_inactive), PorterDuff.Mode.SRC_ATOP)

        binding.rating.setOnRatingBarChangeListener { ratingBar: RatingBar, rating: Float, fromUser: Boolean ->
            clampRating(
                ratingBar, rating, fromUser
            )
        }
        binding.iconImage.setOnClickListener { onCancelClicked(it) }
        binding.divider.setOnClickListener { onSubmitClicked(it) }

        binding.checkbox1.setOnCheckedChangeListener(this)
        binding.checkbox2.setOnCheckedChangeListener(this)
        binding.checkbox3.setOnCheckedChangeListener(this)
        binding.checkbox4.setOnCheckedChangeListener(this)
        binding.checkbox5.setOnCheckedChangeListener(this)
        binding.checkbox6.setOnCheckedChangeListener(this)
        binding.checkbox7.setOnCheckedChangeListener(this)
        binding.checkbox8.setOnCheckedChangeListener(this)
        binding.checkbox9.setOnCheckedChangeListener(this)
        binding.checkbox10.setOnCheckedChangeListener(this)

        // Option 8 is only offered on volunteer orders.
        binding.checkbox8.visibility =
            if (requireArguments().getBoolean("is_volunteer")) View.VISIBLE else View.GONE

        // The presenter keeps the order id from the arguments, so the id must be set by
        // newInstance.
        presenter.attachView(this, requireArguments().getLong("order_id"))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FeedbackBinding {
        return FeedbackBinding.inflate(inflater, container, false)
    }

    override fun hideProgress() {
        binding.titleText.visibility = View.VISIBLE
        binding.loadingIndicator.visibility = View.GONE
    }

    override fun showProgress() {
        binding.titleText.visibility = View.GONE
        binding.loadingIndicator.visibility = View.VISIBLE
    }

    override fun showError(error: String) {
        activity?.let { showToastMessage(it, error) }
    }

    override fun showErrorMessage(resId: Int) {
        activity?.let { showToastResource(it, resId) }
    }

    /**
     * A cancel also returns RESULT_OK, but without the modified order extra, so callers must check
     * for the extra.
     */
    override fun finishWithOrder(order: OrderDto?) {
        if (order != null) {
            activity?.setResult(Activity.RESULT_OK, Intent().putExtra(modifiedOrderKey, order))
        } else {
            activity?.setResult(Activity.RESULT_OK)
        }
        activity?.finish()
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.checkbox1, R.id.checkbox10, R.id.checkbox2, R.id.checkbox3, R.id.checkbox4, R.id.checkbox5, R.id.checkbox6, R.id.checkbox7, R.id.checkbox8, R.id.checkbox9 -> {
                if (isChecked) {
                    // Each checkbox tag holds its numeric weight, and optionsSum is the sum of the
                    // ticked ones. For example, ticked tags 1 and 4 give 5. A tag that is not a
                    // number throws here.
                    optionsSum += buttonView.tag.toString().toInt()
                } else {
                    optionsSum -= buttonView.tag.toString().toInt()
                }
            }
        }

    }

    /**
     * The view is detached before the base teardown, so late callbacks from the presenter do
     * nothing.
     */
    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    /**
     * This also locks the submit view, which onSubmitClicked reads as the in-flight state.
     */
    override fun setFormEnabled(isEnabled: Boolean) {
        binding.checkbox1.isEnabled = isEnabled
        binding.checkbox2.isEnabled = isEnabled
        binding.checkbox3.isEnabled = isEnabled
        binding.checkbox4.isEnabled = isEnabled
        binding.checkbox5.isEnabled = isEnabled
        binding.checkbox6.isEnabled = isEnabled
        binding.checkbox7.isEnabled = isEnabled
        binding.checkbox8.isEnabled = isEnabled
        binding.checkbox9.isEnabled = isEnabled
        binding.checkbox10.isEnabled = isEnabled
        binding.divider.isEnabled = isEnabled
        binding.rating.isEnabled = isEnabled
        binding.commentInput.isEnabled = isEnabled
    }
}
