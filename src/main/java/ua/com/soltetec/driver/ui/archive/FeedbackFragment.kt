/*
 * Collects a star rating, a comment and a set of option checkboxes for one order, and hands them
 * to FeedbackPresenter. newInstance packs the order id and volunteer flag into arguments.
 * onViewCreated wires the listeners, shows checkBox8 only for volunteers and attaches the
 * presenter, which onDestroyView detaches. Each checked box adds the integer in its tag to
 * optionsSum, so all chosen options travel as one summed number. While a submission is running the
 * presenter locks the form and shows progress. Afterwards it unlocks the form, and on success it
 * closes the activity with the returned order as the result.
 */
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
    /**
     * Running total of the tag values of the checked option boxes. For example, boxes tagged 1 and
     * 4 give 5, and unchecking the 4 leaves 1.
     */
    private var optionsSum = 0

    companion object {
        /**
         * Intent extra key under which finishWithOrder hands the updated order back to the
         * launching activity.
         */
        val modifiedOrderKey = "modified_order"

        /**
         * These argument keys are the same names onViewCreated reads back.
         */
        fun newInstance(orderId: Long, isVolunteer: Boolean) = FeedbackFragment().apply {
            arguments = Bundle().apply {
                putLong("order_id", orderId)
                putBoolean("is_volunteer", isVolunteer)
            }
        }
    }

    /**
     * Keeps the bar at one star or more. Any value below 1 is reset to 1F, and fromUser is
     * ignored, so changes made from code are clamped too.
     */
    private fun clampRating(bar: RatingBar, rating: Float, fromUser: Boolean) {
        if (rating < 1) {
            bar.rating = 1F
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCancelClicked(view: View) {
        // Cancel still reports RESULT_OK, only without the modified-order extra.
        finishWithOrder(null)
    }

    private fun onSubmitClicked(view: View) {
        if (view.isEnabled) {
            // Two stars or fewer require a comment whatever options are checked. For example, a
            // rating of 2 with an empty comment shows a message and shakes the bar.
            if (binding.ratingBar.rating <= 2 && binding.commentInput.text.toString().isEmpty()) {
                showErrorMessage(R.string.message_please_add_comment)
                binding.ratingBar.shake()
                return
            }
            // Three or four stars need either a comment or at least one checked option, and fail
            // with only a shake. Five stars skip both checks and always submit.
            if (binding.ratingBar.rating <= 4 && binding.commentInput.text.toString()
                    .isEmpty() && optionsSum <= 0
            ) {
                binding.ratingBar.shake()
                return
            }
            // The comment, the summed option tags and the float rating are sent as they are.
            presenter.submitFeedback(
                binding.commentInput.text.toString(), optionsSum, binding.ratingBar.rating
            )
        } else {
            binding.ratingBar.shake()
        }
    }

    override fun initViews() {
        // presenter is used in onViewCreated and onDestroyView, so this injection must run before
        // them or the lateinit access throws.
        DriverApplication.getAppComponent().injectArchiveFilter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Layers 0 and 1 (empty stars) take the inactive colour, and layer 2 (filled stars) the
        // active colour.
        val progressDrawable = binding.ratingBar.progressDrawable as LayerDrawable
        progressDrawable.getDrawable(0)
            .setColorFilter(ContextCompat.getColor(requireContext(), R.color.rating_inactive), PorterDuff.Mode.SRC_ATOP)
        progressDrawable.getDrawable(1)
            .setColorFilter(ContextCompat.getColor(requireContext(), R.color.rating_inactive), PorterDuff.Mode.SRC_ATOP)
        progressDrawable.getDrawable(2)
            .setColorFilter(ContextCompat.getColor(requireContext(), R.color.rating_active), PorterDuff.Mode.SRC_ATOP)

        binding.ratingBar.setOnRatingBarChangeListener { ratingBar: RatingBar, rating: Float, fromUser: Boolean ->
            clampRating(
                ratingBar, rating, fromUser
            )
        }
        binding.iconImage.setOnClickListener { onCancelClicked(it) }
        // The divider view serves as the submit control. setFormEnabled toggles it together with
        // the inputs.
        binding.divider.setOnClickListener { onSubmitClicked(it) }

        binding.checkBox1.setOnCheckedChangeListener(this)
        binding.checkBox2.setOnCheckedChangeListener(this)
        binding.checkBox3.setOnCheckedChangeListener(this)
        binding.checkBox4.setOnCheckedChangeListener(this)
        binding.checkBox5.setOnCheckedChangeListener(this)
        binding.checkBox6.setOnCheckedChangeListener(this)
        binding.checkBox7.setOnCheckedChangeListener(this)
        binding.checkBox8.setOnCheckedChangeListener(this)
        binding.checkBox9.setOnCheckedChangeListener(this)
        binding.checkBox10.setOnCheckedChangeListener(this)

        // checkBox8 is hidden unless the volunteer flag is set. While hidden the user cannot check
        // it, so its tag stays out of optionsSum.
        binding.checkBox8.visibility =
            if (requireArguments().getBoolean("is_volunteer")) View.VISIBLE else View.GONE

        // Attached last, after every listener is in place. This order id is the one each
        // submission uses.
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
        activity?.let { it.showToastMessage(error) }
    }

    override fun showErrorMessage(resId: Int) {
        activity?.let { it.showToastResource(resId) }
    }

    override fun finishWithOrder(order: OrderDto?) {
        if (order != null) {
            // The returned OrderDto rides in the result intent under modifiedOrderKey.
            activity?.setResult(Activity.RESULT_OK, Intent().putExtra(modifiedOrderKey, order))
        } else {
            activity?.setResult(Activity.RESULT_OK)
        }
        activity?.finish()
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            // Each box's tag must be an integer string, because toString().toInt() throws
            // NumberFormatException otherwise. A null tag becomes "null" and also throws.
            R.id.checkBox1, R.id.checkBox10, R.id.checkBox2, R.id.checkBox3, R.id.checkBox4, R.id.checkBox5, R.id.checkBox6, R.id.checkBox7, R.id.checkBox8, R.id.checkBox9 -> {
                if (isChecked) {
                    // Adding on check and subtracting on uncheck keeps optionsSum equal to the sum
                    // of the checked tags.
                    optionsSum += buttonView.tag.toString().toInt()
                } else {
                    optionsSum -= buttonView.tag.toString().toInt()
                }
            }
        }

    }

    override fun onDestroyView() {
        // Detached before the base teardown, so a service result that arrives late finds no view
        // and touches no binding.
        presenter.detachView()
        super.onDestroyView()
    }

    /**
     * Called with false when a submission starts and with true when its result arrives.
     */
    override fun setFormEnabled(isEnabled: Boolean) {
        binding.checkBox1.isEnabled = isEnabled
        binding.checkBox2.isEnabled = isEnabled
        binding.checkBox3.isEnabled = isEnabled
        binding.checkBox4.isEnabled = isEnabled
        binding.checkBox5.isEnabled = isEnabled
        binding.checkBox6.isEnabled = isEnabled
        binding.checkBox7.isEnabled = isEnabled
        binding.checkBox8.isEnabled = isEnabled
        binding.checkBox9.isEnabled = isEnabled
        binding.checkBox10.isEnabled = isEnabled
        binding.divider.isEnabled = isEnabled
        binding.ratingBar.isEnabled = isEnabled
        binding.commentInput.isEnabled = isEnabled
    }
}
