/*
 * Assigns a DriverStatusPresenter to an OrdersFragment2 through its package-private field.
 */
package orders;

public abstract class OrdersFragmentBinder {

    public static void bindPresenter(OrdersFragment2 fragment, DriverStatusPresenter presenter) {
        fragment.presenter = presenter;
    }

}
