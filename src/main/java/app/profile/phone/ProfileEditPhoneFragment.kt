/*
 * Lets the user change their phone number. The number passed in the arguments goes to the
 * presenter, and each save request, from the confirm button or the keyboard's done action, is sent
 * to the presenter too. The presenter then drives the screen through the view interface: progress
 * on the confirm button, inline errors, a verification-code dialog, and closing the host activity
 * with OK or CANCELED. The presenter must be injected in initViews before onViewCreated uses it.
 * onDestroyView dismisses the dialog and detaches the presenter.
 */
package app.profile.phone

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.ui.BaseFragment
import app.ui.binding.ScrollPhoneBinding
import app.ui.binding.TextInputBinding
import javax.inject.Inject
import ua.com.soltetec.countrydata.Country
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.ui.view.PhoneEditText

class ProfileEditPhoneFragment : BaseFragment<ScrollPhoneBinding>(), ProfileEditPhonePresenter.ProfileEditPhoneView {

    companion object Factory {

        private const val PHONE_ARGS_KEY = "ProfileEditPhoneFragment.PHONE_ARGS_KEY"

        /**
         * A null phone is stored as null and read back as null in onViewCreated.
         */
        fun create(phone: String?): ProfileEditPhoneFragment {
            return ProfileEditPhoneFragment().apply {
                arguments = bundleOf(PHONE_ARGS_KEY to phone)
            }
        }
    }

    @Inject
    lateinit var presenter: ProfileEditPhonePresenter

    /**
     * Kept so hideDialog and onDestroyView can dismiss the confirmation dialog; each
     * showConfirmDialog call replaces it.
     */
    private var dialog: AlertDialog? = null

    override fun initViews() {
        DriverApplication.getAppComponent().injectProfileEditPhoneFragment(this)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ScrollPhoneBinding = ScrollPhoneBinding.inflate(inflater, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Gets null when no arguments were set or the stored phone was null.
        presenter.attach(this, arguments?.getString(PHONE_ARGS_KEY))

        binding.confirmButton.setOnClickListener {
            presenter.savePhone(binding.phoneInput.phone)
        }

        with(binding.phoneInput) {
            // The icon is not clickable, which is why onCountryIconClick does nothing.
            setCountryIconClickable(false)
            setCallback(object : PhoneEditText.PhoneCallback {
                override fun onPhoneChanged() {
                    // Removes any message set by showError as soon as the user edits the number.
                    binding.phoneInput.clearError()
                }

                override fun onDoneClick() {
                    presenter.savePhone(binding.phoneInput.phone)
                }

                override fun onCountryIconClick() {
                    // Stub method
                }
            })
        }
    }

    override fun hideDialog() {
        dialog?.dismiss()
    }

    override fun hideProgress() {
        binding.confirmButton.setLoading(false)
    }

    override fun showProgress() {
        binding.confirmButton.setLoading(true)
    }

    /**
     * RESULT_CANCELED here and RESULT_OK in finish let the launching activity tell a cancelled
     * edit from a confirmed one.
     */
    override fun cancel() {
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }

    override fun showPhone(
        code: String,
        number: String,
        country: Country?
    ) {
        with(binding.phoneInput) {
            dial = code
            phone = number
            // The flag changes only when a country is known; otherwise the current icon stays.
            country?.let { setCountryIcon(it.getFlagResId(requireContext())) }
            requestFocus()
        }
    }

    override fun showError(error: String) {
        binding.phoneInput.showErrorMessage(error)
    }

    override fun finish() {
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    override fun showToast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }

    override fun showConfirmDialog(phone: String) {
        val dialogBinding = TextInputBinding.inflate(LayoutInflater.from(requireContext()))

        // Built from the input fields rather than the phone argument, so dial "+380" and phone
        // "501234567" show "+380501234567".
        dialogBinding.titleText.text = binding.phoneInput.dial + binding.phoneInput.phone
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.save_changes_question)
            .setView(dialogBinding.root)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { d, _ -> d.dismiss() }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .create()

        dialog?.let {
            it.show()
            // Replaces the button's own handler so the dialog stays open until a code is entered
            it.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                // Trims spaces and control characters (anything up to ' '), so input made only of
                // spaces counts as empty.
                val verifyCode = dialogBinding.inputField.text.toString().trim { ch -> ch <= ' ' }
                if (verifyCode.isEmpty()) {
                    dialogBinding.inputField.error = getString(R.string.verification_code_empty)
                } else {
                    dialogBinding.inputField.error = null
                    // The dialog stays open here; only hideDialog or onDestroyView dismisses it.
                    presenter.confirmPhone(phone, verifyCode)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Dismissed before the view goes away so the dialog does not outlive its window; the
        // presenter is then detached so it stops calling into a view whose binding is gone.
        dialog?.dismiss()
        dialog = null
        presenter.detach(this)
        super.onDestroyView()
    }
}
