/*
 * Adapts a list of IbanItem rows for a spinner-style widget. getView builds the collapsed row and
 * getDropDownView builds the open list. The two use different layouts, told apart by a tag string
 * on the root view. Colors are resolved once in the constructor; the setters for colors and items
 * call notifyDataSetChanged so rows are rebuilt. A click on a dropdown row is reported by position
 * through ItemClickListener, and selectedPosition picks the one highlighted dropdown row.
 */
package ua.com.soltetec.driver.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.api.dto.Iban;

public class IbanAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Resolved color applied as a tint on the check mark in the collapsed row.
	 */
	private int checkColor;
	private List<IbanItem> items = new ArrayList<>();
	private int textColor;
	/**
	 * Starts as the same color as checkColor but does not follow setCheckColor; it tints every
	 * icon while showColors is false.
	 */
	private int inactiveColor;
	/**
	 * Background of the highlighted dropdown row, read from the theme.
	 */
	private int highlightColor;
	private ItemClickListener itemClickListener;
	/**
	 * Defaults to 0, so the first row is highlighted until the caller sets a position.
	 */
	private int selectedPosition;
	private boolean showColors = true;

	public IbanAdapter(Context context) {
		this.context = context;
		inactiveColor = ContextCompat.getColor(context, R.color.payment_item_check);
		inflater = LayoutInflater.from(context);
		checkColor = ContextCompat.getColor(context, R.color.payment_item_check);
		textColor = ContextCompat.getColor(context, R.color.payment_item_text);

		TypedValue val = new TypedValue();
		Resources.Theme theme = context.getTheme();
		theme.resolveAttribute(R.attr.selected_item_background, val, true);
		// resolveAttribute with resolveRefs true follows references, so data holds the final value
		// when the attribute is a color.
		highlightColor = val.data;
	}

	/**
	 * Any item with an IBAN gets the IBAN icon, and its iconRes is ignored.
	 */
	private int getIconResource(int position) {
		IbanItem item = getItem(position);
		if (item.getIban() != null) {
			return R.drawable.ic_iban;
		}
		return item.getIconRes();
	}

	private String getLabel(int position) {
		IbanItem item = getItem(position);
		return item.label;
	}

	@Override
	public IbanItem getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids do not stay with items when the list is reordered.
		return position;
	}

	public void setShowColors(boolean showColors) {
		this.showColors = showColors;
		notifyDataSetChanged();
	}

	public void setCheckColor(int colorRes) {
		this.checkColor = ContextCompat.getColor(context, colorRes);
		notifyDataSetChanged();
	}

	/**
	 * Keeps the caller's list object itself; later changes made to it show only after another
	 * notifyDataSetChanged.
	 */
	public void setItems(List<IbanItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getDropDownView(final int position, View convertView, ViewGroup parent) {

		// A recycled view that was inflated for the collapsed layout has the other tag, so a fresh
		// dropdown row is inflated instead.
		if (convertView == null || !convertView.getTag().toString().equals("DROPDOWN")) {
			convertView = inflater.inflate(R.layout.payment_spinner_dropdown_item, parent, false);
			convertView.setTag("DROPDOWN");
		}

		View dropDownView = convertView.findViewById(R.id.wholeItemView);
		TextView label = (TextView) convertView.findViewById(R.id.cardLabelText);
		ImageView cardImage = (ImageView) convertView.findViewById(R.id.cardTypeImage);
		// The listener is set again on every bind and captures the current position, so a recycled
		// row reports its new index.
		dropDownView.setOnClickListener(v -> {
			if (itemClickListener != null)
				itemClickListener.onItemSelected(position);
		});
		label.setText(getLabel(position));

		cardImage.setVisibility(View.VISIBLE);

		// An icon color of 0 means no tint; any other value is used as a color resource id.
		if (getItem(position).getIconColor() != 0)
			cardImage.setColorFilter(ContextCompat.getColor(context, getItem(position).getIconColor()));
		else
			cardImage.clearColorFilter();

		cardImage.setImageResource(getIconResource(position));

		// Only the selected row is highlighted; other rows are reset so a recycled row does not
		// keep the highlight.
		if (position == selectedPosition) {
			dropDownView.setBackgroundColor(highlightColor);
		} else {
			dropDownView.setBackgroundColor(Color.TRANSPARENT);
		}
		return convertView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null || !convertView.getTag().toString().equals("NON_DROPDOWN")) {

			convertView = inflater.inflate(R.layout.payment_spinner_item_full, parent, false);
			convertView.setTag("NON_DROPDOWN");
		}

		TextView label = (TextView) convertView.findViewById(R.id.cardLabelText);
		ImageView cardImage = (ImageView) convertView.findViewById(R.id.cardTypeImage);
		// Shows the indicator from the item's own selected flag, not from selectedPosition.
		convertView.findViewById(R.id.selectionIndicator).setVisibility(getItem(position).selected ? View.VISIBLE : View.GONE);
		label.setText(getLabel(position));

		// With showColors on, an icon color of 0 clears the tint and any other value tints with
		// that resource. With it off, every icon gets inactiveColor: for example, icon color 0
		// with showColors false still ends up tinted with inactiveColor.
		if (getItem(position).getIconColor() == 0 && showColors)
			cardImage.clearColorFilter();
		else {
			cardImage.setColorFilter(showColors ? ContextCompat.getColor(context, getItem(position).getIconColor()) : inactiveColor);
		}

		// A text color of 0 falls back to the default textColor resolved in the constructor.
		if (getItem(position).getTextColor() != 0)
			label.setTextColor(ContextCompat.getColor(context, getItem(position).getTextColor()));
		else
			label.setTextColor(textColor);

		cardImage.setImageResource(getIconResource(position));
		ImageView checkMark = (ImageView) convertView.findViewById(R.id.markImageView);
		View divider = convertView.findViewById(R.id.dividerImageView);
		// The layout may lack these views; the check mark is tinted and the divider toggled only
		// when both are found.
		if (checkMark != null && divider != null) {
			checkMark.setColorFilter(checkColor);
			divider.setVisibility(showColors ? View.VISIBLE : View.GONE);
		}
		return convertView;
	}

	/**
	 * Does not call notifyDataSetChanged; the highlight moves the next time the dropdown rows are
	 * bound.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public void setItemClickListener(ItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public interface ItemClickListener {
		void onItemSelected(int position);
	}

	/**
	 * Value holder for one row; 0 in iconColor or textColor means use the adapter's default, and
	 * an IBAN overrides iconRes.
	 */
	public static class IbanItem {
		private String label;
		private int iconRes;
		private boolean selected;
		private Iban iban;
		private int iconColor;
		private int textColor;

		public int getIconColor() {
			return iconColor;
		}

		public int getIconRes() {
			return iconRes;
		}

		public Iban getIban() {
			return iban;
		}

		public int getTextColor() {
			return textColor;
		}

		public void setIconColor(int iconColor) {
			this.iconColor = iconColor;
		}

		public void setIconRes(int iconRes) {
			this.iconRes = iconRes;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		public void setIban(Iban iban) {
			this.iban = iban;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public void setTextColor(int textColor) {
			this.textColor = textColor;
		}
	}

}
