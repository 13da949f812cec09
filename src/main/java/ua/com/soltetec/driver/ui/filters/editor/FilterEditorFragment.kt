/*
 * Edits one order filter: presenter state arrives through the FilterEditorView callbacks and is
 * drawn here, and every user gesture is sent back to FilterEditorPresenter, which holds the
 * values. Each numeric criterion (radius, cost per distance, minimum cost, route length, client
 * rating, arrival radius) pairs a toggle, a seek bar and plus/minus buttons that work on tap and
 * on hold. Chip lists for payment types, tariffs, arrival sectors and ignored sectors are rebuilt
 * on every update and report back by list index. The map view gets the host lifecycle forwarded
 * and starts the presenter once it is ready. The fragment must be hosted by FilterEditorActivity
 * and ends by setting that activity's result.
 */
package ua.com.soltetec.driver.ui.filters.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.core.widget.TextViewCompat
import app.ui.BaseFragment
import app.ui.binding.FilterEditorBinding
import extensions.onProgressChanged
import com.google.android.gms.maps.model.LatLngBounds
import javax.inject.Inject
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.Place
import ua.com.soltetec.driver.core.api.dto.FilterDto
import ua.com.soltetec.driver.core.api.dto.LatLngDto
import ua.com.soltetec.driver.ui.filters.editor.FilterEditorPresenter.FilterEditorView
import ua.com.soltetec.driver.ui.filters.editor.arrival.FiltersArrivalActivity
import ua.com.soltetec.driver.ui.view.CheckStateListener as OnCheckStateChangeListener
import ua.com.soltetec.driver.ui.view.RobotoChip
import ua.com.soltetec.driver.utils.ThemeAttrs
import ua.com.soltetec.driver.utils.DimensionUtils
import ua.com.soltetec.driver.utils.formatWithUnitPrefix
import ua.com.soltetec.driver.utils.setRepeatListener
import ua.com.soltetec.driver.utils.showToastMessage
import ua.com.soltetec.driver.utils.showToastResource
import java.util.Locale

class FilterEditorFragment : BaseFragment<FilterEditorBinding>(), FilterEditorView {

    /**
     * Filled through the app component in initViews. Because it is lateinit, any access before
     * that injection throws, so every listener and view callback in this class relies on the
     * injection having run first.
     */
    @Inject
    lateinit var presenter: FilterEditorPresenter

    /**
     * Host activity, cast in onAttach. It is used for the toolbar, hiding the keyboard, building
     * the delete dialog, starting the arrival picker and returning the final result.
     */
    private lateinit var activity: FilterEditorActivity

    /**
     * Kept so onDestroyView can dismiss a delete confirmation that is still open when the view
     * goes away.
     */
    private var deleteDialog: AlertDialog? = null

    /**
     * Ties the arrival picker's result to this fragment in onActivityResult; results with any
     * other request code are passed to the superclass.
     */
    private val arrivalRequestCode = 3334

    /**
     * One flag per seek bar. While a flag is false, that bar's progress callback is dropped, so
     * only user drags reach the presenter. Each matching set* view method clears its flag before
     * writing and restores it at the end; the flags have no effect on the toggles or the
     * plus/minus buttons.
     */
    private var radiusListenerEnabled = true
    private var priceListenerEnabled = true
    private var minPriceListenerEnabled = true
    private var routeLengthListenerEnabled = true
    private var clientRatingListenerEnabled = true
    private var arrivalListenerEnabled = true

    /**
     * Creates the "All sectors" item shown above the sector chips
     */
    private fun createAllSectorsView(): TextView {
        // A new view is built on every call because each sector container needs its own child and
        // both containers are emptied before they are rebuilt.
        return TextView(requireContext()).apply {
            // The one resolved theme colour tints both the leading icon and the text, so the row
            // matches the arrival-sector colour used on the map.
            val iconColor = ThemeAttrs.resolveAttrData(requireContext(), R.attr.colorRoutes)
            val margins = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DimensionUtils.dp(40)
            )
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_routes_24dp, 0, 0, 0)
            TextViewCompat.setCompoundDrawableTintList(
                this,
                ColorStateList.valueOf(iconColor)
            )
            compoundDrawablePadding = DimensionUtils.dp(8)
            gravity = Gravity.CENTER_VERTICAL
            text = getString(R.string.fil_sectors_allsectors)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            background = ThemeAttrs.resolveAttrDrawable(requireContext(), R.attr.selectableItemBackground)
            setTextColor(iconColor)
            // The margin is set on the params object, which only takes effect when it is assigned
            // as layoutParams on the next line.
            margins.topMargin = DimensionUtils.dp(8)
            layoutParams = margins
        }
    }

    companion object {
        /**
         * The two argument keys must match the ones read back in onViewCreated. filterDto may be
         * null here, but onViewCreated casts it to a non-null FilterDto, so a null filter makes
         * that cast throw.
         */
        fun newInstance(filterDto: FilterDto?, isNew: Boolean): FilterEditorFragment {
            return FilterEditorFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("filter_key", filterDto)
                    putBoolean("createnewfilter", isNew)
                }
            }
        }
    }

    /* ******************************** RADIUS ************************************************** */
    /**
     * Initialize SeekBar View
     */
    private fun setupRadiusSeekBar() {
        // Progress is sent as a step index, not a converted distance. The subtitle and buttons
        // change only when the presenter calls setRadius, since nothing else in this class writes
        // them.
        binding.radiusSeekBar.onProgressChanged { progress, _ ->
            if (radiusListenerEnabled)
                presenter.setRadiusByStep(progress)
        }


        // A single tap moves one step. The repeat listener on the same button forwards whatever
        // amount it supplies while the button is held.
        binding.radiusSeekBarMinus.setOnClickListener {
            presenter.decrementRadius(1)
        }
        binding.radiusSeekBarMinus.setRepeatListener {
            presenter.decrementRadius(it)
        }
        binding.radiusSeekBarAdd.setOnClickListener {
            presenter.incrementRadius(1)
        }
        binding.radiusSeekBarAdd.setRepeatListener {
            presenter.incrementRadius(it)
        }
        // Enabling or disabling the radius criterion is decided by the presenter; the toggle only
        // reports the new state.
        binding.radiusToggle.setOnCheckStateChangeListener {
            presenter.setRadiusEnabled(it)
        }
    }
    override fun setRadius(isOn: Boolean, seekProgress: Int, seekMax: Int, radius: String, enableAdd: Boolean, enableMinus: Boolean) {
        // Must be cleared before max and progress are written; lowering max can clamp progress and
        // fire the progress callback, and either write would otherwise call
        // presenter.setRadiusByStep again.
        radiusListenerEnabled = false
        // radiusListenerEnabled only silences the seek bar; it does not stop the toggle's own
        // check listener.
        binding.radiusToggle.isChecked = isOn
        binding.radiusSeekBar.max = seekMax
        binding.radiusSeekBar.progress = seekProgress
        // radius arrives already formatted and is only inserted into the string resource's
        // placeholder.
        binding.radiusToggle.subInfo = String.format(getString(R.string.up_to_few_filter), radius)
        // Whether plus and minus are enabled is decided by the presenter alone; this view never
        // compares progress with max.
        binding.radiusSeekBarAdd.isEnabled = enableAdd
        binding.radiusSeekBarMinus.isEnabled = enableMinus
        radiusListenerEnabled = true
    }




    /* ******************************** PRICE ************************************************** */
    /**
     * Initialize SeekBar View
     */
    private fun setupPriceSeekBar() {
        // Wired like the radius row, but steps go to setCostPerDistanceStep and the display is
        // redrawn only by setCostPerDistance.
        binding.priceSeekBar.onProgressChanged { progress, _ ->
            if (priceListenerEnabled)
                presenter.setCostPerDistanceStep(progress)
        }
        binding.priceSeekBarMinus.setOnClickListener {
            presenter.decreaseCostPerDistance(1)
        }
        binding.priceSeekBarMinus.setRepeatListener {
            presenter.decreaseCostPerDistance(it)
        }
        // Here the repeat listener is registered before the click listener; the order differs from
        // the other rows, but both listeners still end up on the button.
        binding.priceSeekBarAdd.setRepeatListener {
            presenter.increaseCostPerDistance(it)
        }
        binding.priceSeekBarAdd.setOnClickListener {
            presenter.increaseCostPerDistance(1)
        }
        binding.priceToggle.setOnCheckStateChangeListener {
            presenter.setCostPerDistanceEnabled(it)
        }

    }

    override fun setCostPerDistance(isOn: Boolean, seekProgress: Int, seekMax: Int, cost: Float, enableAdd: Boolean, enableMinus: Boolean, currency: Currency) {
        // Same guard as setRadius: prevents the progress writes below from echoing back into
        // presenter.setCostPerDistanceStep.
        priceListenerEnabled = false
        binding.priceToggle.isChecked = isOn
        binding.priceSeekBar.max = seekMax
        binding.priceSeekBar.progress = seekProgress
        // Unlike radius, cost arrives as a raw Float and is formatted here by formatWithUnitPrefix
        // with the currency's localized name.
        binding.priceToggle.subInfo = String.format(getString(R.string.from_few_currency),
                cost.formatWithUnitPrefix(currency.getLocalizeName(requireContext())))
        binding.priceSeekBarAdd.isEnabled = enableAdd
        binding.priceSeekBarMinus.isEnabled = enableMinus
        priceListenerEnabled = true
    }




    /* ******************************** MIN PRICE ********************************************** */
    /**
     * Initialize SeekBar View
     */
    private fun setupMinPriceSeekBar() {
        // Same wiring as the price row, reporting to the minimum-cost methods of the presenter.
        binding.minPriceSeekBar.onProgressChanged { progress, _ ->
            if (minPriceListenerEnabled)
                presenter.setMinCostStep(progress)
        }
        binding.minPriceSeekBarMinus.setOnClickListener {
            presenter.decreaseMinCost(1)
        }
        binding.minPriceSeekBarMinus.setRepeatListener {
            presenter.decreaseMinCost(it)
        }

        binding.minPriceSeekBarAdd.setOnClickListener {
            presenter.increaseMinCost(1)
        }
        binding.minPriceSeekBarAdd.setRepeatListener {
            presenter.increaseMinCost(it)
        }

        binding.minPriceToggle.setOnCheckStateChangeListener {
            presenter.setMinCostEnabled(it)
        }
    }

    override fun setMinCost(isOn: Boolean, seekProgress: Int, seekMax: Int, cost: Float, enableAdd: Boolean, enableMinus: Boolean, currency: Currency) {

        // Same guard as setRadius, here for presenter.setMinCostStep.
        minPriceListenerEnabled = false

        binding.minPriceToggle.isChecked = isOn
        binding.minPriceSeekBar.max = seekMax
        binding.minPriceSeekBar.progress = seekProgress
        // Uses the same string resource and formatting path as setCostPerDistance.
        binding.minPriceToggle.subInfo = String.format(getString(R.string.from_few_currency),
                cost.formatWithUnitPrefix(currency.getLocalizeName(requireContext())))
        binding.minPriceSeekBarAdd.isEnabled = enableAdd
        binding.minPriceSeekBarMinus.isEnabled = enableMinus
        minPriceListenerEnabled = true
    }

    /* ******************************** ROUTE LENGTH ******************************************* */
    /**
     * Initialize SeekBar View
     */
    private fun setupRouteLengthSeekBar() {
        // Wired like the radius row, reporting to the presenter's distance methods.
        binding.lengthRangeBarTo.onProgressChanged { progress, _ ->
            if (routeLengthListenerEnabled)
                presenter.setDistanceStep(progress)
        }

        binding.lengthRangeBarToMinus.setOnClickListener {
            presenter.decreaseDistance(1)
        }
        binding.lengthRangeBarToMinus.setRepeatListener {
            presenter.decreaseDistance(it)
        }
        binding.lengthRangeBarToAdd.setOnClickListener {
            presenter.increaseDistance(1)
        }
        binding.lengthRangeBarToAdd.setRepeatListener {
            presenter.increaseDistance(it)
        }

        binding.lengthRangeToggle.setOnCheckStateChangeListener {
            presenter.setDistanceEnabled(it)
        }
    }

    override fun setDistance(isOn: Boolean, seekProgress: Int, seekMax: Int, range: String, enableAdd: Boolean, enableMinus: Boolean) {
        // Same guard as setRadius, here for presenter.setDistanceStep.
        routeLengthListenerEnabled = false
        binding.lengthRangeToggle.isChecked = isOn
        binding.lengthRangeBarTo.max = seekMax
        binding.lengthRangeBarTo.progress = seekProgress
        // Shares the string resource used by setRadius and fills it with the preformatted range.
        binding.lengthRangeToggle.subInfo = String.format(getString(R.string.up_to_few_filter), range)
        binding.lengthRangeBarToAdd.isEnabled = enableAdd
        binding.lengthRangeBarToMinus.isEnabled = enableMinus
        routeLengthListenerEnabled = true
    }




    /* ******************************** CLIENT RATING ****************************************** */
    /**
     * Initialize SeekBar View
     */
    private fun setupClientRatingSeekBar() {
        // Wired like the radius row, reporting to the presenter's minimum-client-rating methods.
        binding.clientRatingSeekBar.onProgressChanged { progress, _ ->
            if (clientRatingListenerEnabled)
                presenter.setMinClientRatingStep(progress)
        }

        binding.clientRatingSeekBarMinus.setOnClickListener {
            presenter.decreaseMinClientRating(1)
        }
        binding.clientRatingSeekBarMinus.setRepeatListener {
            presenter.decreaseMinClientRating(it)
        }
        binding.clientRatingSeekBarAdd.setOnClickListener {
            presenter.increaseMinClientRating(1)
        }
        binding.clientRatingSeekBarAdd.setRepeatListener {
            presenter.increaseMinClientRating(it)
        }

        binding.clientRatingToggle.setOnCheckStateChangeListener {
            presenter.setMinClientRatingEnabled(it)
        }
    }


    override fun setMinClientRating(isOn: Boolean, seekProgress: Int, seekMax: Int, clientRating: Float, enableAdd: Boolean, enableMinus: Boolean) {
        // Same guard as setRadius, here for presenter.setMinClientRatingStep.
        clientRatingListenerEnabled = false
        binding.clientRatingToggle.isChecked = isOn
        binding.clientRatingSeekBar.max = seekMax
        binding.clientRatingSeekBar.progress = seekProgress
        // The rating Float is formatted with the device's default locale, so its decimal separator
        // follows the user's settings.
        binding.clientRatingToggle.subInfo = String.format(Locale.getDefault(), getString(R.string.from_few), clientRating)
        binding.clientRatingSeekBarAdd.isEnabled = enableAdd
        binding.clientRatingSeekBarMinus.isEnabled = enableMinus
        clientRatingListenerEnabled = true
    }




    /* ******************************** PAYMENT TYPES ****************************************** */
    private fun setupPaymentTypesSwitch() {
        // Only the payment-types criterion switch is wired here; the chips get their listeners
        // when setPaymentTypes builds them.
        binding.paymentTypesToggle.setOnCheckStateChangeListener {
            presenter.setPaymentTypesEnabled(it)
        }
    }

    /**
     * Rebuilds the whole chip row on every call. removeAllViews runs first, so repeated calls
     * replace the chips instead of appending to them.
     */
    override fun setPaymentTypes(isOn: Boolean, paymentTypesData: List<*>, checkedCount: Int) {
        binding.paymentTypesToggle.isChecked = isOn
        binding.paymentTypesToggle.subInfo = getString(R.string.fil_arrfil_selcount, checkedCount)
        binding.paymentTypesChips.removeAllViews()

        // Elements are cast to PaymentTypeData, so any other element type throws
        // ClassCastException. Each chip captures its list index, so the presenter's list must keep
        // the same order until the chip calls back.
        paymentTypesData.forEachIndexed { index, o ->

            val paymentTypeData = o as FilterEditorPresenter.PaymentTypeData

            val p = resources.getDimension(R.dimen.w_chip_vertical_padding).toInt()
            val leftPadding = resources.getDimension(R.dimen.w_horizontal_padding).toInt()
            val verticalPadding = resources.getDimension(R.dimen.w_half_vertical_padding8).toInt()


            val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(verticalPadding, verticalPadding, verticalPadding, verticalPadding)

            val paymentTypeView = RobotoChip(requireContext())
            paymentTypeView.isSingleLine = true
            paymentTypeView.layoutParams = layoutParams
            paymentTypeView.setPadding(leftPadding, p, leftPadding, p)
            // type 0 shows the cash label and 1 the cashless label; any other value falls back to
            // the generic label.
            when (paymentTypeData.type) {
                0 -> paymentTypeView.setText(R.string.cash)
                1 -> paymentTypeView.setText(R.string.cashless)
                else -> paymentTypeView.setText(R.string.payment_type_other)
            }

            // The checked state is set before the listener is attached, so this first write cannot
            // reach setPaymentTypeChecked.
            paymentTypeView.isChecked = paymentTypeData.checked
            paymentTypeView.setOnCheckStateChangeListener(object : OnCheckStateChangeListener {
                override fun onCheckStateChanged(view: View, isChecked: Boolean) {
                    presenter.setPaymentTypeChecked(index, isChecked)
                }
            })

            binding.paymentTypesChips.addView(paymentTypeView)
        }
    }

    /* ******************************** TARIFFS ************************************************ */
    override fun setPreOrders(isOn: Boolean, isVisible: Boolean) {
        // Visibility and checked state both come from the presenter; a hidden switch still keeps
        // its checked value.
        binding.preliminaryOrders.visibility = if (isVisible) View.VISIBLE else View.GONE

        // The listener is reassigned on every call, after the checked state has been written.
        binding.preliminaryOrders.isChecked = isOn
        binding.preliminaryOrders.setOnCheckStateChangeListener {
            onPreliminaryOrdersChanged(it)
        }
    }

    /**
     * Built like setPaymentTypes. Elements are cast to TariffData, and each chip reports its list
     * index to setTariffChecked.
     */
    override fun setTariffs(isOn: Boolean, tariffs: List<*>, checkedCount: Int) {
        binding.tariffsToggle.isChecked = isOn
        binding.tariffsToggle.subInfo = getString(R.string.fil_arrfil_selcount, checkedCount)
        binding.tariffsChips.removeAllViews()

        tariffs.forEachIndexed { index, o ->

            val tariffData = o as FilterEditorPresenter.TariffData

            val p = resources.getDimension(R.dimen.w_chip_vertical_padding).toInt()
            val leftPadding = resources.getDimension(R.dimen.w_horizontal_padding).toInt()
            val verticalPadding = resources.getDimension(R.dimen.w_half_vertical_padding8).toInt()


            val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(verticalPadding, verticalPadding, verticalPadding, verticalPadding)

            val tariffView = RobotoChip(requireContext())
            tariffView.isSingleLine = true
            tariffView.layoutParams = layoutParams
            tariffView.setPadding(leftPadding, p, leftPadding, p)
            // Locale.ROOT keeps upper-casing independent of the device language, so 'i' becomes
            // 'I' even under a Turkish locale. A null tariff name leaves the chip with no text.
            tariffView.text = tariffData.tariff.name?.uppercase(Locale.ROOT)

            tariffView.isChecked = tariffData.checked
            tariffView.setOnCheckStateChangeListener(object : OnCheckStateChangeListener {
                override fun onCheckStateChanged(view: View, isChecked: Boolean) {
                    presenter.setTariffChecked(index, isChecked)
                }
            })

            binding.tariffsChips.addView(tariffView)
        }
    }

    /**
     * Forwards the pre-orders switch and changes no state in this fragment.
     */
    private fun onPreliminaryOrdersChanged(isOn: Boolean) {
        presenter.setPreOrdersEnabled(isOn)
    }

    private fun setupTariffsSwitch() {
        binding.tariffsToggle.setOnCheckStateChangeListener {
            presenter.setTariffsEnabled(it)
        }
    }





    /* ******************************** SECTORS ************************************************ */
    private fun setupSectorsSwitch() {
        // This switch controls the arrival sector list through setArrivalSectorsEnabled. Ignored
        // sectors have their own toggle in setupIgnoreSectorsSwitch.
        binding.sectorsToggle.setOnCheckStateChangeListener {
            onSectorsToggled(it)
        }
    }

    private fun onSectorsToggled(isOn: Boolean) {
        presenter.setArrivalSectorsEnabled(isOn)
    }

    override fun drawSector(sector: FilterEditorPresenter.SectorData, isArrival: Boolean) {
        // Arrival sectors take the colorRoutes and colorRoutesBg theme attributes for stroke and
        // fill, and other sectors take colorG1 and colorG1Bg. A null polyline is passed as an
        // empty coordinate array rather than being skipped.
        binding.mapView.addSector(sector.polyline ?: DoubleArray(0),
            if (isArrival)
                ThemeAttrs.resolveAttrData(requireContext(), R.attr.colorRoutes)
            else
                ThemeAttrs.resolveAttrData(requireContext(), R.attr.colorG1),
            ThemeAttrs.resolveAttrData(requireContext(), if (isArrival)
                R.attr.colorRoutesBg
            else
                R.attr.colorG1Bg), sector.checked, 8F, sector.sector, sector.sectorId)

    }
    /**
     * The 'All sectors' row is added first, so each chip sits one position after its list index
     * inside the container. Callbacks use the captured list index, not the view position.
     */
    override fun setIgnoreSectors(isOn: Boolean, sectors: List<*>, checkedCount: Int) {
        binding.ignoreSectorsToggle.isChecked = isOn
        binding.ignoreSectorsToggle.subInfo = getString(R.string.fil_arrfil_selcount, checkedCount)
        binding.ignoreSectorsChips.removeAllViews()

        // Add "All Sectors" view at the top
        val allSectorsView = createAllSectorsView()
        // Tapping the row sends ignoreAllSectors; the arrival list sends activateAllSectors
        // instead.
        allSectorsView.setOnClickListener { presenter.ignoreAllSectors() }
        binding.ignoreSectorsChips.addView(allSectorsView)

        sectors.forEachIndexed { index, o ->
            val sectorData = o as FilterEditorPresenter.SectorData

            val p = resources.getDimension(R.dimen.w_chip_vertical_padding).toInt()
            val leftPadding = resources.getDimension(R.dimen.w_horizontal_padding).toInt()
            val verticalPadding = resources.getDimension(R.dimen.w_half_vertical_padding8).toInt()

            val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(verticalPadding, verticalPadding, verticalPadding, verticalPadding)

            val sectorView = RobotoChip(requireContext())
            sectorView.isSingleLine = true
            sectorView.layoutParams = layoutParams
            sectorView.setPadding(leftPadding, p, leftPadding, p)
            sectorView.text = sectorData.sector

            sectorView.isChecked = sectorData.checked
            sectorView.setOnCheckStateChangeListener(object : OnCheckStateChangeListener {
                override fun onCheckStateChanged(view: View, isChecked: Boolean) {
                    presenter.setIgnoreSectorChecked(index, isChecked)
                }
            })

            binding.ignoreSectorsChips.addView(sectorView)
        }
    }

    /**
     * Mirrors setIgnoreSectors for the arrival list. Only the container, the toggle and the
     * presenter calls differ.
     */
    override fun setArrivalSectors(isOn: Boolean, sectors: List<*>, checkedCount: Int) {
        binding.sectorsToggle.isChecked = isOn
        binding.sectorsToggle.subInfo = getString(R.string.fil_arrfil_selcount, checkedCount)
        binding.sectorsChips.removeAllViews()

        // Add "All Sectors" view at the top
        val allSectorsView = createAllSectorsView()
        allSectorsView.setOnClickListener { presenter.activateAllSectors() }
        binding.sectorsChips.addView(allSectorsView)

        sectors.forEachIndexed { index, o ->
            val sectorData = o as FilterEditorPresenter.SectorData

            val p = resources.getDimension(R.dimen.w_chip_vertical_padding).toInt()
            val leftPadding = resources.getDimension(R.dimen.w_horizontal_padding).toInt()
            val verticalPadding = resources.getDimension(R.dimen.w_half_vertical_padding8).toInt()

            val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(verticalPadding, verticalPadding, verticalPadding, verticalPadding)

            val sectorView = RobotoChip(requireContext())
            sectorView.isSingleLine = true
            sectorView.layoutParams = layoutParams
            sectorView.setPadding(leftPadding, p, leftPadding, p)
            sectorView.text = sectorData.sector

            sectorView.isChecked = sectorData.checked
            sectorView.setOnCheckStateChangeListener(object : OnCheckStateChangeListener {
                override fun onCheckStateChanged(view: View, isChecked: Boolean) {
                    presenter.setArrivalSectorChecked(index, isChecked)
                }
            })

            binding.sectorsChips.addView(sectorView)
        }
    }

    /* ******************************** IGNORED SECTORS **************************************** */
    private fun setupIgnoreSectorsSwitch() {
        // Controls the ignored-sectors criterion, separately from the arrival sectors toggle.
        binding.ignoreSectorsToggle.setOnCheckStateChangeListener {
            presenter.setIgnoreSectorsEnabled(it)
        }
    }


    /* ******************************** SUBURB ************************************************* */
    override fun setSuburb(isOn: Boolean, isWithSuburb: Boolean) {
        // All four listeners below are reassigned on every call, after the checked states have
        // been written.
        binding.suburbToggle.isChecked = isOn
        // The two options are written as complements: isWithSuburb true checks On and unchecks
        // Off, and false does the reverse.
        binding.suburbValueOn.isChecked = isWithSuburb
        binding.suburbValueOff.isChecked = !isWithSuburb

        binding.suburbToggle.setOnCheckStateChangeListener {
            presenter.setSuburbEnabled(it)
        }
        // Tapping the option row asks the presenter to show the suburb area; the map moves only
        // when the presenter calls showBounds.
        binding.suburbOptionClick.setOnClickListener {
            presenter.showSuburbBounds()
        }
        binding.suburbValueOn.setOnCheckStateChangeListener(object : OnCheckStateChangeListener {
            override fun onCheckStateChanged(view: View, isChecked: Boolean) {
                presenter.setSuburbValue(isChecked)
            }
        })
        // Off reports the negated value, so both options speak in terms of 'with suburb': checking
        // Off sends false and unchecking it sends true.
        binding.suburbValueOff.setOnCheckStateChangeListener(object : OnCheckStateChangeListener {
            override fun onCheckStateChanged(view: View, isChecked: Boolean) {
                presenter.setSuburbValue(!isChecked)
            }
        })
    }






    /* ******************************** TOOLBAR ************************************************ */
    override fun setThemeColor(color: Int) {
        // color is a colour resource id, resolved against the activity before it tints the back
        // icon.
        binding.backIcon.setColorFilter(ContextCompat.getColor(activity, color))
    }

    override fun setName(name: String) {
        binding.nameInput.setText(name)
    }

    private fun showDeleteConfirmation() {
        // Yes calls presenter.save(), and No only closes the dialog. The dialog is kept in
        // deleteDialog so onDestroyView can dismiss it.
        deleteDialog = AlertDialog.Builder(activity)
            .setTitle(R.string.delete_filter_title)
            .setMessage(R.string.delete_filter_message)
            .setPositiveButton(R.string.yes) { _, _ -> presenter.save() }
            .setNegativeButton(R.string.no, null)
            .show()
        // Focus moves from the name field to the toolbar so the text field stops holding focus
        // while the dialog is open.
        binding.nameInput.clearFocus()
        binding.toolbar.requestFocus()
    }

    private fun onSearchSubmit() {
        // Blank names become null after trimming. For example, '   ' is sent as null and '  Night
        // ' as 'Night'.
        val name = binding.nameInput.text.toString().trim()
        presenter.saveFilter(if (name.isBlank()) null else name)
    }



    /* ******************************** MAP ************************************************ */

    override fun setMapStartPosition(position: LatLngDto?) {
        // A null position leaves both the start position and the camera unchanged.
        if (position != null) {
            binding.mapView.setMapStartPosition(position)
            binding.mapView.moveCamera(position, 11)
        }
    }

    override fun setMapTheme(styleId: Int) {
        binding.mapView.setMapTheme(styleId)
    }

    override fun clearMap() {
        binding.mapView.clearMap()
    }

    override fun showBounds(bounds: LatLngBounds) {
        // The padding is read in whole pixels from a dimension resource.
        binding.mapView.moveToBounds(bounds, resources.getDimensionPixelSize(R.dimen.w_map_padding))
    }

    override fun refreshMap() {
        // This only shows the overlay. The back icon and the overlay's close button, wired in
        // onViewCreated, hide it again.
        binding.overlay.visibility = View.VISIBLE
    }





    /* ******************************** ARRIVAL ************************************************ */
    private fun setupArrivalSeekBar() {
        // Wired like the radius row, except that the toggle goes through onArrivalToggled so
        // turning it on can open the place picker.
        binding.arrivalSeekBar.onProgressChanged { progress, _ ->
            if (arrivalListenerEnabled)
                presenter.setArrivalRadiusStep(progress)
        }

        binding.arrivalSeekBarMinus.setOnClickListener {
            presenter.decreaseArrivalRadius(1)
        }
        binding.arrivalSeekBarMinus.setRepeatListener {
            presenter.decreaseArrivalRadius(it)
        }
        binding.arrivalSeekBarAdd.setOnClickListener {
            presenter.increaseArrivalRadius(1)
        }
        binding.arrivalSeekBarAdd.setRepeatListener {
            presenter.increaseArrivalRadius(it)
        }

        binding.arrivalToggle.setOnCheckStateChangeListener {
            onArrivalToggled(it)
        }
    }

    override fun setArrivalRadius(isOn: Boolean, seekProgress: Int, seekMax: Int, pointName: String?, suburbName: String?, radius: String, enableAdd: Boolean, enableMinus: Boolean) {
        // Same guard as setRadius, here for presenter.setArrivalRadiusStep.
        arrivalListenerEnabled = false
        binding.run {
            arrivalToggle.isChecked = isOn
            arrivalToggle.subInfo = String.format(getString(R.string.up_to_few_filter),  radius)

            // Null names leave the previous text on screen instead of clearing it.
            pointName?.let { arrivalPointName.text = it }
            suburbName?.let { arrivalSuburbName.text = it }

            // The seek bar is written after the toggle and the texts, still inside the
            // arrivalListenerEnabled guard.
            arrivalSeekBar.max = seekMax
            arrivalSeekBar.progress = seekProgress

            arrivalSeekBarAdd.isEnabled = enableAdd
            arrivalSeekBarMinus.isEnabled = enableMinus
        }
        arrivalListenerEnabled = true
    }

    private fun onArrivalToggled(isChecked: Boolean) {
        // The presenter is told first, then hasArrivalPlace is checked. Turning the row on with no
        // place opens the picker; if the user cancels, onActivityResult switches the row back off.
        presenter.setArrivalRadiusEnabled(isChecked)
        if (isChecked && !presenter.hasArrivalPlace()) {
            // No arrival point chosen yet, let the user pick one
            activity.hideKeyboard()
            // The keyboard is hidden with both variants, with and without the name field, before
            // the picker covers the screen.
            activity.hideKeyboard(binding.nameInput)

            val intent = Intent(activity, FiltersArrivalActivity::class.java)
            startActivityForResult(intent, arrivalRequestCode)
        }
    }

    private fun openArrivalFilter() {
        activity.hideKeyboard()
        activity.hideKeyboard(binding.nameInput)
        // Opened from the arrival button whatever the toggle state, so an existing place can be
        // replaced; the result comes back through the same request code.
        startActivityForResult(Intent(activity, FiltersArrivalActivity::class.java), arrivalRequestCode)
    }








    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FilterEditorBinding {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        return FilterEditorBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The map view needs every host lifecycle call forwarded. onCreate is forwarded from
        // onViewCreated with the saved state, and the other calls from the matching fragment
        // callbacks.
        binding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun initViews() {
        // Fills presenter through the app component; no presenter call may run before this.
        DriverApplication.getAppComponent().injectFilterEditorPresenter(this)
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forwarded here rather than in onCreate because the map view exists only after the
        // binding has been inflated.
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.setOnSectorClickListener(object : FilterSectorsMapView.OnSectorClickListener {
            override fun onSectorClick(position: Int, isArrival: Boolean) {
                // Map taps carry the sector position and which set it belongs to, so one presenter
                // call serves both sector lists.
                presenter.setSectorChecked(position, isArrival)
            }
        })
        binding.mapView.setOnMapReadyListener(object : FilterSectorsMapView.OnMapReadyListener {
            override fun onMapReady() {
                // presenter.initView is started by the map's ready callback, not directly by this
                // method.
                presenter.initView()
            }
        })

        binding.backIcon.setOnClickListener {
            binding.overlay.visibility = View.GONE
        }
        binding.overlayClose.setOnClickListener {
            binding.overlay.visibility = View.GONE
        }

        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setHasOptionsMenu(true)
        binding.deleteButton.setOnClickListener {
            showDeleteConfirmation()
        }

        binding.arrivalButton.setOnClickListener {
            openArrivalFilter()
        }
        // Any scroll hides the keyboard so it does not stay open over the controls.
        binding.scrollView.setOnScrollChangeListener { _: NestedScrollView?, _: Int, _: Int, _: Int, _: Int ->
            activity.hideKeyboard()
            activity.hideKeyboard(binding.nameInput)
        }
        binding.searchButton.setOnClickListener {
            onSearchSubmit()
        }

        // The title depends only on the createnewfilter argument; the filter itself is read below.
        if (requireArguments().getBoolean("createnewfilter")) {
            activity.supportActionBar?.setTitle(R.string.fil_newfilter)
        } else {
            activity.supportActionBar?.setTitle(R.string.fil_editorheader)
        }

        // The argument is cast to a non-null FilterDto, so this throws if newInstance was given a
        // null filter.
        val filterDto = requireArguments().getSerializable("filter_key") as FilterDto
        // bind runs before the setup calls below, so their listeners are attached only after the
        // presenter has this view and the filter.
        presenter.bind(this, filterDto)

        // Initialize all SeekBar and Toggle views
        setupRadiusSeekBar()
        setupPriceSeekBar()
        setupMinPriceSeekBar()
        setupRouteLengthSeekBar()
        setupClientRatingSeekBar()
        setupPaymentTypesSwitch()
        setupTariffsSwitch()
        setupSectorsSwitch()
        setupIgnoreSectorsSwitch()
        setupArrivalSeekBar()
    }

    override fun onDestroyView() {
        // The keyboard is hidden and any open dialog dismissed first. presenter.detach comes
        // before super, so the presenter lets go of this view while the binding still exists.
        activity.hideKeyboard()
        activity.hideKeyboard(binding.nameInput)
        deleteDialog?.dismiss()
        presenter.detach()
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast requires the host to be FilterEditorActivity; any other host throws
        // ClassCastException.
        activity = context as FilterEditorActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation is handled as a back press, and the call still falls through to the
        // superclass.
        if (item.itemId == android.R.id.home) {
            activity.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setLoading(show: Boolean) {
        // The presenter switches the progress indicator on and off; this only toggles its
        // visibility.
        binding.progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun finish(modifiedFilter: FilterDto?, deletedFilterId: String?) {
        // A modified filter takes precedence over a deleted id, and with both null the result
        // carries no extras. The result code is RESULT_OK in all three cases, so the caller tells
        // them apart by the extras.
        if (modifiedFilter != null) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("modified_filter", modifiedFilter))
        } else if (deletedFilterId != null) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("deleted_filter", deletedFilterId))
        } else
            activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun showErrorResource(error: Int) {
        // Errors are shown as toasts through the activity, either from a string resource id or
        // from ready text in showError.
        activity.showToastResource(error)
    }

    override fun showError(error: String) {
        activity.showToastMessage(error)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == arrivalRequestCode) {
            // RESULT_OK with null data is ignored. The chosen place arrives under place_key and is
            // cast to Place.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    data?.let {
                        val selectedArrivalZone = it.getSerializableExtra("place_key") as Place
                        presenter.setArrivalPlace(selectedArrivalZone)
                    }
                }
                Activity.RESULT_CANCELED -> {
                    // On cancel, the row is switched off in both the presenter and the toggle only
                    // if no place was chosen earlier, so a previously chosen place keeps the row
                    // on.
                    if (!presenter.hasArrivalPlace()) {
                        presenter.setArrivalRadiusEnabled(false)
                        binding.arrivalToggle.isChecked = false
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

}
