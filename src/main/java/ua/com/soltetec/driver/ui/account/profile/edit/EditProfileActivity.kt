/*
 * Hosts one of four profile-editing screens (phone, email, group or invite code) under a toolbar,
 * and picks which one from an integer extra in the launching intent. Each companion factory stores
 * the ordinal of an EditType plus that screen's data under string keys. onCreate reads the same
 * keys back and passes them to a show method, which sets the title and hands a fragment to
 * showFragment. A key renamed in a factory must also be renamed in onCreate, or the extra reads
 * back as null or its default. Every time the activity is destroyed, it posts AccountUpdatedEvent.
 */
package ua.com.soltetec.driver.ui.account.profile.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import base.BaseBindingActivity
import app.ui.binding.ToolbarFrameBinding as FrameContentBinding
import profile.phone.ProfileEditEmailFragment
import events.AccountUpdatedEvent
import app.profile.groupedit.ProfileEditGroupFragment
import app.auth.ProfileEditInviteCodeFragment
import app.profile.phone.ProfileEditPhoneFragment
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.models.ProfileByGroups
import ua.com.soltetec.driver.ui.account.profile.edit.group.model.Car
import ua.com.soltetec.driver.ui.account.profile.edit.group.model.City

class EditProfileActivity : BaseBindingActivity<FrameContentBinding>() {

    /**
     * Only the ordinal of these constants travels in the intent. The factories and the when in
     * onCreate both compare ordinals of this one enum, which is what keeps writer and reader in
     * step.
     */
    private enum class EditType { Email, Phone, Group, InviteCode }

    companion object {

        fun createEmailIntent(context: Context, email: String?, isConfirmed: Boolean): Intent {
            val intent = Intent(context, EditProfileActivity::class.java)
            intent.putExtra("EditProfileActivity.Type", EditType.Email.ordinal)
            intent.putExtra("EditProfileActivity.Email", email)
            intent.putExtra("EditProfileActivity.EmailVerified", isConfirmed)
            return intent
        }

        fun createPhoneIntent(context: Context, phone: String?): Intent {
            val intent = Intent(context, EditProfileActivity::class.java)
            intent.putExtra("EditProfileActivity.Type", EditType.Phone.ordinal)
            intent.putExtra("EditProfileActivity.Phone", phone)
            return intent
        }

        fun createInviteCodeIntent(context: Context, inviteCode: String?): Intent {
            val intent = Intent(context, EditProfileActivity::class.java)
            intent.putExtra("EditProfileActivity.Type", EditType.InviteCode.ordinal)
            intent.putExtra("EditProfileActivity.InviteCode", inviteCode)
            return intent
        }

        fun createGroupIntent(context: Context, group: ProfileByGroups.Group, cars: List<Car>?, cities: List<City>?): Intent {
            val intent = Intent(context, EditProfileActivity::class.java)
            intent.putExtra("EditProfileActivity.Type", EditType.Group.ordinal)
            // The group goes in as a Parcelable. onCreate reads it back as a Parcelable and casts
            // it to ProfileByGroups.Group.
            intent.putExtra("EditProfileActivity.Group", group)
            // Each list is copied into an ArrayList, which onCreate reads back with
            // getParcelableArrayListExtra. A null list is stored as a null extra.
            intent.putExtra("EditProfileActivity.Cars", cars?.let { ArrayList(it) })
            intent.putExtra("EditProfileActivity.Cities", cities?.let { ArrayList(it) })
            return intent
        }
    }

    override fun createBinding() = FrameContentBinding.inflate(layoutInflater)

    override fun getContainerId(): Int {
        return (binding as FrameContentBinding).frame.id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar((binding as FrameContentBinding).contentBinding.toolbar, true)

        // An intent built without a factory has no type, so it falls back to -1. That matches no
        // branch, and the activity shows only its toolbar.
        val editType = intent.getIntExtra("EditProfileActivity.Type", -1)
        when (editType) {
            EditType.Phone.ordinal -> showPhoneScreen(intent.getStringExtra("EditProfileActivity.Phone"))
            // If the verified flag is missing, it reads as false, meaning unconfirmed.
            EditType.Email.ordinal -> showEmailScreen(intent.getStringExtra("EditProfileActivity.Email"), intent.getBooleanExtra("EditProfileActivity.EmailVerified", false))
            // The safe cast gives null when the extra is missing or of another type.
            // showGroupScreen then returns without showing anything.
            EditType.Group.ordinal -> showGroupScreen(intent.getParcelableExtra<Parcelable>("EditProfileActivity.Group") as? ProfileByGroups.Group,
                intent.getParcelableArrayListExtra("EditProfileActivity.Cars"),
                intent.getParcelableArrayListExtra("EditProfileActivity.Cities"))
            EditType.InviteCode.ordinal -> showInviteCodeScreen(intent.getStringExtra("EditProfileActivity.InviteCode"))
        }
    }

    private fun showPhoneScreen(phone: String?) {
        setTitle(getString(R.string.profile_phone_title))
        showFragment(ProfileEditPhoneFragment.create(phone))
    }

    private fun showEmailScreen(email: String?, isConfirmed: Boolean) {
        setTitle(getString(R.string.profile_email_title))
        showFragment(ProfileEditEmailFragment.newInstance(email, isConfirmed))
    }

    private fun showInviteCodeScreen(code: String?) {
        setTitle(getString(R.string.profile_invite_code_title))
        showFragment(ProfileEditInviteCodeFragment.newInstance(code))
    }

    private fun showGroupScreen(group: ProfileByGroups.Group?, cars: ArrayList<Car>?, cities: ArrayList<City>?) {
        // With no group, neither the title nor a fragment is set.
        if (group == null) return

        // This title comes from the group's own name rather than a string resource, unlike the
        // other three screens.
        setTitle(group.name)
        showFragment(ProfileEditGroupFragment.newInstance(group, cars, cities))
    }

    override fun injectDependencies() {
        DriverApplication.getAppComponent().injectEditProfileActivity(this)
    }

    override fun onDestroy() {
        // The event is posted on every destroy, whether or not anything was edited, and before
        // super.onDestroy runs.
        eventBus.post(AccountUpdatedEvent())
        super.onDestroy()
    }
}
