/*
 * Renders the driver's profile as rows that ProfilePresenter builds through the View2 callbacks,
 * and opens edit screens for a result. onViewCreated wires the buttons, attaches the presenter and
 * asks it for the account info; onDestroyView detaches it. The presenter clears binding.layout,
 * then adds a title row per group followed by its item rows in call order. Every edit starts
 * EditProfileActivity with REQUEST_EDIT, and onActivityResult hands the returned profile back to
 * the presenter. The rules text and URL are only stored when they arrive and are used when the
 * first button is tapped.
 */
package profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.ui.BaseFragment
import app.ui.binding.ProfileEditBinding3
import javax.inject.Inject
import profile.presenter.ProfilePresenter
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.models.ProfileByGroups
import ua.com.soltetec.driver.ui.account.profile.edit.EditProfileActivity
import ua.com.soltetec.driver.ui.account.profile.edit.group.model.Car
import ua.com.soltetec.driver.ui.account.profile.edit.group.model.City
import ua.com.soltetec.driver.ui.account.profile.fields.ProfileTextFieldView
import ua.com.soltetec.driver.ui.account.profile.fields.ProfileTitleFieldView

/**
 * The profile tab of the account screen: the profile groups as title and value rows (a group's
 * edit button and the phone and e-mail rows open EditProfileActivity), the external account, the
 * rules, the invite code, logging out and deleting the account.
 */
class FilterHost : BaseFragment<ProfileEditBinding3>(), ProfilePresenter.View2 {

    companion object {
        /**
         * Request code shared by every edit screen started from here; onActivityResult ignores
         * results with any other code.
         */
        const val REQUEST_EDIT = 1

        @JvmStatic
        fun newInstance(): FilterHost = FilterHost()
    }

    @Inject
    lateinit var presenter: ProfilePresenter

    /**
     * Held until the first button is tapped; rulesUrl takes precedence over it.
     */
    private var rules: String? = null
    private var rulesUrl: String? = null

    override fun initViews() {
        // presenter is a lateinit filled by this call, and reading it before the call throws
        // UninitializedPropertyAccessException.
        DriverApplication.getAppComponent().injectProfileFragment(this)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileEditBinding3 =
        ProfileEditBinding3.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh reloads the whole profile, with showLoading and hideLoading driving the
        // spinner.
        binding.refreshLayout.setOnRefreshListener { presenter.updateProfile() }
        binding.firstButton.setOnClickListener { openRules() }
        binding.thirdButton.setOnClickListener {
            // Both the logout and delete actions run only from the OK button of the confirmation
            // dialog.
            confirm(R.string.profile_logout_question) { presenter.logout() }
        }
        binding.fourthButton.setOnClickListener {
            confirm(R.string.profile_delete_question) { presenter.deleteCard() }
        }
        // Attached before showAccountInfo so the presenter can call back into this view with the
        // result.
        presenter.attach(this)
        presenter.showAccountInfo(false)
    }

    override fun onDestroyView() {
        // Detached before super so the presenter stops calling into this view before it is
        // destroyed.
        presenter.detach(this)
        super.onDestroyView()
    }

    /** A saved group comes back as the whole profile, which is redrawn without a reload. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled edit, or a result for another request, leaves the profile as it is.
        if (requestCode != REQUEST_EDIT || resultCode != Activity.RESULT_OK) return
        // A missing extra, or one of another type, becomes null through the safe cast and is
        // passed on as null.
        presenter.updateProfile(data?.getParcelableExtra("EditProfileActivity.Result") as? ProfileByGroups)
    }

    private fun confirm(message: Int, action: () -> Unit) {
        // action runs only from the positive button; Cancel just closes the dialog.
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ -> action() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun openRules() {
        // Copied to a local so the smart cast to non-null holds even though the field is mutable.
        val url = rulesUrl
        // The URL wins over the text; with neither set, the tap does nothing.
        if (url != null) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } else if (rules != null) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.profile_rules)
                .setMessage(rules)
                .setPositiveButton(R.string.ok, null)
                .show()
        }
    }

    private fun edit(intent: Intent) {
        // All edit screens share REQUEST_EDIT, so onActivityResult treats every one of them alike.
        startActivityForResult(intent, REQUEST_EDIT)
    }

    override fun showLoadError() {
        Toast.makeText(context, R.string.profile_load_error, Toast.LENGTH_LONG).show()
    }

    override fun showDictionariesLoaded() {
    }

    override fun showLoading() {
        binding.refreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        binding.refreshLayout.isRefreshing = false
    }

    override fun clearGroups() {
        // Drops every row, so the add calls that follow rebuild the list from scratch.
        binding.layout.removeAllViews()
    }

    /** isFirst marks a group with a required item left empty, isLast one with changes on check. */
    override fun addGroupTitle(title: String, isFirst: Boolean, isLast: Boolean, callback: (() -> Unit)?) {
        val field = ProfileTitleFieldView(requireContext())
        field.title = title
        // EMPTY wins when both flags are set, e.g. isFirst true and isLast true gives EMPTY.
        field.status = when {
            isFirst -> ProfileTitleFieldView.FieldStatus.EMPTY
            isLast -> ProfileTitleFieldView.FieldStatus.ON_CHECK
            else -> ProfileTitleFieldView.FieldStatus.NONE
        }
        // Without a callback the title row gets no edit click handler.
        callback?.let { field.setOnEditClickListener(it) }
        binding.layout.addView(field)
    }

    private fun addTextField(title: String, value: String?, callback: (() -> Unit)? = null) {
        val field = ProfileTextFieldView(requireContext())
        field.title = title
        field.value = value
        callback?.let { field.setOnClickListener(it) }
        binding.layout.addView(field)
    }

    override fun addGroupImageItem(title: String, imageRef: String?, isFirst: Boolean, isLast: Boolean) {
        // The row shows a fixed photo label when an image reference exists and an empty value when
        // it is null; the reference itself is never displayed.
        addTextField(title, imageRef?.let { getString(R.string.profile_photo) })
    }

    override fun addGroupCheckboxItem(title: String, checked: Boolean, isFirst: Boolean, isLast: Boolean) {
        // A checkbox value appears as a yes or no string.
        addTextField(title, getString(if (checked) R.string.profile_yes else R.string.profile_no))
    }

    override fun addGroupTextItem(title: String, value: String?, callback: (() -> Unit)?, isFirst: Boolean, isLast: Boolean) {
        addTextField(title, value, callback)
    }

    override fun addGroupColorItem(title: String, value: String?, color: Int?, isFirst: Boolean, isLast: Boolean) {
        addTextField(title, value)
    }

    override fun showImageItems(items: List<Pair<String?, String>>) {
        // Only the first element of each pair is read, and a null title becomes an empty one.
        items.forEach { (title, _) -> addTextField(title.orEmpty(), getString(R.string.profile_photo)) }
    }

    override fun showAccountDetails(login: String, rejected: Boolean, phone: String) {
        binding.titleText.text = login
    }

    override fun showExternalAccount(title: String?, callsign: String?, login: String?, password: String?, appUrl: String?) {
        binding.subtitleText.visibility = View.VISIBLE
        // The subtitle joins up to three lines: title and callsign joined by ": " (always present,
        // and empty when both are null), the login line with the password or an empty string, and
        // appUrl. E.g. title "A", callsign "7" and nothing else gives "A: 7".
        binding.subtitleText.text = listOfNotNull(
            listOfNotNull(title, callsign).joinToString(": "),
            login?.let { getString(R.string.profile_external_login, it, password.orEmpty()) },
            appUrl
        ).joinToString("\n")
    }

    override fun showNoExternalInfo() {
        binding.subtitleText.visibility = View.GONE
    }

    override fun showRules(rules: String) {
        this.rules = rules
    }

    override fun showRulesUrl(url: String) {
        rulesUrl = url
    }

    override fun showRejectReason(code: Int, reason: String?) {
        // The hint shows only for a non-zero code with a non-empty reason, e.g. code 3 with a null
        // reason stays hidden.
        val shown = code != 0 && !reason.isNullOrEmpty()
        binding.hintText.visibility = if (shown) View.VISIBLE else View.GONE
        // Text is set only when the hint is shown, so a hidden hint keeps its earlier text.
        if (shown) binding.hintText.text = getString(R.string.profile_reject_reason, reason)
    }

    override fun editEmail(email: String?, isNew: Boolean) {
        edit(EditProfileActivity.createEmailIntent(requireContext(), email, isNew))
    }

    override fun showInviteCode(code: String, rewardClient: ProfileInviteCode.Reward, rewardDriver: ProfileInviteCode.Reward) {
        binding.secondButton.visibility = View.VISIBLE
        // An existing code is shown on a disabled button, so tapping it does nothing.
        binding.secondButton.isEnabled = false
        binding.secondButton.setText(getString(R.string.profile_invite_code, code))
    }

    override fun showInviteError() {
        // After an invite error the button is hidden entirely.
        binding.secondButton.visibility = View.GONE
    }

    override fun showNoInviteCode() {
        binding.secondButton.visibility = View.VISIBLE
        binding.secondButton.isEnabled = true
        binding.secondButton.setText(R.string.profile_invite_enter)
        // Only this state sets a click handler; the other states block taps through isEnabled
        // instead.
        binding.secondButton.setOnClickListener {
            edit(EditProfileActivity.createInviteCodeIntent(requireContext(), null))
        }
    }

    override fun showUnverifiedInvite() {
        binding.secondButton.visibility = View.VISIBLE
        binding.secondButton.isEnabled = false
        binding.secondButton.setText(R.string.profile_invite_unverified)
    }

    override fun openGroupEditor(group: ProfileByGroups.Group, cars: List<Car>?, cities: List<City>?) {
        edit(EditProfileActivity.createGroupIntent(requireContext(), group, cars, cities))
    }

    /** The phone row opens the change-phone screen. */
    override fun callPhone(phone: String?) {
        edit(EditProfileActivity.createPhoneIntent(requireContext(), phone))
    }

    override fun showError(error: String) {
        Toast.makeText(context, error, Toast.LENGTH_LONG).show()
    }

    /** The session ended (logged out or account deleted): the account screen closes. */
    override fun onCardCleared() {
        requireActivity().finish()
    }
}
