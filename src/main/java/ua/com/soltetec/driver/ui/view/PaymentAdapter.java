/*
 * Adapts PaymentItem rows for PaymentTypeSpinner. getView builds the collapsed row and
 * getDropDownView builds the open list. The collapsed row uses the full or compact layout, chosen
 * by the DisplayMode fixed at construction. A card, when present, decides both the icon and the
 * label; otherwise the item's own label and iconRes are used. findPositionById maps a payment
 * method id to a row index. Clicks on dropdown rows go out through ItemClickListener, and
 * selectedPosition picks the highlighted dropdown row.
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
import ua.com.soltetec.driver.core.Card;
import ua.com.soltetec.driver.core.PaymentMethod;

public class PaymentAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Resolved color used to tint the check mark in the collapsed row.
	 */
	private int checkColor;
	private List<PaymentItem> items = new ArrayList<>();
	private int textColor;
	/**
	 * Same starting color as checkColor, but setCheckColor leaves it unchanged; it tints icons
	 * while showColors is false.
	 */
	private int inactiveColor;
	private int highlightColor;
	private ItemClickListener itemClickListener;
	/**
	 * Fixed at construction and chooses the collapsed layout, so every NON_DROPDOWN view in one
	 * adapter uses the same layout.
	 */
	private PaymentTypeSpinner.DisplayMode displayMode;
	/**
	 * Defaults to 0, so the first dropdown row is highlighted until the caller sets a position.
	 */
	private int selectedPosition;
	private boolean showColors = true;

	public PaymentAdapter(Context context, PaymentTypeSpinner.DisplayMode mode) {
		this.context = context;
		inactiveColor = ContextCompat.getColor(context, R.color.payment_item_check);
		displayMode = mode;
		inflater = LayoutInflater.from(context);
		checkColor = ContextCompat.getColor(context, R.color.payment_item_check);
		textColor = ContextCompat.getColor(context, R.color.payment_item_text);

		TypedValue val = new TypedValue();
		Resources.Theme theme = context.getTheme();
		theme.resolveAttribute(R.attr.selected_item_background, val, true);
		highlightColor = val.data;
	}

	/**
	 * A card type equal to "visa" in any letter case gets the Visa icon; every other card type
	 * gets the generic card icon.
	 */
	private int getIconResource(int position) {
		PaymentItem item = getItem(position);
		if (item.getCard() != null) {
			if (item.getCard().getType().equalsIgnoreCase("visa"))
				return R.drawable.ic_card_visa;
			else
				return R.drawable.ic_card_other;
		}
		return item.getIconRes();
	}

	/**
	 * With a card name, the label is the name followed by the number in parentheses with no space,
	 * e.g. name "Main" and number "1234" give "Main(1234)". Without a name, only the number is
	 * shown.
	 */
	private String getLabel(int position) {
		PaymentItem item = getItem(position);
		if (item.getCard() != null) {
			if (item.getCard().getName() != null) {
				return String.format("%s(%s)", item.getCard().getName(), item.getCard().getNumber());
			} else
				return item.getCard().getNumber();
		}
		return item.getLabel();
	}

	@Override
	public PaymentItem getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns the index of the first row whose payment method id equals the argument and skips
	 * rows without a method. It returns 0 when nothing matches, the same result as a match on the
	 * first row.
	 */
	public int findPositionById(String agencyId) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getPaymentMethod() != null && items.get(i).getPaymentMethod().getId().equals(agencyId))
				return i;
		}
		return 0;
	}

	public void setShowColors(boolean showColors) {
		this.showColors = showColors;
		notifyDataSetChanged();
	}

	/**
	 * Takes a color resource id and resolves it at once; inactiveColor keeps its old value.
	 */
	public void setCheckColor(int colorRes) {
		this.checkColor = ContextCompat.getColor(context, colorRes);
		notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getDropDownView(final int position, View convertView, ViewGroup parent) {

		// A recycled collapsed-row view carries the other tag, so a fresh dropdown row is inflated
		// instead.
		if (convertView == null || !convertView.getTag().toString().equals("DROPDOWN")) {
			convertView = inflater.inflate(R.layout.payment_spinner_dropdown_item, parent, false);
			convertView.setTag("DROPDOWN");
		}

		View dropDownView = convertView.findViewById(R.id.wholeItemView);
		TextView label = (TextView) convertView.findViewById(R.id.cardLabelText);
		ImageView cardImage = (ImageView) convertView.findViewById(R.id.cardTypeImage);
		// Set again on every bind so the lambda captures the current position of a recycled row.
		dropDownView.setOnClickListener(v -> {
			if (itemClickListener != null)
				itemClickListener.onItemSelected(position);
		});
		label.setText(getLabel(position));

		cardImage.setVisibility(View.VISIBLE);

		// An icon color of 0 means no tint; any other value is a color resource id.
		if (getItem(position).getIconColor() != 0)
			cardImage.setColorFilter(ContextCompat.getColor(context, getItem(position).getIconColor()));
		else
			cardImage.clearColorFilter();

		cardImage.setImageResource(getIconResource(position));

		// Other rows are reset, so a recycled row does not keep the highlight.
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
			// The layout is chosen only on inflate; this is enough because displayMode never
			// changes after construction.
			if (displayMode == PaymentTypeSpinner.DisplayMode.FULL)
				convertView = inflater.inflate(R.layout.payment_spinner_item_full, parent, false);
			else
				convertView = inflater.inflate(R.layout.payment_spinner_item_compact, parent, false);

			convertView.setTag("NON_DROPDOWN");
		}

		TextView label = (TextView) convertView.findViewById(R.id.cardLabelText);
		ImageView cardImage = (ImageView) convertView.findViewById(R.id.cardTypeImage);
		// Only the FULL layout's indicator is touched; in compact mode the item's selected flag is
		// not shown.
		if (displayMode == PaymentTypeSpinner.DisplayMode.FULL)
			convertView.findViewById(R.id.selectionIndicator).setVisibility(getItem(position).selected ? View.VISIBLE : View.GONE);
		label.setText(getLabel(position));

		// With showColors on, an icon color of 0 clears the tint and other values tint with that
		// resource; with it off, every icon is tinted with inactiveColor.
		if (getItem(position).getIconColor() == 0 && showColors)
			cardImage.clearColorFilter();
		else {
			cardImage.setColorFilter(showColors ? ContextCompat.getColor(context, getItem(position).getIconColor()) : inactiveColor);
		}

		if (getItem(position).getTextColor() != 0)
			label.setTextColor(ContextCompat.getColor(context, getItem(position).getTextColor()));
		else
			label.setTextColor(textColor);

		cardImage.setImageResource(getIconResource(position));
		ImageView checkMark = (ImageView) convertView.findViewById(R.id.markImageView);
		View divider = convertView.findViewById(R.id.dividerImageView);
		// Tinting and the divider change only when the inflated layout contains both views.
		if (checkMark != null && divider != null) {
			checkMark.setColorFilter(checkColor);
			divider.setVisibility(showColors ? View.VISIBLE : View.GONE);
		}
		return convertView;
	}

	/**
	 * Stores the caller's list object itself and rebuilds the rows.
	 */
	public void setItems(List<PaymentItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * Does not call notifyDataSetChanged; the new highlight shows on the next dropdown bind.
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
	 * Row data; a non-null card overrides label and iconRes, and 0 colors mean use the adapter
	 * defaults.
	 */
	public static class PaymentItem {
		private PaymentMethod method;

		public Card getCard() {
			return card;
		}

		public int getIconColor() {
			return iconColor;
		}

		public int getIconRes() {
			return iconRes;
		}

		public PaymentMethod getPaymentMethod() {
			return method;
		}

		public String getLabel() {
			return label;
		}

		public int getTextColor() {
			return textColor;
		}

		private String label;
		private int iconRes;
		private boolean selected;
		private Card card;
		private int iconColor;
		private int textColor;

		public void setCard(Card card) {
			this.card = card;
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

		public void setLabel(String label) {
			this.label = label;
		}

		public void setTextColor(int textColor) {
			this.textColor = textColor;
		}
	}
}
