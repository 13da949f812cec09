/*
 * Renders archive orders as cards without holding any order data. It stores only a count, and each
 * bind asks ArchivePresenter to fill the holder through the ArchiveItemView interface that the
 * holder implements. A click reports the bound position back to the presenter. Row colors depend
 * on order status and use the theme accent, which is resolved once at construction.
 */
package ua.com.soltetec.driver.ui.archive;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardGuidelineBinding;

import ua.com.soltetec.countrydata.Currency;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.OrderStatus;
import ua.com.soltetec.driver.utils.PairEncoder;

public class ArchiveAdapter extends RecyclerView.Adapter {

    private ArchivePresenter presenter;
    private Context context;

    /**
     * Theme colorAccent, read once in the constructor and reused for every row.
     */
    private int accentColor;
    /**
     * Changed only by setItemCount; it starts at zero, so no rows show until the presenter reports
     * a count.
     */
    private int itemCount;

    public ArchiveAdapter(Context context, ArchivePresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        resolveColors();
    }

    private void resolveColors() {
        TypedValue accentValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorAccent, accentValue, true);
        accentColor = accentValue.data;
    }

    @Override
    public ArchiveViewHolder onCreateViewHolder(ViewGroup parent, int viewTypes) {
        CardGuidelineBinding binding =
                CardGuidelineBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ArchiveViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder(((ArchiveViewHolder) holder), position);
    }

    public void bindViewHolder(final ArchiveViewHolder holder, final int position) {
        // The presenter fills the row before the click listener is attached, and it reads its own
        // order list at this position, so that list and itemCount must agree.
        presenter.bindItem(holder, position);
        holder.binding.getRoot().setPreventCornerOverlap(false);
        // The listener captures the position at bind time. Every count change rebinds all rows
        // through notifyDataSetChanged, so the captured position is refreshed as well.
        holder.binding.getRoot().setOnClickListener(v -> presenter.onItemClick(position));
    }

    public void setItemCount(int value) {
        this.itemCount = value;
        // Rebinds every row rather than notifying an inserted range, because the adapter cannot
        // tell which rows are new.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a recycled holder only comes back for the same
        // position.
        return position;
    }

    class ArchiveViewHolder extends RecyclerView.ViewHolder
            implements ArchivePresenter.ArchiveView.ArchiveItemView {

        public final CardGuidelineBinding binding;

        ArchiveViewHolder(CardGuidelineBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void setFlagVisible(boolean visible) {
            binding.divider.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        @Override
        public void bindStatus(OrderStatus status) {
            // Active orders get the blocked icon on a star-colored circle and accent text.
            // Completed orders get the done icon on an accent circle. All other statuses get the
            // clear icon on a plain circle with secondary text color.
            if (status.isActive()) {
                binding.trailingIcon.setImageResource(R.drawable.ic_blocked);

                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.circle);
                drawable.setColorFilter(
                        ContextCompat.getColor(context, R.color.rating_star_filled), PorterDuff.Mode.SRC_ATOP);
                ViewCompat.setBackground(binding.trailingIcon, drawable);
                binding.subtitleText.setTextColor(accentColor);
            } else if (status == OrderStatus.COMPLETED) {
                binding.trailingIcon.setImageResource(R.drawable.ic_done);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.circle);
                drawable.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
                ViewCompat.setBackground(binding.trailingIcon, drawable);
                binding.subtitleText.setTextColor(accentColor);
            } else {
                binding.trailingIcon.setImageResource(R.drawable.ic_clear);
                binding.trailingIcon.setBackgroundResource(R.drawable.bg_circle);
                binding.subtitleText.setTextColor(
                        ContextCompat.getColor(context, R.color.textColorSecondary));
            }
        }

        @Override
        public void setToAddress(PairEncoder.Pair2 address) {
            // The destination goes into statusText, and only the pair's first part is shown.
            binding.statusText.setText(address.first);
        }

        @Override
        public void setFromAddress(PairEncoder.Pair2 address) {
            binding.titleText.setText(address.first);
        }

        @Override
        public void showNoDestination() {
            binding.statusText.setText(R.string.no_destination);
        }

        @Override
        public void setCostText(boolean visible, String formattedNumber, Currency currency) {
            // Only visibility depends on the flag; the text is still built, so currency must be
            // non-null even when the cost is hidden.
            binding.subtitleText.setVisibility(visible ? View.VISIBLE : View.GONE);
            String currencyName = currency.getLocalizeName(context);
            SpannableString str = new SpannableString(String.format("%s %s", formattedNumber, currencyName));
            // The currency name is the tail of the string, so the span starts at the length minus
            // the name's length. For example, 12.50 followed by a space and a three-letter name
            // makes 9 characters, and the last 3 are drawn at half size.
            str.setSpan(new RelativeSizeSpan(0.5f), str.length() - currencyName.length(), str.length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            binding.subtitleText.setText(str);
        }

        @Override
        public void setDateText(String formattedDate) {
            // The formatted date is shown in priceText.
            binding.priceText.setText(formattedDate);
        }
    }
}
