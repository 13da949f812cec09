/*
 * Static setter that lets injection code fill the activity's package-private presenter field.
 */
package ua.com.soltetec.driver.ui.filters.editor.arrival;

public abstract class FiltersArrivalInjector {
    public static void injectPresenter(FiltersArrivalActivity instance, FiltersArrivalPresenter presenter) {
        instance.presenter = presenter;
    }
}
