/*
 * Sets the fragment's package-private presenter field from outside the fragment.
 */
package app.withdrawals;

public abstract class WithdrawalsFragmentInjector {
	public static void injectPresenter(WithdrawalsFragment fragment, WithdrawalsPresenter presenter) {
		fragment.presenter = presenter;
	}
}
