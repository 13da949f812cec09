/*
 * Row view for one tariff, created only from code through its single constructor, showing name,
 * icons, ETA, price and an expandable details block. bindTariff stores the Tariff, builds four
 * coloured detail texts from its details and ends with refreshStyle. refreshStyle recolours the
 * row from the selected flag and the tariff id and colour. setSelected and setExpandable also call
 * refreshStyle, and setDetailsExpanded shows or hides the detail texts and rotates the arrow.
 * withBonuses and withCommission are read only when details are expanded, so they must be set
 * before expanding.
 */
package ua.com.soltetec.driver.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.Tariff;
import ua.com.soltetec.driver.core.TariffDetails;
import ua.com.soltetec.driver.utils.DecimalFormatter;
import ua.com.soltetec.driver.utils.DistanceFormatter;

public class TariffView extends LinearLayout {

    private LinearLayout container;
    private ImageView iconImage;
    private ImageView typeImage;
    private TextView nameText;
    private TextView etaText;
    private HorizontalPriceView priceView;
    private View priceRow;
    private TextView infoText;
    private TextView infoDescriptionText;
    private TextView bonusesText;
    private TextView commissionText;
    private View expandArea;
    private ImageView expandArrow;
    private View divider;

    private Tariff tariff;
    private boolean selected;
    private boolean selectable;
    private boolean expandable;
    private boolean withCommission;
    /**
     * Both flags decide whether the bonuses and commission lines appear on expand; they do not
     * change the texts.
     */
    private boolean withBonuses;

    public TariffView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.view_tariff, this);

        container = findViewById(R.id.container);
        iconImage = findViewById(R.id.iconImage);
        typeImage = findViewById(R.id.typeImage);
        nameText = findViewById(R.id.nameText);
        etaText = findViewById(R.id.etaText);
        priceRow = findViewById(R.id.priceRow);
        infoText = findViewById(R.id.infoText);
        infoDescriptionText = findViewById(R.id.infoDescriptionText);
        bonusesText = findViewById(R.id.bonusesText);
        commissionText = findViewById(R.id.commissionText);
        expandArea = findViewById(R.id.expandArea);
        expandArrow = findViewById(R.id.expandArrow);
        divider = findViewById(R.id.divider);
        priceView = findViewById(R.id.priceView);
        // bindExpandClick runs here while expandable is still false, so no expand listener exists
        // until setExpandable(true).
        priceView.setCompactSize(true);

        bindExpandClick();
    }

    private void bindExpandClick() {
        if (expandable) {
            // infoText's visibility acts as the expanded state: a GONE infoText means the next tap
            // expands.
            expandArea.setOnClickListener(v -> setDetailsExpanded(infoText.getVisibility() == GONE, true));
        }
    }

    private void refreshStyle() {
        // When not expandable, the expand area and divider keep whatever visibility they already
        // had.
        if (expandable) {
            expandArea.setVisibility(expandable ? VISIBLE : GONE);
            divider.setVisibility(VISIBLE);
        }

        if (selected) {
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white_2));
            iconImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.blue));
            typeImage.setImageResource(R.drawable.ic_modal_choice_circle);
            nameText.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
        } else {
            setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            if (tariff != null) {
                // The type icon follows the tariff id; any id other than ECO, MINIVAN or BOAT gets
                // the generic vehicle icon. With no tariff bound, the type icon and tint are left
                // unchanged.
                switch (tariff.id) {
                    case "ECO":
                        typeImage.setImageResource(R.drawable.ic_modal_type_eco);
                        break;
                    case "MINIVAN":
                        typeImage.setImageResource(R.drawable.ic_modal_type_minivan);
                        break;
                    case "BOAT":
                        typeImage.setImageResource(R.drawable.ic_modal_type_boat);
                        break;
                    default:
                        typeImage.setImageResource(R.drawable.ic_modal_type_vehicle);
                }
                // The mask drops the alpha byte, so the tint is always opaque; e.g. 0x80FF8800
                // gives "#FF8800".
                iconImage.setColorFilter(Color.parseColor(String.format("#%06X", 0xFFFFFF & tariff.color)));
            }
            TypedValue outValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.textColorPrimary, outValue, true);
            TypedArray arr =
                    getContext().obtainStyledAttributes(outValue.data, new int[]{android.R.attr.textColorPrimary});
            // If the color can't be read, the default -1 is opaque white.
            int primaryTextColor = arr.getColor(0, -1);
            nameText.setTextColor(primaryTextColor);
        }
    }

    public void setPrice(double amount, double min, boolean isOnACall) {
        priceView.setPrices(amount, min);
        priceView.setIsMinPrice(isOnACall);
    }

    public void bindTariff(Tariff data, String currency) {
        tariff = data;
        nameText.setText(tariff.name);

        int straightColor = ContextCompat.getColor(getContext(), R.color.black_2);
        int background = ContextCompat.getColor(getContext(), R.color.blue);

        String infoPrefix = getContext().getString(R.string.tariff_info);
        String infoDescription = getContext().getString(R.string.tariff_info_description);
        String bonusesTitle = getContext().getString(R.string.tariff_bonuses);
        String commissionTitle = getContext().getString(R.string.tariff_commission);

        TariffDetails details = data.details;
        priceView.setCurrency(currency);
        // The base distance is multiplied by 1000.0 before DistanceFormatter converts and formats
        // it, while the per-distance costs go through fromDisplayUnits. The nine arguments must
        // keep the order the tariff_raw_info template expects.
        String infoString = String.format(getContext().getString(R.string.tariff_raw_info),
                DecimalFormatter.formatTwoDecimals(details.costBase),
                currency,
                DistanceFormatter.decimalFormat.format(DistanceFormatter.toDisplayUnits(details.distanceBase * 1000.0)),
                DecimalFormatter.formatTwoDecimals(DistanceFormatter.fromDisplayUnits(details.costPerDistance)),
                currency,
                DecimalFormatter.formatTwoDecimals(DistanceFormatter.fromDisplayUnits(details.costPerDistanceSuburb)),
                currency,
                DecimalFormatter.formatTwoDecimals(details.costPerMinute),
                currency);

        // Only a positive bonus uses the numeric template; zero or a negative value shows the
        // no-bonus text.
        String bonusesString = details.bonus > 0
                ? String.format(getContext().getString(R.string.tariff_bonuses_positive), details.bonus)
                : getContext().getString(R.string.tariff_bonuses_no);
        String commissionString = String.format(
                getContext().getString(R.string.tariff_commission_value), details.commission);

        SpannableString infoValue = new SpannableString(infoPrefix + " " + infoString);
        // Each span starts at the title's length, so it covers the separating space and the value,
        // while the title keeps the default text color; e.g. a 9-character title plus " 5" colours
        // indices 9 to 11. Info and description use black_2; bonuses and commission use blue.
        infoValue.setSpan(
                new ForegroundColorSpan(straightColor),
                infoPrefix.length(),
                infoValue.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString infoDescriptionValue = new SpannableString(infoDescription + " " + data.description);
        infoDescriptionValue.setSpan(
                new ForegroundColorSpan(straightColor),
                infoDescription.length(),
                infoDescriptionValue.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString bonusesValue = new SpannableString(bonusesTitle + " " + bonusesString);
        bonusesValue.setSpan(
                new ForegroundColorSpan(background),
                bonusesTitle.length(),
                bonusesValue.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString commissionValue = new SpannableString(commissionTitle + " " + commissionString);
        commissionValue.setSpan(
                new ForegroundColorSpan(background),
                commissionTitle.length(),
                commissionValue.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // SpannableString resolves to the Spannable overloads, so the colouring spans are kept.
        setTariffInfo(infoValue);
        setTariffInfoDescription(infoDescriptionValue);
        setTariffBonuses(bonusesValue);
        setTariffCommission(commissionValue);

        // Called last so the row style reflects the newly stored tariff's id and colour.
        refreshStyle();
    }

    public void setDetailsExpanded(boolean expand, boolean animate) {
        if (expand) {
            infoText.setVisibility(VISIBLE);
            infoDescriptionText.setVisibility(VISIBLE);
            bonusesText.setVisibility(withBonuses ? VISIBLE : GONE);
            commissionText.setVisibility(withCommission ? VISIBLE : GONE);
        } else {
            infoText.setVisibility(GONE);
            infoDescriptionText.setVisibility(GONE);
            bonusesText.setVisibility(GONE);
            commissionText.setVisibility(GONE);
        }

        // The arrow turns 0 to 180 degrees on expand and back on collapse, about its centre.
        // Duration 0 applies the end angle at once, and fillAfter keeps it after the animation
        // ends.
        Animation an = new RotateAnimation(
                expand ? 0 : 180, expand ? 180 : 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        if (animate) an.setDuration(250);
        else an.setDuration(0);
        an.setFillAfter(true);
        an.setFillEnabled(true);
        expandArrow.startAnimation(an);
    }

    /**
     * Returns this view's own flag, not View's built-in selected state.
     */
    public boolean isSelected() {
        return selected;
    }

    public Tariff getTariff() {
        return tariff;
    }

    public double getTips() {
        return priceView.getTips();
    }

    @Override
    public void setClickable(boolean clickable) {
        // Enables or disables the inner container along with the view's own clickability.
        container.setEnabled(clickable);

        super.setClickable(clickable);
    }

    public void setEta(int eta) {
        if (eta > 0) {
            // Integer division by 60, with 0 raised to 1: 45 shows 1, 150 shows 2. A value of zero
            // or less shows the on-a-call text instead.
            eta /= 60;
            etaText.setText(String.format(
                    getContext().getString(R.string.App_TariffEta),
                    eta == 0 ? 1 : eta));
            etaText.setVisibility(VISIBLE);
        } else {
            etaText.setText(getContext().getString(R.string.App_OnACall));
            etaText.setVisibility(VISIBLE);
        }
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
        // Binds the expand listener and restyles; setting false again leaves any listener bound
        // earlier in place.
        bindExpandClick();
        refreshStyle();
    }

    public void setPriceVisible(boolean visible) {
        priceRow.setVisibility(visible ? VISIBLE : GONE);
        priceView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setSelected(boolean selected) {
        // Stores the flag and restyles without calling super, so View's own selected state is not
        // changed.
        this.selected = selected;
        refreshStyle();
    }

    public void setTariffBonuses(Spannable value) {
        bonusesText.setText(value);
    }

    public void setTariffCommission(Spannable value) {
        commissionText.setText(value);
    }

    public void setTariffInfo(String value) {
        infoText.setText(value);
    }

    public void setTariffInfoDescription(String value) {
        infoDescriptionText.setText(value);
    }

    public void setWithBonuses(boolean withBonuses) {
        this.withBonuses = withBonuses;
    }

    public void setWithCommission(boolean withCommission) {
        this.withCommission = withCommission;
    }

    public void setTariffInfo(Spannable value) {
        infoText.setText(value);
    }

    public void setTariffInfoDescription(Spannable value) {
        infoDescriptionText.setText(value);
    }



}
