/*
 * A text chip that toggles its checked state when clicked. It shows the state by tinting one chip
 * background drawable with a color filter and by changing the text color. Read-only chips get no
 * click handler and a fixed static background tint. setChecked does nothing on them, and
 * setSpannedText works only on them. All colors are read once from theme attributes in init.
 */
package ua.com.soltetec.driver.ui.view;

import app.di.StyleableAttrs;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.utils.ThemeAttrs;

public class RobotoChip extends RobotoTextView {

	private Drawable background;
	private boolean checked;
	private int uncheckedBgColor;
	private int checkedBgColor;
	private int uncheckedTextColor;
	private int checkedTextColor;
	private int staticColor;
	private int spanColor;
	private CheckStateListener checkListener;
	private boolean readOnly;

	public RobotoChip(Context context) {
		super(context);
		init(context, false);
	}

	/**
	 * Lets code create a read-only chip without XML attributes.
	 */
	public RobotoChip(Context context, boolean isReadOnly) {
		super(context);

		init(context, isReadOnly);
	}

	public RobotoChip(Context context, AttributeSet attrs) {
		super(context, attrs);


		// Index 0 of the styleable array is read as the read-only flag; recycle sits in finally so
		// the array is released even if reading fails.
		TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableAttrs.RobotoChip, 0, 0);
		boolean isReadOnly = false;
		try {
			isReadOnly = ta.getBoolean(0, false);
		} finally {
			ta.recycle();
		}

		init(context, isReadOnly);
	}

	private void init(final Context context, boolean isReadOnly) {
		this.readOnly = isReadOnly;
		background = ContextCompat.getDrawable(context, R.drawable.chip_background);

		// One TypedValue is reused for every lookup, so each value is copied out right after its
		// resolveAttribute call.
		TypedValue typedValue = new TypedValue();
		Resources.Theme th = context.getTheme();
		th.resolveAttribute(R.attr.chip_checked_background, typedValue, true);
		checkedBgColor = typedValue.data;

		th.resolveAttribute(R.attr.chip_unchecked_background, typedValue, true);
		uncheckedBgColor = typedValue.data;

		th.resolveAttribute(R.attr.chip_checked_text, typedValue, true);
		checkedTextColor = typedValue.data;

		th.resolveAttribute(R.attr.chip_unchecked_text, typedValue, true);
		uncheckedTextColor = typedValue.data;

		th.resolveAttribute(R.attr.chip_static_color, typedValue, true);
		staticColor = typedValue.data;

		th.resolveAttribute(R.attr.chip_span_color, typedValue, true);
		spanColor = typedValue.data;

		// An editable chip gets its unchecked colors now. A click toggles it first and only then
		// notifies the listener, so the listener receives the new state.
		if (!readOnly) {
			refreshState();
			setOnClickListener(v -> {
				setChecked(!checked);
				if (checkListener != null) {
					checkListener.onCheckStateChanged(this, checked);
				}
			});
		} else {
			// A read-only chip gets only the static background tint; its text color is left as
			// inflated.
			background.setColorFilter(staticColor, PorterDuff.Mode.SRC_ATOP);
			setBackgroundDrawable(background);
		}
		setGravity(Gravity.CENTER);
	}

	/**
	 * The disabled check comes first: a disabled chip shows the unchecked background and the
	 * disabled text color even when checked is true.
	 */
	private void refreshState() {
		if (!isEnabled()) {
			background.setColorFilter(uncheckedBgColor, PorterDuff.Mode.SRC_ATOP);
			setTextColor(ThemeAttrs.resolveAttrData(getContext(), R.attr.disabled_text_color));
		} else if (checked) {
			background.setColorFilter(checkedBgColor, PorterDuff.Mode.SRC_ATOP);
			setTextColor(checkedTextColor);
		} else {
			background.setColorFilter(uncheckedBgColor, PorterDuff.Mode.SRC_ATOP);
			setTextColor(uncheckedTextColor);
		}
		setBackgroundDrawable(background);
	}

	public void setChecked(boolean b) {
		/** Change state of non read-only chip */
		if (!readOnly) {
			// Does not call the CheckStateListener; only a click notifies it.
			checked = b;
			refreshState();
		}
	}

	public boolean isChecked() {
		return checked;
	}

	public void setOnCheckStateChangeListener(CheckStateListener listener) {
		checkListener = listener;
	}

	public void setSpannedText(String initialText, String spanText) {
		/** Set colored text to read-only chip */
		if (!readOnly)
			return;

		// For example "Fare" and "120" give "Fare 120"; the span starts at index 4, the space, and
		// runs to 8, so " 120" takes spanColor.
		String value = String.format("%s %s", initialText, spanText);
		SpannableString spanString = new SpannableString(value);
		ForegroundColorSpan span = new ForegroundColorSpan(spanColor);
		spanString.setSpan(span, initialText.length(), spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		setText(spanString);
	}

}
