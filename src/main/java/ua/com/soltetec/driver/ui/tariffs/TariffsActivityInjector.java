/*
 * Sets TariffsActivity's package-visible presenter field from outside the activity.
 */
package ua.com.soltetec.driver.ui.tariffs;

public abstract class TariffsActivityInjector {

	public static void injectPresenter(TariffsActivity activity, TariffsPresenter presenter) {
		activity.presenter = presenter;
	}
}
