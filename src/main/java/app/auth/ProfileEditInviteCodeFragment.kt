/*
 * Lets the user type a code and send it to the injected LoginPresenter, which reports back through
 * the LoginView callbacks below. The presenter is injected in initViews, attached in onViewCreated
 * with the string read from the arguments, and detached in onDestroyView. The submit button and
 * the keyboard Done action both trim the text and send it only when it is non-empty. When the
 * presenter calls finish, the hosting activity closes with RESULT_OK.
 */
package app.auth

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import app.ui.BaseFragment
import app.ui.binding.ScrollFormBinding
import javax.inject.Inject
import ua.com.soltetec.driver.DriverApplication

/**
 * Screen for entering a code that is passed to LoginPresenter.applyInviteCode; the value arrives
 * through the bundle as the "email" argument.
 */
class ProfileEditInviteCodeFragment : BaseFragment<ScrollFormBinding>(), LoginPresenter.LoginView {

    companion object {
        private const val EMAIL_ARGS_KEY = "ProfileEditInviteCodeFragment.EMAIL_ARGS_KEY"

        /**
         * Stores the possibly null value in the arguments bundle so it survives fragment
         * recreation. onViewCreated reads it back under the same key and passes it to attachView.
         */
        fun newInstance(
            email: String?
        ): ProfileEditInviteCodeFragment {
            return ProfileEditInviteCodeFragment()
                .apply {
                    arguments = bundleOf(
                        EMAIL_ARGS_KEY to email
                    )
                }
        }
    }

    @Inject
    lateinit var presenter: LoginPresenter

    override fun initViews() {
        // Fills the lateinit presenter field. Any use of presenter before this call throws
        // UninitializedPropertyAccessException.
        DriverApplication.getAppComponent().injectNotificationStore(this)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ScrollFormBinding {
        return ScrollFormBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.submitButton.setOnClickListener {
            val email = binding.inputLayout.editText?.text?.toString()?.trim()

            if (!email.isNullOrEmpty()) {
                presenter.applyInviteCode(email)
            }
        }

        binding.inputLayout.editText?.setOnEditorActionListener { _, actionId, _ ->
            val email = binding.inputLayout.editText?.text?.toString()?.trim()

            // Returning true consumes the Done action. Blank input, or any other action, returns
            // false so the editor handles it as usual.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                when {
                    !email.isNullOrEmpty() -> {
                        presenter.applyInviteCode(email)
                        true
                    }
                    else -> {
                        false
                    }
                }
            } else {
                false
            }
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
                // The button is enabled only while the trimmed text is non-empty, so "  " disables
                // it. This line is the only place that sets the state, so it is first set after
                // the first edit.
                binding.submitButton.isEnabled = s?.trim()?.isNotEmpty() ?: false
                // Runs on every edit, after the button state has been updated.
                presenter.onStop()
            }
        })

        presenter.attachView(
            this,
            arguments?.getString(EMAIL_ARGS_KEY)
        )
    }

    override fun showError(error: String) {
        binding.inputLayout.isErrorEnabled = true
        binding.inputLayout.error = error
    }

    override fun clearSession() {
        // Clears the message before turning the error off, so no stale text shows when showError
        // turns it on again.
        binding.inputLayout.error = ""
        binding.inputLayout.isErrorEnabled = false
    }

    override fun showProgress() {
        binding.submitButton.setLoading(true)
    }

    override fun hideProgress() {
        binding.submitButton.setLoading(false)
    }

    override fun setPhone(code: String?) {
        binding.inputLayout.editText?.setText(code)
    }

    override fun finish() {
        // RESULT_OK is set before finish so the calling activity receives it.
        requireActivity().also {
            it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }

    override fun onDestroyView() {
        // Detaches before the parent tears the view down, so the presenter no longer holds this
        // view afterwards.
        presenter.detachView(this)
        super.onDestroyView()
    }
}
