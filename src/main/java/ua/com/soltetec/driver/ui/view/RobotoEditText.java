/*
 * An EditText that, while it is being constructed, reads a font style from its XML attributes and
 * applies it through TypefaceCache.
 */
package ua.com.soltetec.driver.ui.view;

import app.di.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import ua.com.soltetec.driver.utils.TypefaceCache;

public class RobotoEditText extends AppCompatEditText {

	public RobotoEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

		readStyle(context, attrs);
	}

	/**
	 * Reads index 0 of the styleable array as an int, defaulting to 0, and maps it to a FontStyle
	 * before recycling the array.
	 */
	private void readStyle(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.RobotoEditText);

		applyFont(context, TypefaceCache.FontStyle.fromId(a.getInt(0, 0)));

		a.recycle();
	}

	/**
	 * The context parameter is ignored in favour of the view's own context, and the method returns
	 * true in every case.
	 */
	public boolean applyFont(Context context, TypefaceCache.FontStyle style) {
		TypefaceCache.getInstance(getContext()).applyToEditText(this, style);
		return true;
	}

	public void setBackPressCallBack(BackPressListener listener) {
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP) {
			return super.onKeyPreIme(keyCode, event);
		}
		return super.onKeyPreIme(keyCode, event);
	}

}
