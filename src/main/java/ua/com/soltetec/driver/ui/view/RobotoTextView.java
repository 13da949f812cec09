/*
 * A TextView that reads a font style from its XML attributes and applies it through TypefaceCache
 * during construction.
 */
package ua.com.soltetec.driver.ui.view;

import app.di.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ua.com.soltetec.driver.utils.TypefaceCache;

public class RobotoTextView extends AppCompatTextView {

	/**
	 * Both shorter constructors chain to the three-argument one, so readStyle runs exactly once
	 * however the view is created.
	 */
	public RobotoTextView(Context context) {
		this(context, null);
	}

	public RobotoTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RobotoTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		readStyle(context, attrs);
	}

	/**
	 * Reads index 0 of the styleable array as an int, defaulting to 0, converts it to a FontStyle,
	 * then recycles the array.
	 */
	private void readStyle(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.RobotoTextView);

		applyFont(context, TypefaceCache.FontStyle.fromId(a.getInt(0, 0)));

		a.recycle();
	}

	/**
	 * Ignores the context argument and uses the view's own context; the return value is true in
	 * every case.
	 */
	public boolean applyFont(Context context, TypefaceCache.FontStyle style) {
		TypefaceCache.getInstance(getContext()).applyToTextView(this, style);
		return true;
	}

}
