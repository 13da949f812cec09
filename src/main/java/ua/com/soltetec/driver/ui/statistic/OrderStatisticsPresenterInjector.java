/*
 * Assigns the presenter to the fragment's package-private field during dependency injection.
 */
package ua.com.soltetec.driver.ui.statistic;

public abstract class OrderStatisticsPresenterInjector {
    public static void injectPresenter(OrderStatisticsFragment view, OrderStatisticsPresenter presenter) {
        view.presenter = presenter;
    }
}
