/*
 * Callback that receives a view and its new checked state after the view is toggled.
 */
package ua.com.soltetec.driver.ui.view;

import android.view.View;

public interface CheckStateListener {

	void onCheckStateChanged(View v, boolean state);
}
