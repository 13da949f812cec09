/*
 * Shows the changes made to an order, such as price, distance, payment type, options and places 2
 * to 5, each as an old and new value, and lets the user accept or reject them. The order arrives
 * in the launching intent under "order" and goes to ConfirmOrderChangesPresenter, which then
 * drives this activity through the OrderChangesView callbacks. One MapController instance is moved
 * between a bottom container and a full-screen container, and the activity passes its lifecycle
 * events on to it. After a confirmed change a success dialog shows for two seconds, then
 * MainActivity opens with the order and this screen finishes.
 */
package ua.com.soltetec.driver.ui.confirmOrderChanges

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import app.ui.binding.ButtonRowBinding
import databinding.ConfirmOrderChangesBinding
import app.ui.binding.FrameContentBinding
import app.ui.binding.FrameTextBinding
import app.ui.binding.LinearIconBinding
import java.util.Locale
import javax.inject.Inject
import app.route.MapController
import app.route.MapRoutePresenter
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.Option
import ua.com.soltetec.driver.core.Order
import ua.com.soltetec.driver.core.PaymentType
import ua.com.soltetec.driver.core.services.IDriverSettingsService.PanelPosition
import ua.com.soltetec.driver.ui.MainActivity
import ua.com.soltetec.driver.utils.DecimalFormatter
import ua.com.soltetec.driver.utils.DimensionUtils
import ua.com.soltetec.driver.utils.DistanceFormatter
import ua.com.soltetec.driver.utils.OptionIcons
import ua.com.soltetec.driver.utils.PairEncoder.Pair2
import ua.com.soltetec.driver.utils.WindowUtils
import app.ui.BaseActivity2

class ConfirmOrderChangesActivity : BaseActivity2<ConfirmOrderChangesBinding>(), ConfirmOrderChangesPresenter.OrderChangesView {
    /**
     * Created in onCreate and then re-parented by attachMapView, never recreated, so all lifecycle
     * forwarding below acts on this one instance.
     */
    private var mapView: MapController? = null

    @Inject
    lateinit var presenter: ConfirmOrderChangesPresenter

    @Inject
    lateinit var mapViewPresenter: MapRoutePresenter
    /**
     * Held so setLoading can tell whether a progress dialog is already on screen and dismiss the
     * right one.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Held so showConfirmed can ignore repeated calls while its dialog is still showing.
     */
    private var successDialog: AlertDialog? = null
    /**
     * Starts at BOTTOM and showOrder resets it to BOTTOM; toggleMapLayout and updateOrder choose
     * where the map goes from this value.
     */
    private var mapPosition = PanelPosition.BOTTOM

    override fun injectDependencies() {
        DriverApplication.getAppComponent().injectConfirmOrderChanges(this)
    }

    override fun onBackPressed() {
        // Back only closes the full-screen map; the screen itself is not left this way
        if (binding.mapToggleLayout.visibility == View.VISIBLE) toggleMapLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, and the binding is used only after super.onCreate,
        // because Android needs window features requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Show over the lock screen, turn the screen on and keep it on
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        binding.acceptButton.setOnClickListener { presenter.confirmChanges() }
        binding.rejectButton.setOnClickListener { presenter.cancelChanges() }
        // The map view is built in code instead of inflated, so attachMapView must add it to a
        // container before it appears.
        mapView = MapController(this, null).apply { attach(mapViewPresenter, true) }
        mapView?.onCreate(savedInstanceState)
        // These buttons act on the map presenter, except the fifth, which asks the order presenter
        // to redraw the screen.
        binding.firstActionButton.setOnClickListener { mapViewPresenter.focusStart() }
        binding.secondActionButton.setOnClickListener { mapViewPresenter.focusFinish() }
        binding.thirdActionButton.setOnClickListener { mapViewPresenter.pauseTracking()}
        binding.fourthActionButton.setOnClickListener { mapViewPresenter.pause() }
        binding.fifthActionButton.setOnClickListener { presenter.refreshView() }
        binding.mapToggleButton.setOnClickListener { toggleMapLayout() }
        // Without an "order" extra the presenter is never attached, so none of the view callbacks
        // below will run.
        val bundle = intent.extras
        if (bundle != null && bundle.containsKey("order")) {
            presenter.attachView(this, intent.getSerializableExtra("order") as Order)
        }
    }

    /**
     * Reverses updateOrder: puts the map back in the bottom container and hides the full-screen
     * layout, which is also what Back does.
     */
    private fun toggleMapLayout() {
        if (mapPosition == PanelPosition.BOTTOM) {
            val container = binding.bottomMapFragmentContainer
            attachMapView(container)
        }
        binding.mapToggleLayout.visibility = View.GONE
        // Updates restart 250 ms later, not at once, after the map has moved to its new parent.
        Handler().postDelayed({ mapViewPresenter.resumeUpdates() }, 250)
    }

    private fun attachMapView(container: FrameLayout) {
        // A view can have only one parent, so it is removed from its current container before
        // addView; without this, addView would throw.
        if (mapView?.parent != null) (mapView?.parent as ViewGroup).removeView(mapView)
        // Full-screen placement gets 16 dp of bottom padding; any other container gets the map's
        // default padding.
        if (container == binding.fullScreenFragmentMapContainer) {
            mapView?.setBottomPadding(DimensionUtils.dpToPx(16))
        } else {
            mapView?.setDefaultPadding()
        }
        // Copies the container's layout params so the map takes that container's size rules.
        mapView?.layoutParams = container.layoutParams
        container.addView(mapView)
    }

    override fun onStop() {
        // Map updates stop before super.onStop; toggleMapLayout and updateOrder restart them.
        mapView?.stopUpdates()
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onDestroy() {
        // The presenter is detached first so it can't call back into views that are being torn
        // down.
        presenter.detachView()
        mapView?.release()
        mapView?.onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        mapView?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        mapView?.onLowMemory()
        super.onLowMemory()
    }

    override fun showErrorMessage(error: String?) {
        if (error != null) Snackbar.make(binding.snackbarAnchor, error, Snackbar.LENGTH_LONG).show()
    }

    override fun showMessageRes(errorMessageId: Int) {
        Snackbar.make(binding.snackbarAnchor, errorMessageId, Snackbar.LENGTH_LONG).show()
    }

    /**
     * show=true while a dialog is already showing does nothing, so repeated calls never stack
     * dialogs; show=false dismisses and clears the reference, so the next show=true builds a fresh
     * dialog.
     */
    override fun setLoading(show: Boolean) {
        if (show && (progressDialog == null || progressDialog?.isShowing == false)) {
            val newBinding = FrameTextBinding.inflate(LayoutInflater.from(this), null, false)
            val newDialog: AlertDialog = AlertDialog.Builder(this)
                .setView(newBinding.root)
                .setCancelable(false)
                .create()
            newBinding.messageText.setText(R.string.message_processing_request)
            WindowUtils.fitWindowToView(newDialog, newBinding.container)
            newDialog.show()
            progressDialog = newDialog
        } else if (!show) {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    /**
     * The order argument is not read here: the map moves into the full-screen container unless
     * mapPosition is HIDE, the full-screen layout becomes visible, and updates resume after 250
     * ms.
     */
    override fun updateOrder(order: Order?) {
        if (mapPosition != PanelPosition.HIDE) {
            val container = binding.fullScreenFragmentMapContainer
            attachMapView(container)
        }
        binding.mapToggleLayout.visibility = View.VISIBLE
        Handler().postDelayed({ mapViewPresenter.resumeUpdates() }, 250)
    }

    /**
     * Resets the map to the bottom panel and hands the order to the map presenter so it can draw
     * the route.
     */
    override fun showOrder(order: Order?) {
        mapPosition = PanelPosition.BOTTOM
        binding.orderDetailsLayout.visibility = View.VISIBLE
        val container = binding.bottomMapFragmentContainer
        attachMapView(container)
        mapViewPresenter.setOrder(order)
    }

    /**
     * Each non-empty list rebuilds its section, and an empty list hides it; the outer options
     * section is hidden only when both lists are empty.
     */
    override fun showOptions(removedOptions: List<Option>, addedOptions: List<Option>) {
        if (removedOptions.isNotEmpty()) {
            binding.removedOptionsLayout.visibility = View.VISIBLE
            // Deletes from the end down to index 1, so the view at index 0 stays; with 4 children,
            // indexes 3, 2 and 1 are removed, and with 0 or 1 child nothing is.
            for (i in binding.removedOptionsContainer.childCount - 1 downTo 1) {
                binding.removedOptionsContainer.removeViewAt(i)
            }
            for (option in removedOptions) {
                val optionBinding = LinearIconBinding.inflate(LayoutInflater.from(this))
                optionBinding.iconView.setImageResource(OptionIcons.instance.getIconResource(option.id))
                optionBinding.labelText.text = option.name
                optionBinding.labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                binding.removedOptionsContainer.addView(optionBinding.root)
            }
        } else {
            binding.removedOptionsLayout.visibility = View.GONE
        }
        if (addedOptions.isNotEmpty()) {
            binding.addedOptionsLayout.visibility = View.VISIBLE
            for (i in binding.addedOptionsContainer.childCount - 1 downTo 1) {
                binding.addedOptionsContainer.removeViewAt(i)
            }
            for (option in addedOptions) {
                val optionBinding = LinearIconBinding.inflate(LayoutInflater.from(this))
                optionBinding.iconView.setImageResource(OptionIcons.instance.getIconResource(option.id))
                optionBinding.labelText.text = option.name
                optionBinding.labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                binding.addedOptionsContainer.addView(optionBinding.root)
            }
        } else {
            binding.addedOptionsLayout.visibility = View.GONE
        }
        // A later setPhoneChanged adds its row to these same containers; a later showOptions call
        // with a non-empty list would clear that row again.
        binding.changeOptionsLayout.visibility = if (addedOptions.isEmpty() && removedOptions.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Returns at once if the success dialog is already showing, so only one delayed
     * closeAndOpenMain is scheduled per visible dialog.
     */
    override fun showConfirmed(order: Order) {
        if (successDialog?.isShowing == true) {
            return
        }
        val newBinding = FrameContentBinding.inflate(LayoutInflater.from(this), null, false)
        val newDialog: AlertDialog = AlertDialog.Builder(this)
            .setView(newBinding.root)
            .setCancelable(false)
            .create()
        newBinding.iconView.setImageResource(R.drawable.ic_baseline_check_circle_24)
        newBinding.labelText.setText(R.string.order_changed_success_title)
        WindowUtils.fitWindowToView(newDialog, newBinding.contentLayout)
        newDialog.show()
        // Uses the main looper so the delayed close runs on the UI thread two seconds after the
        // dialog appears.
        Handler(Looper.getMainLooper()).postDelayed({ closeAndOpenMain(newDialog, order) }, 2000)
        successDialog = newDialog
    }

    /**
     * The dialog can't be cancelled, so its button is the only way out, and that button also
     * finishes this activity.
     */
    override fun showErrorRes(error: Int) {
        val newBinding = ButtonRowBinding.inflate(LayoutInflater.from(this), null, false)
        val newDialog: AlertDialog = AlertDialog.Builder(this)
            .setView(newBinding.root)
            .setCancelable(false)
            .create()
        WindowUtils.fitWindowToView(newDialog, newBinding.container)
        newBinding.titleText.setText(R.string.message_order_change_error)
        newBinding.subtitleText.setText(error)
        newBinding.driverButton.setOnClickListener {
            newDialog.dismiss()
            finish()
        }
        newDialog.show()
    }

    /**
     * The section is shown only when visible is true and both payment types are non-null; any null
     * hides it.
     */
    override fun showPaymentChanged(visible: Boolean, oldPaymentMethodType: PaymentType?, newPaymentMethodType: PaymentType?) {
        if (!visible || oldPaymentMethodType == null || newPaymentMethodType == null) {
            binding.changePaymentMethod.visibility = View.GONE
        } else {
            binding.changePaymentMethod.visibility = View.VISIBLE
            // Labels are lowercased with Locale.ROOT so the result doesn't depend on the device's
            // language rules.
            binding.oldPaymentMethodText.text = getPaymentTypeLabel(oldPaymentMethodType).lowercase(Locale.ROOT)
            binding.newPaymentMethodText.text = getPaymentTypeLabel(newPaymentMethodType).lowercase(Locale.ROOT)
        }
    }

    /**
     * Both texts are set even when the section is hidden; the unit is chosen per value, so 1500
     * gets the kilometer string and 999 the meter string.
     */
    override fun showDistance(visible: Boolean, oldDistance: Long, newDistance: Long) {
        binding.changeRoadLayout.setVisibility(if (visible) View.VISIBLE else View.GONE)
        binding.oldDistanceText.text = "${DistanceFormatter.formatDistance(oldDistance)} ${getString(
            if (oldDistance >= 1000) R.string.measurement_kilometer else R.string.measurement_meter
        )}"
        binding.newDistanceText.text = "${DistanceFormatter.formatDistance(newDistance)} ${getString(
            if (newDistance >= 1000) R.string.measurement_kilometer else R.string.measurement_meter
        )}"
    }

    /**
     * A null side hides its layout and leaves its old text in place; a non-empty line2 is appended
     * after a comma, so line1 "A" with line2 "B" gives "A, B", and with an empty line2 gives "A".
     */
    override fun showPlace2(oldPlaceVM: Pair2?, newPlaceVM: Pair2?) {
        binding.place2RemovedLayout.visibility = if (oldPlaceVM == null) View.GONE else View.VISIBLE
        binding.place2AddedLayout.visibility = if (newPlaceVM == null) View.GONE else View.VISIBLE
        oldPlaceVM?.let { binding.place2RemovedText.text = if (it.line2.isNotEmpty()) "${it.line1}, ${it.line2}" else it.line1 }
        newPlaceVM?.let { binding.place2AddedText.text = if (it.line2.isNotEmpty()) "${it.line1}, ${it.line2}" else it.line1 }
    }

    /**
     * Same rules as showPlace2, applied to the place3 views.
     */
    override fun showPlace3(oldPlaceVM: Pair2?, newPlaceVM: Pair2?) {
        binding.place3RemovedLayout.visibility = if (oldPlaceVM == null) View.GONE else View.VISIBLE
        binding.place3AddedLayout.visibility = if (newPlaceVM == null) View.GONE else View.VISIBLE
        oldPlaceVM?.let { binding.place3RemovedText.text = if (it.line2.isNotEmpty()) "${it.line1}, ${it.line2}" else it.line1 }
        newPlaceVM?.let { binding.place3AddedText.text = if (it.line2.isNotEmpty()) "${it.line1}, ${it.line2}" else it.line1 }
    }

    /**
     * Same rules as showPlace2, applied to the place4 views.
     */
    override fun showPlace4(oldPlaceVM: Pair2?, newPlaceVM: Pair2?) {
        binding.place4RemovedLayout.visibility = if (oldPlaceVM == null) View.GONE else View.VISIBLE
        binding.place4AddedLayout.visibility = if (newPlaceVM == null) View.GONE else View.VISIBLE
        oldPlaceVM?.let { binding.place4RemovedText.text = if (it.line2.isNotEmpty()) "${it.line1}, ${it.line2}" else it.line1 }
        newPlaceVM?.let { binding.place4AddedText.text = if (it.line2.isNotEmpty()) "${it.line1}, ${it.line2}" else it.line1 }
    }

    /**
     * Same rules as showPlace2, applied to the place5 views.
     */
    override fun showPlace5(oldPlaceVM: Pair2?, newPlaceVM: Pair2?) {
        binding.place5RemovedLayout.visibility = if (oldPlaceVM == null) View.GONE else View.VISIBLE
        binding.place5AddedLayout.visibility = if (newPlaceVM == null) View.GONE else View.VISIBLE
        oldPlaceVM?.let { binding.place5RemovedText.text = if (it.line2.isNotEmpty()) "${it.line1}, ${it.line2}" else it.line1 }
        newPlaceVM?.let { binding.place5AddedText.text = if (it.line2.isNotEmpty()) "${it.line1}, ${it.line2}" else it.line1 }
    }

    /**
     * When visible is false the texts are left as they were and only the section is hidden.
     */
    override fun showCost(oldCost: Double, newCost: Double, currency: String, visible: Boolean) {
        if (visible) {
            binding.changePriceLayout.visibility = View.VISIBLE
            binding.oldPriceText.text = DecimalFormatter.formatTwoDecimalsWithUnit(oldCost, currency)
            binding.newPriceText.text = DecimalFormatter.formatTwoDecimalsWithUnit(newCost, currency)
        } else {
            binding.changePriceLayout.visibility = View.GONE
        }
    }

    /**
     * The label depends only on isCashless, so every non-cashless type shows as cash.
     */
    private fun getPaymentTypeLabel(paymentType: PaymentType): String {
        return if (paymentType.isCashless)
            getString(R.string.cashless)
        else
            getString(R.string.cash)
    }

    /**
     * Passes the event straight to the application's logGaEvent.
     */
    override fun trackEvent(category: String, action: String, title: String) {
        DriverApplication.getInstance().logGaEvent(category, action, title)
    }

    /**
     * Adds a row without clearing existing rows and forces the options sections visible, whatever
     * showOptions decided earlier.
     */
    override fun setPhoneChanged(added: Boolean) {
        val optionBinding = LinearIconBinding.inflate(LayoutInflater.from(this))
        optionBinding.iconView.setImageResource(R.drawable.ic_baseline_phone_24)
        optionBinding.labelText.text = getString(R.string.caller_id_change_notice)
        optionBinding.labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        if (added) {
            binding.addedOptionsContainer.addView(optionBinding.root)
            binding.addedOptionsLayout.visibility = View.VISIBLE
        } else {
            binding.removedOptionsContainer.addView(optionBinding.root)
            binding.removedOptionsLayout.visibility = View.VISIBLE
        }
        binding.changeOptionsLayout.visibility = View.VISIBLE
    }

    /**
     * Called by BaseActivity2 to create the layout binding used throughout this class.
     */
    override fun createBinding(): ConfirmOrderChangesBinding {
        return ConfirmOrderChangesBinding.inflate(layoutInflater)
    }

    /**
     * The delayed call does nothing if the activity is finishing or the dialog has already been
     * dismissed. NEW_TASK with CLEAR_TOP brings MainActivity forward with the order as its "order"
     * extra, and this screen then finishes.
     */
    private fun closeAndOpenMain(alertDialog: AlertDialog, order: Order) {
        try {
            if (!isFinishing && alertDialog.isShowing) {
                alertDialog.dismiss()
                startActivity(
                    Intent(this, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("order", order)
                )
                finish()
            }
        } catch (ex: Exception) {
        }
    }
}
