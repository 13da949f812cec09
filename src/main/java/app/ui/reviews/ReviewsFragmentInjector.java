/*
 * Static member injector that stores the given presenter in the fragment's package-visible field.
 */
package app.ui.reviews;

import receipts.ReceiptRepository;

public abstract class ReviewsFragmentInjector {

	public static void providePresenter(ReviewsFragment fragment, ReceiptRepository presenter) {
		fragment.presenter = presenter;
	}

}
