/*
 * Assigns a presenter to the activity's package-private field, which onCreate passes to the
 * adapter.
 */
package ua.com.soltetec.driver.ui.reviews;

public abstract class ClientReviewsInjector {
    public static void injectPresenter(ClientReviewsActivity activity,
                                       ClientReviewsPresenter presenter) {
        activity.presenter = presenter;
    }
}
