/*
 * Adapts a count-only list of tariff cards to a RecyclerView, with the data itself kept behind
 * TariffListPresenter. The RecyclerView asks for a count, then calls onCreateViewHolder to inflate
 * an OrderCardBinding and onBindViewHolder to bind it. Binding hands the holder to
 * presenter.bindView, which fills the card through the TariffItemView setters, including setId. A
 * tap on the card content sends that stored id back to presenter.onItemClick. The adapter keeps no
 * per-row data, so the presenter must know the same rows as the count given to setCount.
 */
package orders;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.OrderCardBinding;

import java.util.Arrays;
import java.util.Locale;

import tags.OrderTags;

import ua.com.soltetec.countrydata.Currency;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.api.dto.LatLngDto;
import ua.com.soltetec.driver.utils.DecimalFormatter;
import ua.com.soltetec.driver.utils.PairEncoder;
import ua.com.soltetec.driver.utils.ThemeAttrs;

public final class TariffListAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Number of rows the RecyclerView sees; only setCount changes it, and the presenter is
     * expected to bind every position from 0 to itemCount - 1.
     */
    private int itemCount;
    private final TariffListPresenter presenter;
    // Resolved when a view holder is created; not read anywhere else.
    private int colorAttr;

    /**
     * Reads the id at click time rather than at bind time, so a recycled holder that was rebound
     * reports the tariff it shows now.
     */
    private static final void onClick(TariffListAdapter this$0, TariffViewHolder tariffViewHolder, View view) {
        this$0.presenter.onItemClick(tariffViewHolder.getTariffId());
    }

    public TariffListAdapter(Context context, TariffListPresenter presenter) {
        super();
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Causes a full rebind, since the adapter cannot tell which rows changed; call it whenever the
     * presenter's data set changes.
     */
    public final void setCount(int count) {
        this.itemCount = count;
        notifyDataSetChanged();
    }

    /**
     * Reports the row at pos as removed; pos must be below the current count.
     */
    public final void refreshItem(int pos) {
        notifyItemRemoved(pos);
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TypedValue it = new TypedValue();
        this.context.getTheme().resolveAttribute(R.attr.tariff_card_color, it, true);
        this.colorAttr = it.data;
        // The card is inflated without attaching it to the parent because the RecyclerView adds
        // the holder's view itself.
        OrderCardBinding inflate = OrderCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TariffViewHolder(inflate);
    }

    /**
     * Implements TariffItemView so the presenter can write a row without touching views; each
     * setter maps one piece of row data onto fixed views of the card binding.
     */
    public final class TariffViewHolder extends RecyclerView.ViewHolder implements TariffListPresenter.TariffItemView {
        private OrderCardBinding binding;
        /**
         * Set by the presenter during bindView through setId and read back by getId and
         * getTariffId; it stays 0 until the first bind.
         */
        private long id;

        public TariffViewHolder(OrderCardBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        public final OrderCardBinding getBinding() {
            return binding;
        }

        @Override
        public long getId() {
            return id;
        }

        public final long getTariffId() {
            return id;
        }

        @Override
        public void setId(long value) {
            id = value;
        }

        @Override
        public void setBonus(double bonus, boolean visible, Currency currency) {
            // Visibility codes are Android's View constants: 0 is VISIBLE, 8 is GONE; the text is
            // still set when hidden, so a later visible call shows current data.
            binding.footerSection.valueText.setVisibility(visible ? 0 : 8);
            binding.footerSection.valueText.setText("+" + DecimalFormatter.formatTwoDecimals(bonus));
        }

        @Override
        public void setPrice(double price) {
            // An empty unit string yields just the two-decimal number, with no currency after it.
            binding.footerSection.subtitleText.setText(DecimalFormatter.formatTwoDecimalsWithUnit(price, ""));
        }

        @Override
        public void setBadgeVisible(boolean visible) {
            binding.iconLeft.setVisibility(visible ? 0 : 8);
        }

        @Override
        public void setTags(String tariff, boolean visible, boolean isAnimal, boolean isFemale, boolean isInsured, boolean isCouriers, boolean long_trip, boolean isOperator, Double bid, boolean countFunFare, boolean isCash, boolean isCard, boolean isDelivery, String deliveryName, Currency displayCurrency) {
            // A null bid passes null through to OrderTags; otherwise it is shown as a two-decimal
            // amount with the localized currency name, so displayCurrency must be non-null
            // whenever bid is.
            OrderTags.fill(TariffListAdapter.this.context, binding.tagContainer, tariff, visible, isAnimal, isFemale, isInsured, isCouriers, long_trip, isOperator, bid == null ? null : DecimalFormatter.formatTwoDecimalsWithUnit(bid.doubleValue(), displayCurrency.getLocalizeName(TariffListAdapter.this.context)), countFunFare, isCash, deliveryName, isCard, isDelivery);
        }

        @Override
        public void setFare(double fare, Currency currency, boolean visible) {
            binding.footerSection.titleText.setVisibility(visible ? 0 : 8);
            binding.footerSection.amountText.setVisibility(visible ? 0 : 8);
            String currencyStr = currency.getLocalizeName(TariffListAdapter.this.context);
            binding.footerSection.titleText.setText(currencyStr);
            // Builds the per-distance rate label, the localized currency name, a slash and the km
            // string, for example "<currency>/<km>".
            binding.footerSection.labelText.setText(currencyStr + '/' + TariffListAdapter.this.context.getString(R.string.km));
            binding.footerSection.amountText.setText(DecimalFormatter.formatTwoDecimalsWithUnit(fare, ""));
        }

        @Override
        public void setFromAddress(boolean visible, PairEncoder.Pair2 address, String poi, LatLngDto latLng, String distance, int distanceUnitRes) {
            SpannableStringBuilder text = new SpannableStringBuilder();
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            ForegroundColorSpan grayColorSpan = new ForegroundColorSpan(ThemeAttrs.resolveAttrData(TariffListAdapter.this.context, R.attr.highlight_color));
            if (!(poi == null || poi.length() == 0)) {
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so bold covers only the POI and its
                // " · " separator, not the address appended after it.
                text.append(poi + "\u00a0\u00b7 ", boldSpan, 33);
            }
            if (address != null) {
                String line1 = address.line1;
                CharSequence charSequence = address.line2;
                if (!(charSequence == null || charSequence.length() == 0)) {
                    // Joins the lines as "line1, line2", so POI "Airport" with lines "Main St 5"
                    // and "Gate B" reads "Airport · Main St 5, Gate B".
                    line1 = line1 + ", " + address.line2;
                }
                text.append(line1);
            }
            binding.headerSection.titleText.setText(text);
            binding.headerSection.row.setEnabled(true);
            // The pickup coordinates ride on the row as its view tag, for code that reads the
            // row's tag later.
            binding.headerSection.row.setTag(latLng);
            binding.headerSection.row.setVisibility(visible ? 0 : 8);
            binding.headerSection.titleText.setVisibility(visible ? 0 : 8);
            // With a null distance the text would read "null" and the unit, but the next line
            // hides the subtitle in that case.
            binding.headerSection.subtitleText.setText(distance + ' ' + TariffListAdapter.this.context.getString(distanceUnitRes));
            binding.headerSection.subtitleText.setVisibility(distance != null ? 0 : 8);
        }

        @Override
        public void setToAddress(boolean visible, PairEncoder.Pair2 address, String poi, LatLngDto latLng, String distance, int distanceUnitRes) {
            SpannableStringBuilder text = new SpannableStringBuilder();
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            ForegroundColorSpan grayColorSpan = new ForegroundColorSpan(ThemeAttrs.resolveAttrData(TariffListAdapter.this.context, R.attr.highlight_color));
            if (!(poi == null || poi.length() == 0)) {
                text.append(poi + "\u00a0\u00b7 ", boldSpan, 33);
            }
            if (address != null) {
                String line1 = address.line1;
                CharSequence charSequence = address.line2;
                if (!(charSequence == null || charSequence.length() == 0)) {
                    line1 = line1 + ", " + address.line2;
                }
                text.append(line1);
            }
            // Unlike the pickup, the destination goes to labelText and its coordinates are tagged
            // on the arrow icon; visibility is toggled on footerRow only.
            binding.headerSection.labelText.setText(text);
            binding.headerSection.arrowIcon.setTag(latLng);
            binding.headerSection.footerRow.setVisibility(visible ? 0 : 8);
            binding.headerSection.captionText.setText(distance + ' ' + TariffListAdapter.this.context.getString(distanceUnitRes));
            binding.headerSection.captionText.setVisibility(distance != null ? 0 : 8);
        }

        @Override
        public void showEmptyAddress() {
            binding.headerSection.row.setEnabled(false);
            // Disables the pickup row and overwrites the header title; it is expected after
            // setFromAddress when the presenter has no destination to show.
            binding.headerSection.titleText.setText(R.string.no_destination);
        }

        @Override
        public void setMultiplier(boolean visible, double multiplier) {
            binding.footerSection.statusText.setVisibility(visible ? 0 : 8);
            // The multiplier is prefixed with "x" and formatted to one decimal place.
            binding.footerSection.statusText.setText("x" + DecimalFormatter.formatOneDecimalFixed(multiplier));
        }

        @Override
        public void setDimmed(boolean dimmed) {
            // Dimmed cards are drawn at half opacity; the value is set on every call, so a
            // recycled card returns to full opacity when passed false.
            binding.cardView.setAlpha(dimmed ? 0.5f : 1.0f);
        }

        @Override
        public void setTariffBadge(String tariffName, int tariffColor) {
            // Drop the alpha channel so the color parses as an opaque #RRGGBB value.
            String hexColor = String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(0xFFFFFF & tariffColor)}, 1));
            // For example, tariffColor 0x80FF5500 becomes "#FF5500" and parses back to opaque
            // 0xFFFF5500, used both as the badge tint and as its text color.
            int color = Color.parseColor(hexColor);
            binding.footerSection.dateText.setVisibility(View.VISIBLE);
            TextView textView = binding.footerSection.dateText;
            Locale locale = Locale.getDefault();
            // The badge shows only the first letter in upper case, for example "economy" gives
            // "E"; an empty tariffName throws StringIndexOutOfBoundsException at charAt(0).
            String tariffUpper = tariffName.toUpperCase(locale);
            textView.setText(String.valueOf(tariffUpper.charAt(0)));
            binding.footerSection.dateText.setBackgroundTintList(ColorStateList.valueOf(color));
            binding.footerSection.dateText.setTextColor(color);
        }

        @Override
        public void showNoPrice() {
            binding.footerSection.titleText.setVisibility(View.GONE);
            // Hides the currency title and puts the not-available text where the fare amount goes,
            // replacing what setFare wrote.
            binding.footerSection.amountText.setText(R.string.price_not_available);
        }

        @Override
        public void setCounter(boolean visible, int counter) {
            // Uses 4 (INVISIBLE) instead of GONE, so the counter keeps its space in the header
            // even when hidden.
            binding.headerSection.valueText.setVisibility(visible ? 0 : 4);
            binding.headerSection.valueText.setText(String.valueOf(counter));
        }

        @Override
        public void setIconsVisible(boolean visible) {
            binding.iconExtra.setVisibility(visible ? 0 : 8);
            binding.separator.setVisibility(visible ? 0 : 8);
        }

        @Override
        public void setSelectedVisible(boolean visible) {
            binding.footerSection.subtitleRow.setVisibility(visible ? 0 : 8);
        }

        @Override
        public void setDividersVisible(boolean visible) {
            binding.iconRight.setVisibility(visible ? 0 : 8);
            binding.divider.setVisibility(visible ? 0 : 8);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TypedValue it = new TypedValue();
        this.context.getTheme().resolveAttribute(android.R.attr.textColorPrimary, it, true);
        TariffViewHolder tariffViewHolder = (TariffViewHolder) viewHolder;
        // The presenter fills the card first, then the icon tints, corner setting and click
        // listener are applied the same way for every row.
        this.presenter.bindView(tariffViewHolder, position);
        tariffViewHolder.getBinding().iconRight.setColorFilter(ContextCompat.getColor(this.context, R.color.tariff_icon_right));
        tariffViewHolder.getBinding().iconExtra.setColorFilter(ContextCompat.getColor(this.context, R.color.tariff_icon_extra));
        tariffViewHolder.getBinding().cardView.setPreventCornerOverlap(false);
        // The listener is set on each bind and replaces the previous one on the same view.
        tariffViewHolder.getBinding().contentLayout.setOnClickListener(view -> onClick(this, tariffViewHolder, view));
    }
}
