/*
 * Shows one profile group as a form that the presenter builds: bind hands it this view with the
 * group, cars and cities from the arguments, and the presenter answers with clearFields and add*
 * calls, each field keyed by a string id kept in its view tag. Header fields go into headerLayout
 * and photo tiles into tagsLayout. An image slot starts a crop whose request code is the slot
 * index, and onActivityResult returns the cropped path to the presenter with that index. Saving
 * and back both go through the presenter, which ends with showGroups, showNoChanges or
 * showChangesDetected.
 */
package app.profile.groupedit

import android.app.Activity
import android.content.Intent
import android.widget.FrameLayout
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.children
import base.BindingActivity
import app.ui.BaseFragment
import app.ui.binding.ScrollFlexboxBinding
import app.ui2.CheckableFieldView as CheckboxField
import app.ui.fields.ColorPickerField
import app.ui2.DatePickerFieldView as DateField
import app.ui2.ImageFieldView as DeletableImageField
import app.ui.fields.DropdownField
import app.ui2.ImageFieldView as ImageField
import app.ui2.ErrorDisplay as InputField
import app.ui.fields.TextInputField
import ua.com.soltetec.cropper.CropImage
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.Color
import ua.com.soltetec.driver.core.models.ProfileByGroups
import ua.com.soltetec.driver.ui.gallery.GalleryActivity
import ua.com.soltetec.driver.utils.ImageCropHelper
import java.io.File
import java.util.Date
import javax.inject.Inject

class ProfileEditGroupFragment : BaseFragment<ScrollFlexboxBinding>(),
    ProfileGroupEditPresenter.ProfileEditView {

    /**
     * lateinit: reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: ProfileGroupEditPresenter

    /**
     * Injection runs here; onViewCreated's bind and every click handler rely on it having happened
     * first.
     */
    override fun initViews() {
        DriverApplication.getAppComponent().injectProfileGroupEditFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The keyboard is hidden before saving so it doesn't cover any toast or error that
        // follows.
        binding.actionButton.setOnClickListener {
            (requireActivity() as? BindingActivity<*>)?.hideKeyboard()
            presenter.saveChanges()
        }

        // All three arguments may be null if the fragment was created without newInstance; cars
        // and cities are also nullable by design.
        presenter.bind(this,
            arguments?.getParcelable(GROUP_ARGS_KEY),
            arguments?.getParcelableArrayList(CARS_ARGS_KEY),
            arguments?.getParcelableArrayList(CITIES_ARGS_KEY)
        )
    }

    /**
     * Back is always consumed; the presenter decides via showNoChanges or showChangesDetected
     * whether the activity closes.
     */
    override fun handlesBack(): Boolean {
        presenter.confirmChanges()
        return true
    }

    /**
     * The request code carries the image index passed to startImageCrop, so the presenter can tell
     * which slot the cropped file belongs to.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed crops are ignored; a result with no URI path is ignored as well.
        if (resultCode != Activity.RESULT_OK) return
        // encodedPath gives the URI's path still percent-encoded; the app's private filesDir goes
        // along to the presenter with the slot index.
        CropImage.getActivityResult(data)?.uri?.encodedPath?.let {
            presenter.uploadPhoto(it, requireActivity().filesDir, requestCode)
        }
    }

    /**
     * Unbinding before the view is destroyed keeps the presenter from calling back into a detached
     * binding.
     */
    override fun onDestroyView() {
        presenter.unbind(this)
        super.onDestroyView()
    }

    override fun clearFields() {
        // Once emptied, findFieldView finds nothing, so each following add* into headerLayout
        // creates a fresh view.
        binding.headerLayout.removeAllViews()
    }

    override fun addTextInput(
        id: String,
        title: String,
        text: String?,
        length: Int?,
        type: ProfileByGroups.Group.Item.ItemType,
        onTextChanged: (String?) -> Unit
    ) {
        // Each add* method reuses the view carrying the same tag, so a repeated bind updates
        // fields in place instead of stacking duplicates; a new view is added only when none was
        // found.
        val existingField = findFieldView(id) as TextInputField?
        val inputField = existingField ?: TextInputField(requireContext())
        // The tag is the id that findFieldView, showPhoto and showFieldError look fields up by.
        inputField.tag = id
        inputField.setHint(title)
        // A null value shows as an empty field.
        inputField.setText(text.orEmpty())
        inputField.setTextChangedListener(onTextChanged)
        // A null length means no limit; Int.MAX_VALUE stands in so the same setter is always
        // called.
        inputField.setMaxLength(length ?: Int.MAX_VALUE)
        // Only the car-number field restricts characters; other ids keep whatever filter an
        // earlier call left on a reused field.
        if (id == "car-number") inputField.setAllowedCharacters("ABCDEFGHIJKLMNOPQRSTUVWXYZАБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯҐЄІЇŁŃÓŚŹŻČŠĎŤŽ0123456789")
        // E.g. a FLOAT item gets TYPE_CLASS_NUMBER with TYPE_NUMBER_FLAG_DECIMAL, so a decimal
        // point can be typed; types not listed fall back to plain text.
        inputField.setInputType(
            when (type) {
                ProfileByGroups.Group.Item.ItemType.INTEGER -> InputType.TYPE_CLASS_NUMBER
                ProfileByGroups.Group.Item.ItemType.FLOAT -> InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
                ProfileByGroups.Group.Item.ItemType.PHONE -> InputType.TYPE_CLASS_PHONE
                ProfileByGroups.Group.Item.ItemType.EMAIL -> InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
                else -> {
                    // For car-number the cap-characters flag is combined with TYPE_CLASS_TEXT.
                    if (id == "car-number") InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_CLASS_TEXT
                    else InputType.TYPE_CLASS_TEXT
                }
            }
        )
        // A new view is appended, so the order of first add* calls sets the on-screen order; a
        // reused one keeps its place.
        if (existingField == null) binding.headerLayout.addView(inputField)
    }

    /**
     * Reused by tag like the text field; title, state and listener are set again on every call.
     */
    override fun addCheckbox(id: String, title: String, isChecked: Boolean, onCheckChanged: (Boolean) -> Unit) {
        val existingField = findFieldView(id) as CheckboxField?
        val checkboxField = existingField ?: CheckboxField(requireContext())
        checkboxField.tag = id
        checkboxField.setTitle(title)
        checkboxField.setChecked(isChecked)
        checkboxField.setOnCheckListener(onCheckChanged)
        if (existingField == null) binding.headerLayout.addView(checkboxField)
    }

    /**
     * date may be null for an unset field; the listener always gets a non-null Date.
     */
    override fun addDateField(id: String, title: String, date: Date?, isOnlyDate: Boolean, onDateSelected: (Date) -> Unit) {
        val existingField = findFieldView(id) as DateField?
        val dateField = existingField ?: DateField(requireContext())
        dateField.tag = id
        dateField.setHint(title)
        dateField.setDate(date)
        // Reapplied each time, so a reused field follows the latest item's setting.
        dateField.setOnlyDate(isOnlyDate)
        dateField.setOnSelectDateListener(onDateSelected)
        if (existingField == null) binding.headerLayout.addView(dateField)
    }

    override fun addColorPicker(
        id: String,
        title: String,
        items: Array<Color>,
        selectedItem: Color?,
        onSelectedItem: (Color) -> Unit
    ) {
        // items are reset on every call, so a re-bind can change the colours on offer; a null
        // selectedItem is passed on as is.
        val existingField = findFieldView(id) as ColorPickerField?
        val colorPicker = existingField ?: ColorPickerField(requireContext())
        colorPicker.tag = id
        colorPicker.setHint(title)
        colorPicker.setItems(items)
        colorPicker.setSelectedItem(selectedItem)
        colorPicker.setOnItemClickListener(onSelectedItem)
        if (existingField == null) binding.headerLayout.addView(colorPicker)
    }

    override fun addDropdown(
        id: String,
        title: String,
        items: Array<String>,
        selectedItem: String?,
        onSelectedItem: (String) -> Unit
    ) {
        // Same scheme as addColorPicker, with plain strings as items.
        val existingField = findFieldView(id) as DropdownField?
        val dropdown = existingField ?: DropdownField(requireContext())
        dropdown.tag = id
        dropdown.setHint(title)
        dropdown.setItems(items)
        dropdown.setSelectedItem(selectedItem)
        dropdown.setOnItemClickListener(onSelectedItem)
        if (existingField == null) binding.headerLayout.addView(dropdown)
    }

    override fun addImageField(
        id: String,
        index: Int,
        title: String,
        description: String?,
        imagePath: String?,
        onDelete: () -> Unit
    ) {
        // Looked up in headerLayout, unlike the deletable photo tiles, and given neither
        // placeholder nor size.
        val existingField = findFieldView(id) as ImageField?
        val recyclerField = existingField ?: ImageField(requireContext())
        recyclerField.tag = id
        recyclerField.setTitle(title)
        recyclerField.setDescription(description)
        // A null path clears any image a reused field still shows.
        if (imagePath != null) {
            recyclerField.setImagePath(imagePath)
        } else {
            recyclerField.resetImage()
        }
        // The listeners capture this call's imagePath and index; re-adding the field replaces them
        // so a click always reflects the latest state.
        recyclerField.setOnClickListener { if (imagePath != null) showImageMenuAndGallery(title, description, imagePath, index, onDelete) else startImageCrop(index) }
        // The delete button skips that dialog and calls onDelete at once.
        recyclerField.setOnDeleteClickListener { onDelete() }
        if (existingField == null) binding.headerLayout.addView(recyclerField)
    }

    override fun addDeletableImageField(
        id: String,
        index: Int,
        title: String,
        description: String?,
        imagePath: String?,
        onDelete: () -> Unit
    ) {
        // Read up front but used only when a new tile has to be sized.
        val displaySize = (activity?.windowManager?.defaultDisplay)
        // Photo fields live in tagsLayout, not headerLayout, so they are looked up
        // there; clearFields does not remove them.
        val existingField = findPhotoView(id) as DeletableImageField?
        var recyclerField = existingField
        if (recyclerField == null) {
            recyclerField = DeletableImageField(requireContext())
        }
        recyclerField.tag = id
        recyclerField.setTitle(title)
        recyclerField.setDescription(description)
        // E.g. id "avatar" gets ic_driver_profile_face_red; each listed id has its own drawable.
        recyclerField.setPlaceholder(
            when (id) {
                "car-image-interior-front" -> R.drawable.ic_driver_profile_car_front_left_dash
                "car-image-interior-back" -> R.drawable.ic_driver_profile_car_back_dash
                "car-image-side" -> R.drawable.ic_driver_profile_car_deed_side_red
                "car-image-registration-back" -> R.drawable.ic_driver_profile_car_deed_back_red
                "car-image-registration-front" -> R.drawable.ic_driver_profile_car_deed_front_red
                "car-image-insurance" -> R.drawable.ic_driver_profile_car_insurance_doc_red
                "car-image-front" -> R.drawable.ic_driver_profile_car_front_red
                "licence" -> R.drawable.ic_driver_profile_driver_license_front_red
                "licence-back" -> R.drawable.ic_driver_profile_driver_license_back_red
                "avatar" -> R.drawable.ic_driver_profile_face_red
                // generic placeholder drawable for any other photo id
                else -> R.drawable.ic_photo_placeholder
            }
        )
        // As in addImageField, a null path clears what a reused tile shows.
        if (imagePath != null) {
            recyclerField.setImagePath(imagePath)
        } else {
            recyclerField.resetImage()
        }
        // Same tap and delete handling as addImageField.
        recyclerField.setOnClickListener { if (imagePath != null) showImageMenuAndGallery(title, description, imagePath, index, onDelete) else startImageCrop(index) }
        recyclerField.setOnDeleteClickListener { onDelete() }
        // A reused tile keeps its earlier layout params and position in the photo layout.
        if (existingField == null) {
            // Photo tiles are sized only when first created, to a square half the display width;
            // if the activity is gone no size is applied and the view keeps its default layout.
            displaySize?.let {
                recyclerField.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // E.g. on a 1080 px wide display each new tile is 540 by 540 px.
                    width = it.width / 2
                    height = it.width / 2
                }
            }
            // Appended, so tiles keep the order in which they were first created.
            binding.tagsLayout.addView(recyclerField)
        }
    }

    /**
     * An id with no matching header field is ignored through the safe call.
     */
    override fun showPhoto(id: String, file: File) {
        // Looks only in headerLayout, so a DeletableImageField in the photo layout never gets
        // the in-progress image.
        val recyclerField = findFieldView(id) as ImageField?
        recyclerField?.setImageInProgress(file)
    }

    // returns the last child carrying the given tag
    private fun findFieldView(tag: String) = binding.headerLayout.children.lastOrNull { it.tag == tag }

    /**
     * Counterpart of findFieldView for the photo tiles in tagsLayout.
     */
    private fun findPhotoView(tag: String) = binding.tagsLayout.children.lastOrNull { it.tag == tag }

    /**
     * Returns the edited profile to the caller under this extra key and closes the activity.
     */
    override fun showGroups(profileByGroups: ProfileByGroups) {
        val data = Intent()
        data.putExtra("EditProfileActivity.Result", profileByGroups)
        // The result has to be set before finish for the caller to receive it.
        requireActivity().setResult(Activity.RESULT_OK, data)
        requireActivity().finish()
    }

    override fun showMessage(msg: String) {
        val dialog = Toast.makeText(context, msg, Toast.LENGTH_LONG)
        dialog.show()
    }

    /**
     * Leaving without saving reports RESULT_CANCELED to the caller.
     */
    override fun showNoChanges() {
        // No Intent is attached, so the caller's data is null.
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }

    /**
     * The positive button has no listener, so it only dismisses the dialog and editing continues;
     * only the neutral button discards changes and closes.
     */
    override fun showChangesDetected() {
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.fr_give_permission)
            .setPositiveButton(R.string.permission_settings, null)
            .setNeutralButton(R.string.permission_deny) { dialog, which ->
                showNoChanges()
            }
            .show()
    }

    override fun showLoading() {
        // Loading shows on the save button itself, the same button whose click starts saveChanges.
        binding.actionButton.setLoading(true)
    }

    override fun hideLoading() {
        binding.actionButton.setLoading(false)
    }

    override fun showFieldError(id: String, error: String) {
        // Only InputField views can show an error; a missing id is silently ignored.
        val recyclerField = findFieldView(id) as InputField?
        recyclerField?.showError(error)
    }

    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ScrollFlexboxBinding {
        // attachToRoot is false because the fragment machinery adds the returned root to container
        // itself.
        return ScrollFlexboxBinding.inflate(layoutInflater, container, false)
    }

    /**
     * The gallery is opened with this single image, so position 0 is always the one shown.
     */
    private fun showImageMenuAndGallery(title: String, description: String?, imagePath: String, index: Int, onDelete: () -> Unit) {
        // Positive opens the gallery, negative calls onDelete as the delete button does, and
        // neutral starts a new crop for the same index.
        AlertDialog.Builder(requireActivity())
            .setTitle(title)
            .setMessage(description)
            .setPositiveButton(R.string.vh_edit_image_view) { _, _ ->
                startActivity(
                    Intent(requireContext(), GalleryActivity::class.java)
                        .putStringArrayListExtra("images", arrayListOf(imagePath))
                        .putExtra("position", 0)
                )
            }
            .setNegativeButton(R.string.vh_edit_image_delete) { _, _ ->
                onDelete()
            }
            .setNeutralButton(R.string.vh_edit_image_replace) { _, _ ->
                startImageCrop(index)
            }
            .show()
    }

    /**
     * Runs both for an empty slot and for the replace choice, so a replaced image also comes back
     * through onActivityResult.
     */
    private fun startImageCrop(index: Int) {
        // Set before each crop so the cropper builds its output URI with this file provider
        // authority.
        CropImage.customFileProvider = "ua.com.soltetec.driver.genericFileProvider"
        // The index goes in as the request code that onActivityResult hands back to the presenter.
        ImageCropHelper.createCropBuilder().start(requireActivity(), this, index)
    }

    companion object {
        /**
         * The keys are private, so arguments have to come through newInstance for onViewCreated to
         * find them.
         */
        private const val GROUP_ARGS_KEY: String = "ProfileEditPhoneFragment.GROUP_ARGS_KEY"
        private const val CARS_ARGS_KEY: String = "ProfileEditPhoneFragment.CARS_ARGS_KEY"
        private const val CITIES_ARGS_KEY: String = "ProfileEditPhoneFragment.CITIES_ARGS_KEY"

        /**
         * Arguments go into the bundle so they survive fragment re-creation; onViewCreated reads
         * them back by the same keys.
         */
        fun newInstance(
            group: ProfileByGroups.Group,
            cars: ArrayList<out Parcelable>?,
            cities: ArrayList<out Parcelable>?
        ) = ProfileEditGroupFragment().apply {
            // Null cars or cities are stored as null entries and read back as null.
            arguments = bundleOf(
                GROUP_ARGS_KEY to group,
                CARS_ARGS_KEY to cars,
                CITIES_ARGS_KEY to cities
            )
        }
    }
}
