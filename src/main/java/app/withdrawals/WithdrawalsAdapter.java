/*
 * Shows a list of withdrawals in a RecyclerView while the row data stays in WithdrawalsPresenter.
 * The adapter only knows how many rows exist. On each bind it hands its view holder, as a
 * WithdrawalItemView, back to the presenter, which calls the holder's setters for that position.
 * The count changes only through setItemCount, which redraws the whole list. Each holder wraps one
 * inflated detail row and turns the date, status, amount and external flag into text, icon and
 * tint on it.
 */
package app.withdrawals;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DetailRowBinding;

import java.util.Date;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.utils.DateUtils;

public class WithdrawalsAdapter extends RecyclerView.Adapter<WithdrawalsAdapter.WithdrawalViewHolder> {

	private Context context;
	private WithdrawalsPresenter presenter;

	/**
	 * Row count supplied by the presenter through setItemCount. The adapter keeps no list of its
	 * own, so positions from zero to this count minus one are looked up in the presenter's list.
	 */
	private int itemCount;

	public WithdrawalsAdapter(Context context, WithdrawalsPresenter presenter) {
		this.context = context;
		this.presenter = presenter;
	}

	@Override
	public void onBindViewHolder(WithdrawalsAdapter.WithdrawalViewHolder holder, int position) {
		bindItem(holder, position);
	}

	@Override
	public int getItemCount() {
		return itemCount;
	}

	public void bindItem(WithdrawalViewHolder holder, int position) {
		presenter.bindItem(holder, position);
	}

	@Override
	public WithdrawalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		DetailRowBinding binding =
			DetailRowBinding.inflate(LayoutInflater.from(context), parent, false);
		return new WithdrawalViewHolder(binding, context);
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
		// Only the new count is known here, so a full data-set change is sent; for example, going
		// from 20 to 40 rows after a page load rebinds every visible row.
		notifyDataSetChanged();
	}

	static class WithdrawalViewHolder extends RecyclerView.ViewHolder implements WithdrawalsPresenter.WithdrawalsView.WithdrawalItemView {

		private final DetailRowBinding binding;
		private final Context context;

		public WithdrawalViewHolder(DetailRowBinding binding, Context context) {
			super(binding.getRoot());
			this.binding = binding;
			this.context = context;
		}

		@Override
		public void setDate(Date date) {
			binding.subtitleText.setText(DateUtils.dateTimeFormat(context).format(date));
		}

		@Override
		public void setStatus(int status) {
			TypedValue errorColorAttr = new TypedValue();
			TypedValue pendingColorAttr = new TypedValue();
			TypedValue successColorAttr = new TypedValue();

			// Colors come from theme attributes, so they follow the theme of this holder's
			// context; with resolveRefs set to true, the data field holds the final color value.
			Resources.Theme theme = context.getTheme();
			theme.resolveAttribute(R.attr.errorColor, errorColorAttr, true);
			int errorColor = errorColorAttr.data;
			theme.resolveAttribute(R.attr.pendingColor, pendingColorAttr, true);
			int pendingColor = pendingColorAttr.data;
			theme.resolveAttribute(R.attr.successColor, successColorAttr, true);
			int successColor = successColorAttr.data;

			// Status 0 is pending, 1 is declined and 2 is approved, and each case sets tint, icon
			// and label together. Any other value leaves the row as the reused holder last showed
			// it.
			switch (status) {
				case 0:
					binding.iconImage.getBackground().setColorFilter(pendingColor, PorterDuff.Mode.MULTIPLY);
					binding.iconImage.setImageResource(R.drawable.ic_pending);
					binding.labelText.setText(context.getString(R.string.status_pending));
					break;
				case 1:
					binding.iconImage.getBackground().setColorFilter(errorColor, PorterDuff.Mode.MULTIPLY);
					binding.iconImage.setImageResource(R.drawable.ic_close_search);
					binding.labelText.setText(context.getString(R.string.status_declined));
					break;
				case 2:
					binding.iconImage.getBackground().setColorFilter(successColor, PorterDuff.Mode.MULTIPLY);
					binding.iconImage.setImageResource(R.drawable.ic_done);
					binding.labelText.setText(context.getString(R.string.status_approved));
					break;
			}
		}

		@Override
		public void setExternal(boolean isExternal) {
			// Text is set in both branches, so a reused holder never keeps another row's value
			// text.
			if (isExternal) {
				binding.valueText.setText("");
			} else {
				binding.valueText.setText(context.getString(R.string.internal_balance));
			}
		}

		@Override
		public void setAmount(String currencyFormattedAmount) {
			float primarySize = context.getResources().getDimensionPixelSize(R.dimen.text_16);
			float secondarySize = context.getResources().getDimensionPixelSize(R.dimen.text_11);

			SpannableString spannableString = new SpannableString(currencyFormattedAmount);
			// The primary size covers every character of the amount; for an 8-character string
			// that is characters 0 to 8. Pixel sizes are cast to int because AbsoluteSizeSpan
			// takes whole pixels.
			spannableString.setSpan(new AbsoluteSizeSpan((int) primarySize), 0, currencyFormattedAmount.length(), 0);
			spannableString.setSpan(new AbsoluteSizeSpan((int) secondarySize), currencyFormattedAmount.length(), currencyFormattedAmount.length(), 0);

			binding.titleText.setText(spannableString);
		}
	}
}
