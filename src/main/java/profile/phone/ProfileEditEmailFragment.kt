/*
 * Lets the driver type a new e-mail address and send it, or ask for the confirmation letter again,
 * while BalanceRepository does the work. onViewCreated wires the submit button, the keyboard Done
 * action, a text watcher and the confirm button. It then attaches the presenter with the address
 * and flag read from the arguments, and the presenter answers through the view callbacks below. A
 * successful send ends with a non-cancelable dialog whose button finishes the activity with
 * RESULT_OK, and onDestroyView detaches the presenter.
 */
package profile.phone

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.ui.BaseFragment
import app.ui.binding.ScrollFormWithButtonBinding
import javax.inject.Inject
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.R

/**
 * Screen for changing the email, driven by BalanceRepository through the ProfileEditPhoneView
 * callbacks.
 */
class ProfileEditEmailFragment : BaseFragment<ScrollFormWithButtonBinding>(),
    BalanceRepository.ProfileEditPhoneView {

    companion object {
        /**
         * These keys only have to match between newInstance and the reads in onViewCreated.
         */
        private const val EMAIL_ARGS_KEY = "ProfileEditPhoneFragment.EMAIL_ARGS_KEY"
        private const val EMAIL_VERIFIED_ARGS_KEY = "ProfileEditPhoneFragment.EMAIL_VERIFIED_ARGS_KEY"

        fun newInstance(
            email: String?,
            isVerified: Boolean
        ): ProfileEditEmailFragment {
            return ProfileEditEmailFragment()
                .apply {
                    // The email and its verified flag travel in the bundle; a missing email is
                    // read back as "", and a missing flag as false.
                    arguments = bundleOf(
                        EMAIL_ARGS_KEY to email,
                        EMAIL_VERIFIED_ARGS_KEY to isVerified
                    )
                }
        }
    }

    @Inject
    lateinit var presenter: BalanceRepository

    override fun initViews() {
        DriverApplication.getAppComponent().injectChatRepository(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.submitButton.setOnClickListener {
            // Unlike the invite code screen, an empty or blank value is still sent, so any
            // validation is left to sendEmail.
            val email = binding.inputLayout.editText?.text?.toString()?.trim() ?: ""
            presenter.sendEmail(email)
        }

        binding.inputLayout.editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Same read as the submit button: the trimmed text, or an empty string when there
                // is no edit text.
                val email = binding.inputLayout.editText?.text?.toString()?.trim() ?: ""
                presenter.sendEmail(email)
            }
            // Always false, so the Done action still gets the default keyboard handling even after
            // sendEmail has been called.
            false
        }

        binding.inputLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit calls presenter.onStop, so whatever that does runs on each keystroke.
                presenter.onStop()
            }
        })

        binding.closeButton.setOnClickListener {
            // presenter.confirmEmailChange runs only after the user picks "yes"; the "no" button
            // just closes the dialog.
            showConfirmDialog {
                presenter.confirmEmailChange()
            }.show()
        }
        // The confirm button starts hidden; setConfirmVisible or hideConfirmEmail decides whether
        // it shows after attachView.
        binding.closeButton.visibility = View.GONE

        val email = arguments?.getString(EMAIL_ARGS_KEY) ?: ""
        // getBoolean already returns false for a missing key, so the elvis only covers missing
        // arguments.
        val isEmailVerified = arguments?.getBoolean(EMAIL_VERIFIED_ARGS_KEY) ?: false

        // Attached after the listeners and the initial visibility are set, so the presenter's
        // first callbacks override the hidden default.
        presenter.attachView(this, email, isEmailVerified)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ScrollFormWithButtonBinding {
        return ScrollFormWithButtonBinding.inflate(inflater, container, false)
    }

    override fun showLoading() {
        // The submit button shows its own progress state instead of a separate spinner.
        binding.submitButton.setLoading(true)
    }

    override fun hideLoading() {
        binding.submitButton.setLoading(false)
    }

    override fun showEmailSentDialog(email: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.title_profile_phone_changed)
            .setCancelable(false)
            .setMessage(getString(R.string.message_profile_phone_changed, email))
            .setPositiveButton(R.string.got_it) { _, _ ->
                finish()
            }
            .show()
    }

    override fun showEmailError(error: String) {
        binding.inputLayout.isErrorEnabled = true
        binding.inputLayout.error = error
    }

    override fun setEmail(email: String) {
        // setText fires the text watcher, which calls presenter.onStop and hides the confirm
        // button. attachView calls setEmail before setting the confirm visibility, so the
        // visibility it sets afterwards wins.
        binding.inputLayout.editText?.setText(email)
    }

    override fun setConfirmVisible(isVerified: Boolean) {
        // Confirmation is offered only when the email is not verified.
        binding.closeButton.visibility = if (isVerified) View.GONE else View.VISIBLE
    }

    override fun hideConfirmEmail() {
        binding.closeButton.visibility = View.GONE
    }

    override fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    private fun showConfirmDialog(onYes: () -> Unit): AlertDialog.Builder {
        // Returns the builder rather than the dialog, so the caller decides when to show it.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.title_edit_confirm)
            .setMessage(R.string.message_edit_confirm)
            .setPositiveButton(R.string.button_edit_confirm_yes) { _, _ ->
                onYes.invoke()
            }
            .setNegativeButton(R.string.button_edit_confirm_no, null)
    }

    /**
     * Reports RESULT_OK to the caller and closes the hosting activity.
     */
    fun finish() {
        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        requireActivity().also {
            // The result is set before finish so that the calling screen receives RESULT_OK.
            it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }

    /**
     * The view is detached before super.onDestroyView so the presenter stops calling into a
     * binding that is going away.
     */
    override fun onDestroyView() {
        presenter.detachView(this)
        super.onDestroyView()
    }
}
