/*
 * Turns the notification settings screen into reads and writes on the injected settings service.
 * Clicks on rows or check boxes write one value to the service, then one of three refresh methods
 * rereads the service and redraws the matching views, so the service stays the only place the
 * state is kept. The notification mode drives icon visibility and whether the position and order
 * rows are enabled. The three order flags drive four check boxes, one of which sets all three at
 * once. While those boxes are set from the model their listeners are detached, so listeners only
 * react to user changes.
 */
package settings

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.Toolbar
import app.ui.binding.SettingsListBinding
import javax.inject.Inject
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.services.IDriverSettingsService
import ua.com.soltetec.driver.utils.ThemeAttrs.resolveAttrData

class NotificationSettingsFragment : BaseSettingsFragment<SettingsListBinding>() {

    /**
     * Lateinit, so every handler that reads it fails until initViews has run the injection.
     */
    @Inject
    lateinit var settingsService: IDriverSettingsService

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SettingsListBinding = SettingsListBinding.inflate(inflater, container, false)

    override fun initViews() {
        // Fills settingsService; it has to run before onViewCreated, whose refresh calls read the
        // service.
        DriverApplication.getAppComponent().injectOrderTracker(this)
    }

    override fun getToolbar(): Toolbar = binding.toolbar.toolbar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getToolbar().setTitle(getString(R.string.toolbar_order_notification_mode))

        // Each refresh method reads only the service, so the order of these three calls does not
        // change the result.
        updateModeViews()
        updatePositionViews()
        updateOrderCheckboxes()

        // Mode rows write notificationMode and position rows write notifySectorsPointSettings;
        // each handler then refreshes only the views its value drives.
        binding.rowFour.setOnClickListener { onAllModeClick(it) }
        binding.rowFive.setOnClickListener { onForegroundModeToggle(it) }
        binding.rowSeven.setOnClickListener { onBackgroundModeToggle(it) }
        binding.rowTwo.setOnClickListener { onNeverModeClick(it) }
        binding.rowThree.setOnClickListener { onFirstPositionClick(it) }
        binding.rowSix.setOnClickListener { onLastPositionClick(it) }

        // Row clicks flip their check box; the attached check listener then does the save, so the
        // write happens in one place whether the row or the box was tapped.
        binding.rowOne.setOnClickListener { onAllRowClick(it) }
        binding.checkOne.setOnCheckedChangeListener(allOrdersListener)
        binding.rowNine.setOnClickListener { onMatchFiltersRowClick(it) }
        binding.checkNine.setOnCheckedChangeListener(matchFiltersListener)
        binding.rowTen.setOnClickListener { onNotMatchFiltersRowClick(it) }
        binding.checkTen.setOnCheckedChangeListener(notMatchFiltersListener)
        binding.rowEight.setOnClickListener { onOnTimeRowClick(it) }
        binding.checkEight.setOnCheckedChangeListener(onTimeListener)
    }

    /**
     * Built when the fragment is constructed, so the same instances can be detached and reattached
     * by updateOrderCheckboxes.
     */
    private val allOrdersListener =
        CompoundButton.OnCheckedChangeListener { button, isChecked -> onAllOrdersChanged(button, isChecked) }
    private val matchFiltersListener =
        CompoundButton.OnCheckedChangeListener { button, isChecked -> onMatchFiltersChanged(button, isChecked) }
    private val notMatchFiltersListener =
        CompoundButton.OnCheckedChangeListener { button, isChecked -> onNotMatchFiltersChanged(button, isChecked) }
    private val onTimeListener =
        CompoundButton.OnCheckedChangeListener { button, isChecked -> onOnTimeChanged(button, isChecked) }

    /**
     * Writes the checked state to all three flags. With matchFilters true, notMatchFilters false
     * and onTime true, checkOne shows unchecked; checking it stores true, true, true, and the
     * refresh then shows every box checked.
     */
    private fun onAllOrdersChanged(button: CompoundButton, checked: Boolean) {
        settingsService.setNotifySectorsOrderPointSettings(checked, checked, checked)
        updateOrderCheckboxes()
    }

    /**
     * Rereads the stored flags so only the first one changes; the other two keep their saved
     * values.
     */
    private fun onMatchFiltersChanged(button: CompoundButton, checked: Boolean) {
        val current = settingsService.notifySectorsOrderPointSettings
        settingsService.setNotifySectorsOrderPointSettings(checked, current.notMatchFilters, current.onTime)
        updateOrderCheckboxes()
    }

    private fun onNotMatchFiltersChanged(button: CompoundButton, checked: Boolean) {
        val current = settingsService.notifySectorsOrderPointSettings
        settingsService.setNotifySectorsOrderPointSettings(current.matchFilters, checked, current.onTime)
        updateOrderCheckboxes()
    }

    private fun onOnTimeChanged(button: CompoundButton, checked: Boolean) {
        val current = settingsService.notifySectorsOrderPointSettings
        settingsService.setNotifySectorsOrderPointSettings(current.matchFilters, current.notMatchFilters, checked)
        updateOrderCheckboxes()
    }

    /**
     * Setting isChecked fires allOrdersListener if it is attached, which is what saves the change.
     */
    private fun onAllRowClick(view: View) {
        binding.checkOne.isChecked = !binding.checkOne.isChecked
    }

    private fun onMatchFiltersRowClick(view: View) {
        binding.checkNine.isChecked = !binding.checkNine.isChecked
    }

    private fun onNotMatchFiltersRowClick(view: View) {
        binding.checkTen.isChecked = !binding.checkTen.isChecked
    }

    private fun onOnTimeRowClick(view: View) {
        binding.checkEight.isChecked = !binding.checkEight.isChecked
    }

    /**
     * Sets the mode outright, whatever it was before.
     */
    private fun onAllModeClick(view: View) {
        settingsService.notificationMode = IDriverSettingsService.NotificationMode.ALL
        updateModeViews()
    }

    /**
     * From BACKGROUND this yields ALL; from ALL, FOREGROUND or NEVER it yields FOREGROUND. So
     * tapping while in ALL switches to FOREGROUND only.
     */
    private fun onForegroundModeToggle(view: View) {
        settingsService.notificationMode =
            if (settingsService.notificationMode === IDriverSettingsService.NotificationMode.BACKGROUND) {
                IDriverSettingsService.NotificationMode.ALL
            } else {
                IDriverSettingsService.NotificationMode.FOREGROUND
            }
        updateModeViews()
    }

    /**
     * Mirror of onForegroundModeToggle: FOREGROUND becomes ALL, and ALL, BACKGROUND or NEVER
     * become BACKGROUND.
     */
    private fun onBackgroundModeToggle(view: View) {
        settingsService.notificationMode =
            if (settingsService.notificationMode === IDriverSettingsService.NotificationMode.FOREGROUND) {
                IDriverSettingsService.NotificationMode.ALL
            } else {
                IDriverSettingsService.NotificationMode.BACKGROUND
            }
        updateModeViews()
    }

    private fun onNeverModeClick(view: View) {
        settingsService.notificationMode = IDriverSettingsService.NotificationMode.NEVER
        updateModeViews()
    }

    /**
     * Only the position icon visibility depends on this value, so only updatePositionViews is
     * called.
     */
    private fun onFirstPositionClick(view: View) {
        settingsService.notifySectorsPointSettings = IDriverSettingsService.OrderDirection.FIRST
        updatePositionViews()
    }

    private fun onLastPositionClick(view: View) {
        settingsService.notifySectorsPointSettings = IDriverSettingsService.OrderDirection.LAST
        updatePositionViews()
    }

    /**
     * Listeners are removed while the boxes are set from the model, so programmatic changes do not
     * call setNotifySectorsOrderPointSettings again and loop.
     */
    private fun updateOrderCheckboxes() {
        // Read once before any box is touched, so all four boxes are drawn from the same snapshot.
        val current = settingsService.notifySectorsOrderPointSettings
        binding.checkOne.setOnCheckedChangeListener(null)
        binding.checkNine.setOnCheckedChangeListener(null)
        binding.checkTen.setOnCheckedChangeListener(null)
        binding.checkEight.setOnCheckedChangeListener(null)

        // True only when all three flags are true; any false flag shows it unchecked even if the
        // other two are set.
        binding.checkOne.isChecked =
            current.matchFilters && current.notMatchFilters && current.onTime
        binding.checkNine.isChecked = current.matchFilters
        binding.checkTen.isChecked = current.notMatchFilters
        binding.checkEight.isChecked = current.onTime

        // Reattached after the values are set, so later user taps reach the service again; if
        // reattaching were skipped, taps would change boxes without saving.
        binding.checkOne.setOnCheckedChangeListener(allOrdersListener)
        binding.checkNine.setOnCheckedChangeListener(matchFiltersListener)
        binding.checkTen.setOnCheckedChangeListener(notMatchFiltersListener)
        binding.checkEight.setOnCheckedChangeListener(onTimeListener)
    }

    /**
     * Redraws from the current mode alone, so calling it twice gives the same views.
     */
    private fun updateModeViews() {
        // ALL shows both iconFive and iconFour, since each of those is shown for its own mode or
        // for ALL; NEVER shows only iconSeven.
        binding.iconTwo.visibility =
            if (settingsService.notificationMode === IDriverSettingsService.NotificationMode.ALL) View.VISIBLE else View.GONE
        binding.iconFive.visibility =
            if (settingsService.notificationMode === IDriverSettingsService.NotificationMode.FOREGROUND || settingsService.notificationMode === IDriverSettingsService.NotificationMode.ALL) View.VISIBLE else View.GONE
        binding.iconFour.visibility =
            if (settingsService.notificationMode === IDriverSettingsService.NotificationMode.BACKGROUND || settingsService.notificationMode === IDriverSettingsService.NotificationMode.ALL) View.VISIBLE else View.GONE
        binding.iconSeven.visibility =
            if (settingsService.notificationMode === IDriverSettingsService.NotificationMode.NEVER) View.VISIBLE else View.GONE

        // In NEVER mode the position rows and the order rows and boxes are disabled and tinted
        // with disabled_text_color; each call reresolves the attribute through requireContext,
        // which needs the fragment attached.
        if (settingsService.notificationMode === IDriverSettingsService.NotificationMode.NEVER) {
            binding.rowThree.isEnabled = false
            binding.textThree.setTextColor(resolveAttrData(requireContext(), R.attr.disabled_text_color))
            binding.iconThree.setColorFilter(resolveAttrData(requireContext(), R.attr.disabled_text_color), PorterDuff.Mode.SRC_IN)
            binding.rowSix.isEnabled = false
            binding.textSix.setTextColor(resolveAttrData(requireContext(), R.attr.disabled_text_color))
            binding.iconSix.setColorFilter(resolveAttrData(requireContext(), R.attr.disabled_text_color), PorterDuff.Mode.SRC_IN)
            binding.rowOne.isEnabled = false
            binding.textOne.setTextColor(resolveAttrData(requireContext(), R.attr.disabled_text_color))
            binding.checkOne.isEnabled = false
            binding.rowNine.isEnabled = false
            binding.textNine.setTextColor(resolveAttrData(requireContext(), R.attr.disabled_text_color))
            binding.checkNine.isEnabled = false
            binding.rowTen.isEnabled = false
            binding.textTen.setTextColor(resolveAttrData(requireContext(), R.attr.disabled_text_color))
            binding.checkTen.isEnabled = false
            binding.rowEight.isEnabled = false
            binding.textEight.setTextColor(resolveAttrData(requireContext(), R.attr.disabled_text_color))
            binding.checkEight.isEnabled = false
        } else {
            // Any other mode restores all of them, with main_text_color for text and muted_color
            // for the position icons.
            binding.rowThree.isEnabled = true
            binding.textThree.setTextColor(resolveAttrData(requireContext(), R.attr.main_text_color))
            binding.iconThree.setColorFilter(resolveAttrData(requireContext(), R.attr.muted_color), PorterDuff.Mode.SRC_IN)
            binding.rowSix.isEnabled = true
            binding.textSix.setTextColor(resolveAttrData(requireContext(), R.attr.main_text_color))
            binding.iconSix.setColorFilter(resolveAttrData(requireContext(), R.attr.muted_color), PorterDuff.Mode.SRC_IN)
            binding.rowOne.isEnabled = true
            binding.textOne.setTextColor(resolveAttrData(requireContext(), R.attr.main_text_color))
            binding.checkOne.isEnabled = true
            binding.rowNine.isEnabled = true
            binding.textNine.setTextColor(resolveAttrData(requireContext(), R.attr.main_text_color))
            binding.checkNine.isEnabled = true
            binding.rowTen.isEnabled = true
            binding.textTen.setTextColor(resolveAttrData(requireContext(), R.attr.main_text_color))
            binding.checkTen.isEnabled = true
            binding.rowEight.isEnabled = true
            binding.textEight.setTextColor(resolveAttrData(requireContext(), R.attr.main_text_color))
            binding.checkEight.isEnabled = true
        }
    }

    /**
     * Shows one position icon at most: iconThree for FIRST, iconSix for LAST. Their tint is set
     * separately in updateModeViews, so it keeps matching the mode.
     */
    private fun updatePositionViews() {
        binding.iconThree.visibility =
            if (settingsService.notifySectorsPointSettings === IDriverSettingsService.OrderDirection.FIRST) View.VISIBLE else View.GONE
        binding.iconSix.visibility =
            if (settingsService.notifySectorsPointSettings === IDriverSettingsService.OrderDirection.LAST) View.VISIBLE else View.GONE
    }
}
