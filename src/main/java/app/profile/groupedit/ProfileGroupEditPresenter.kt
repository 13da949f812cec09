/*
 * Shows one editable profile group as view fields and saves the user's edits. bind keeps the
 * incoming group as originalGroup and builds editedGroup from it, filling each item's valueNew.
 * renderItems then asks the view for one field per item, and each field's callback writes back
 * through updateItemValue, which replaces editedGroup with a new copy. confirmChanges and
 * saveChanges compare editedGroup with originalGroup, and saveChanges validates before sending
 * either a car-group update or a plain group update. Several methods dereference editedGroup with
 * !!, so bind must run before any field callback or public call.
 */
package app.profile.groupedit

import app.ui.BasePresenter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Date
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.Color
import ua.com.soltetec.driver.core.api.DriverRequest
import ua.com.soltetec.driver.core.api.dto.ProfileByGroupsDto
import ua.com.soltetec.driver.core.models.ProfileByGroups
import ua.com.soltetec.driver.core.models.ProfileByGroups.Group.Item.ItemType
import ua.com.soltetec.driver.core.services.ProfileService
import ua.com.soltetec.driver.ui.account.profile.edit.group.model.Car
import ua.com.soltetec.driver.ui.account.profile.edit.group.model.City
import ua.com.soltetec.driver.utils.ColorMap
import ua.com.soltetec.driver.utils.StringUtils

class ProfileGroupEditPresenter(
    private val accountService: ProfileService,
    private val colorMap: ColorMap
) : BasePresenter() {

    /**
     * Each add* call passes the item id, a title and the current value, plus a callback that the
     * presenter uses to write the user's choice back into editedGroup.
     */
    interface ProfileEditView {
        fun getString(resId: Int): String
        fun showMessage(msg: String)
        fun showLoading()
        fun hideLoading()
        fun clearFields()
        fun showFieldError(id: String, error: String)
        fun showGroups(groups: ProfileByGroups)
        fun showNoChanges()
        fun showChangesDetected()

        fun addImageField(id: String, index: Int, title: String, description: String?, imageUrl: String?, onDelete: () -> Unit)
        fun addDeletableImageField(id: String, index: Int, title: String, description: String?, imageUrl: String?, onDelete: () -> Unit)
        fun addTextInput(id: String, title: String, value: String?, maxLength: Int?, type: ProfileByGroups.Group.Item.ItemType, onTextChanged: (String?) -> Unit)
        fun addCheckbox(id: String, title: String, checked: Boolean, onCheckChanged: (Boolean) -> Unit)
        fun addDropdown(id: String, title: String, items: Array<String>, value: String?, onSelectedItem: (String) -> Unit)
        fun addColorPicker(id: String, title: String, items: Array<Color>, color: Color?, onSelectedItem: (Color) -> Unit)
        fun addDateField(id: String, title: String, date: Date?, dateOnly: Boolean, onDateSelected: (Date) -> Unit)
        fun showPhoto(id: String, file: File)
    }

    /** No-op view to safely unbind when the real view is detached. */
    private class NoOpProfileEditView : ProfileEditView {
        override fun getString(resId: Int): String = ""
        override fun showMessage(msg: String) {}
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun clearFields() {}
        override fun showFieldError(id: String, error: String) {}
        override fun showGroups(groups: ProfileByGroups) {}
        override fun showNoChanges() {}
        override fun showChangesDetected() {}
        override fun addImageField(id: String, index: Int, title: String, description: String?, imageUrl: String?, onDelete: () -> Unit) {}
        override fun addDeletableImageField(id: String, index: Int, title: String, description: String?, imageUrl: String?, onDelete: () -> Unit) {}
        override fun addTextInput(id: String, title: String, value: String?, maxLength: Int?, type: ProfileByGroups.Group.Item.ItemType, onTextChanged: (String?) -> Unit) {}
        override fun addCheckbox(id: String, title: String, checked: Boolean, onCheckChanged: (Boolean) -> Unit) {}
        override fun addDropdown(id: String, title: String, items: Array<String>, value: String?, onSelectedItem: (String) -> Unit) {}
        override fun addColorPicker(id: String, title: String, items: Array<Color>, color: Color?, onSelectedItem: (Color) -> Unit) {}
        override fun addDateField(id: String, title: String, date: Date?, dateOnly: Boolean, onDateSelected: (Date) -> Unit) {}
        override fun showPhoto(id: String, file: File) {}
    }

    /**
     * Starts as the no-op view, so view calls made before bind or after unbind do nothing.
     */
    private var view: ProfileEditView = NoOpProfileEditView()
    /**
     * Kept exactly as passed to bind and never edited; it is the baseline that hasChanges compares
     * against.
     */
    private var originalGroup: ProfileByGroups.Group? = null
    /**
     * Never changed in place: updateItemValue swaps in a new copy of the group on every edit.
     */
    private var editedGroup: ProfileByGroups.Group? = null
    private var carBrands: List<Car>? = null
    private var cities: List<City>? = null
    /**
     * Set once in bind; when true, image items get the deletable field variant instead of the
     * plain one.
     */
    private var imagesOnly = false

    /**
     * Lists years from the current year down to 1950, newest first; it is built on first use and
     * then kept for the presenter's lifetime.
     */
    private val yearOptions: Array<String> by lazy {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        (1950..currentYear).reversed().map { it.toString() }.toTypedArray()
    }

    // -- Rendering --

    private fun renderItem(index: Int, item: ProfileByGroups.Group.Item) {
        // Read-only items get no field but still take up their index, so the indices given to the
        // view match positions in editedGroup.items.
        if (item.isReadonly) return

        when (item.type) {
            ItemType.IMAGE -> {
                if (imagesOnly) {
                    // The delete callback clears the value, then renders this index again from the
                    // updated group.
                    view.addDeletableImageField(item.id, index, item.name.withRequiredMark(item.isRequired), item.description, DriverRequest.ImageRef(item.valueNew).buildUrl()) {
                        updateItemValue(item.id, null)
                        renderItemAt(index)
                    }
                } else {
                    view.addImageField(item.id, index, item.name.withRequiredMark(item.isRequired), item.description, DriverRequest.ImageRef(item.valueNew).buildUrl()) {
                        updateItemValue(item.id, null)
                        renderItemAt(index)
                    }
                }
            }
            ItemType.DATE -> {
                view.addDateField(item.id, item.name.withRequiredMark(item.isRequired),
                    item.valueNew?.takeIf { ProfileByGroups.Group.Item.SERVER_DATE_FORMAT.toPattern().length == it.length }
                        ?.let { ProfileByGroups.Group.Item.SERVER_DATE_FORMAT.parse(it) },
                    dateOnly = true
                ) { date -> updateItemValue(item.id, ProfileByGroups.Group.Item.SERVER_DATE_FORMAT.format(date)) }
            }
            ItemType.TIMESTAMP -> {
                view.addDateField(item.id, item.name.withRequiredMark(item.isRequired),
                    item.valueNew?.toLongOrNull()?.let { Date(it) },
                    dateOnly = false
                ) { date -> updateItemValue(item.id, date.time.toString()) }
            }
            ItemType.BOOLEAN -> {
                view.addCheckbox(item.id, item.name.withRequiredMark(item.isRequired),
                    item.valueNew?.toIntOrNull() == 1
                ) { isChecked -> updateItemValue(item.id, if (isChecked) "1" else "0") }
            }
            ItemType.YEAR -> {
                view.addDropdown(item.id, item.name.withRequiredMark(item.isRequired),
                    yearOptions, item.valueNew
                ) { selectedYear -> updateItemValue(item.id, selectedYear) }
            }
            ItemType.CAR_BRAND -> {
                val brandNames = carBrands?.map { it.brand }?.toTypedArray() ?: emptyArray()
                view.addDropdown(item.id, item.name.withRequiredMark(item.isRequired),
                    brandNames, item.valueNew
                ) { selectedBrand ->
                    updateItemValue(item.id, selectedBrand)
                    // updateItemValue for the brand has already run, so re-rendering the model
                    // item below lists the new brand's models. The model item is looked for right
                    // after the brand, falling back to the first CAR_MODEL in the group, and its
                    // value is cleared.
                    val group = editedGroup!!
                    val modelItem = group.items.getOrNull(index + 1)?.takeIf { it.type == ItemType.CAR_MODEL }
                        ?: group.items.find { it.type == ItemType.CAR_MODEL }
                    modelItem?.let {
                        updateItemValue(it.id, null)?.let { idx -> renderItemAt(idx) }
                    }
                }
            }
            ItemType.CAR_MODEL -> {
                val group = editedGroup!!
                // Same lookup as for the brand, in reverse: the item just before is tried first,
                // then the first CAR_BRAND anywhere in the group.
                val brandItem = group.items.getOrNull(index - 1)?.takeIf { it.type == ItemType.CAR_BRAND }
                    ?: group.items.find { it.type == ItemType.CAR_BRAND }
                // When there is no brand item, no selected brand, or a brand not in carBrands, the
                // dropdown gets an empty list.
                val models = brandItem?.let {
                    val selectedBrand = it.valueNew
                    carBrands?.find { car -> car.brand == selectedBrand }?.models?.toTypedArray()
                } ?: emptyArray()
                view.addDropdown(item.id, item.name.withRequiredMark(item.isRequired),
                    models, item.valueNew
                ) { selectedModel -> updateItemValue(item.id, selectedModel) }
            }
            ItemType.CITY -> {
                val cityNames = cities?.map { it.name }?.toTypedArray() ?: emptyArray()
                // The stored value is a city id, but the dropdown shows names. An id that is not
                // found in cities is shown as the id itself, e.g. "42".
                val currentCityName = item.valueNew?.toIntOrNull()?.let { cityId ->
                    cities?.find { it.id == cityId }?.name ?: cityId.toString()
                }
                view.addDropdown(item.id, item.name.withRequiredMark(item.isRequired),
                    cityNames, currentCityName
                ) { selectedName ->
                    val city = cities!!.find { it.name == selectedName } ?: return@addDropdown
                    updateItemValue(item.id, city.id.toString())
                }
            }
            ItemType.COLOR -> {
                // Colors are stored as their numeric id and shown through colorMap.
                view.addColorPicker(item.id, item.name.withRequiredMark(item.isRequired),
                    colorMap.allColors(),
                    item.valueNew?.toIntOrNull()?.let { colorMap.colorFor(it) }
                ) { color -> updateItemValue(item.id, color.id.toString()) }
            }
            else -> {
                view.addTextInput(item.id, item.name.withRequiredMark(item.isRequired), item.valueNew, item.maxLength, item.type)
                { text -> updateItemValue(item.id, text?.trim()?.toString()?.takeIf { it.isNotEmpty() }) }
            }
        }
    }

    private fun renderItems() {
        // Clears first, so each call rebuilds the whole form rather than adding to it.
        view.clearFields()
        editedGroup?.items?.forEachIndexed { index, item -> renderItem(index, item) }
    }

    private fun renderItemAt(index: Int) {
        val group = editedGroup!!
        renderItem(index, group.items[index])
    }

    // -- Data access --

    private fun fetchGroups() {
        // Reloads the full profile, stores the converted groups in the service and shows them;
        // hideLoading runs whether or not the load succeeded.
        accountService.loadProfile { result ->
            if (result.isSuccess) {
                result.data?.let { data ->
                    val groups = (data as ProfileByGroupsDto).toModel()
                    accountService.setProfileByGroups(groups)
                    view.showGroups(groups)
                }
            }
            view.hideLoading()
        }
    }

    /** Updates an item's value immutably. Returns its index for render refresh, or null if not found. */
    private fun updateItemValue(id: String, value: String?): Int? {
        val group = editedGroup!!
        var foundIndex: Int? = null
        val newItems = group.items.mapIndexed { i, item ->
            if (item.id == id) {
                foundIndex = i
                item.copy(valueNew = value)
            } else item
        }
        editedGroup = group.copy(items = newItems)
        return foundIndex
    }

    private fun allItemsAreImages(): Boolean {
        // A null group or an empty item list both count as all images, because all returns true on
        // no elements.
        return editedGroup?.items?.all { it.type == ItemType.IMAGE } ?: true
    }

    private fun String.withRequiredMark(isRequired: Boolean): String {
        return if (isRequired) "$this *" else this
    }

    /** Validates email format on all items with email type. */
    private fun validateEmails(group: ProfileByGroups.Group): Boolean {
        var valid = true
        for (item in group.items) {
            // Null values are skipped, so an empty optional email field passes.
            if (item.valueNew != null && item.type == ItemType.EMAIL) {
                if (!StringUtils.isValidEmail(item.valueNew)) {
                    view.showFieldError(item.id, view.getString(R.string.error_wrong_email))
                    valid = false
                }
            }
        }
        return valid
    }

    /** Validates that all required items have values. Returns false if any are missing. */
    private fun validateRequired(group: ProfileByGroups.Group): Boolean {
        var valid = true
        for (item in group.items) {
            // Only null counts as missing; text inputs map blank text to null, so spaces alone
            // fail here.
            if (item.isRequired && item.valueNew == null) {
                view.showFieldError(item.id, view.getString(R.string.required_field_missed))
                valid = false
            }
        }
        return valid
    }

    /**
     * Items are compared position by position; editedGroup comes from a map over the same items,
     * so both lists keep the same order. Once a difference is found, the result stays true for the
     * rest of the loop.
     */
    private fun hasChanges(group: ProfileByGroups.Group, editedGroup: ProfileByGroups.Group): Boolean {
        var hasChanges = false
        group.items.forEachIndexed { i, item ->
            val editedItem = editedGroup.items[i]
            if (!hasChanges) {
                // Uses the same baseline that bind filled in, so an untouched group gives false.
                // Example: value "A" with no pending update and null valueNew gives a baseline of
                // "A"; if the user picks "B", the result is true.
                val oldValue = item.valueNew ?: (if (!item.hasUpdate) item.value else null)
                hasChanges = oldValue != editedItem.valueNew
            } else {
                hasChanges = true
            }
        }
        return hasChanges
    }

    /**
     * Copies the file through file channels; an IOException returns null, and the caller then
     * stops without uploading.
     */
    private fun copyFile(source: File, outputDir: File, destName: String): File? {
        val dest = File(outputDir, destName)
        return try {
            val src = FileInputStream(source).channel
            val dst = FileOutputStream(dest).channel
            dst.transferFrom(src, 0, src.size())
            src.close()
            dst.close()
            dest
        } catch (e: IOException) {
            null
        }
    }

    // -- Public API --

    fun uploadPhoto(path: String, filesDir: File, itemIndex: Int) {
        val original = File(path)
        if (!original.exists()) return

        val item = editedGroup!!.items[itemIndex]
        val destName = item.id + ".webp"
        val file = copyFile(original, filesDir, destName) ?: return

        view.showPhoto(item.id, file)

        accountService.uploadImage(destName, file.absolutePath, wrapCallback { result ->
            if (result.isSuccess) {
                val data = result.data ?: return@wrapCallback
                // The response is read as a map, and its "uuid" entry is turned into a string.
                val id = (data as Map<*, *>)["uuid"].toString()

                updateItemValue(item.id, id)
                renderItemAt(itemIndex)
            }
        })
    }

    /**
     * Errors from callbacks wrapped with wrapCallback end up here and are always shown as a
     * message; showError is not consulted.
     */
    override fun onErrorResource(resId: Int, showError: Boolean) {
        view.showMessage(view.getString(resId))
    }

    override fun onError(error: String, showError: Boolean) {
        view.showMessage(error)
    }

    // -- Lifecycle --

    fun bind(view: ProfileEditView, group: ProfileByGroups.Group?, carBrands: List<Car>?, cities: List<City>?): ProfileGroupEditPresenter {
        // The view, brands and cities are stored before rendering, because renderItem reads all of
        // them and imagesOnly.
        this.view = view
        this.originalGroup = group
        this.carBrands = carBrands
        this.cities = cities
        this.editedGroup = group?.let {
            it.copy(items = it.items.map { item ->
                item.copy(valueNew = item.valueNew ?: (if (!item.hasUpdate) item.value else null))
            })
        }
        this.imagesOnly = allItemsAreImages()
        renderItems()
        return this
    }

    fun unbind(view: ProfileEditView): ProfileGroupEditPresenter {
        // Clears only if the same view instance is bound, so unbinding an old view after a newer
        // bind keeps the newer one.
        if (this.view === view) {
            this.view = NoOpProfileEditView()
        }
        return this
    }

    fun confirmChanges() {
        // Only tells the view whether there is anything to save; nothing is sent.
        val group = editedGroup ?: run { view.showNoChanges(); return }
        if (!hasChanges(originalGroup!!, group)) { view.showNoChanges(); return }
        view.showChangesDetected()
    }

    companion object {
        /**
         * Group ids whose changes go through the car endpoint rather than the plain group update.
         */
        private val carSectionKeys = listOf("car-photo", "car-info", "services", "vehicle-documents")
    }

    fun saveChanges() {
        val group = editedGroup ?: run { view.showNoChanges(); return }

        // Checks run in order: required, then email, then changes. A required failure adds a
        // general message to the field errors, while an email failure only marks the fields.
        if (!validateRequired(group)) {
            view.showMessage(view.getString(R.string.fill_required))
            return
        }

        if (!validateEmails(group)) return

        if (!hasChanges(originalGroup!!, group)) { view.showNoChanges(); return }

        view.showLoading()
        val isCarSection = group.id in carSectionKeys
        // Without a car id, even a car-section group falls back to the plain group update.
        val carUuid = accountService.car?.id.orEmpty()

        if (isCarSection && carUuid.isNotEmpty()) {
            // On success the car update refreshes through fetchGroups, which then hides loading;
            // otherwise loading is hidden here.
            accountService.updateCarGroup(carUuid, group, wrapCallback { result ->
                if (result.isSuccess && result.data != null) fetchGroups() else view.hideLoading()
            })
        } else {
            // The plain update's response already carries the groups, so they are shown without a
            // second load.
            accountService.updateGroup(group, wrapCallback { result ->
                if (result.isSuccess) {
                    result.data?.let { data ->
                        val groups = (data as ProfileByGroupsDto).toModel()
                        accountService.setProfileByGroups(groups)
                        view.showGroups(groups)
                    }
                }
                view.hideLoading()
            })
        }
    }
}
