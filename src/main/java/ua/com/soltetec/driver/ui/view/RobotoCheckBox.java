/*
 * A check box with the three standard constructors plus attachView, which lets another view's
 * clicks toggle it.
 */
package ua.com.soltetec.driver.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * A check box that another view can toggle: a tap on the attached view (usually the row around the
 * box) toggles the box as a tap on the box itself would.
 */
public class RobotoCheckBox extends AppCompatCheckBox {

	public RobotoCheckBox(Context context) {
		super(context);
	}

	public RobotoCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RobotoCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Replaces the view's own click listener. toggle changes the checked state just as a tap on
	 * the box would, so checked-change listeners fire.
	 */
	public void attachView(View view) {
		view.setOnClickListener(v -> toggle());
	}
}
