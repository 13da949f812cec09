/*
 * Loads the tariffs for the account's active city and drives a TariffsView. attachView stores the
 * view and starts a load; the result callback either clears and fills the view or shows the empty
 * state, and errors go to the view's error methods. Between detach and the next attach the view
 * field holds a no-op EmptyTariffsView, so late callbacks are dropped.
 */
package ua.com.soltetec.driver.ui.tariffs;

import app.ui.BasePresenter;

import ua.com.soltetec.countrydata.Currency;
import ua.com.soltetec.driver.core.Tariff;
import ua.com.soltetec.driver.core.models.ProfileByGroups;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.ProfileService;

public class TariffsPresenter extends BasePresenter  {

    private OrderService application;
    private ProfileService accountService;
    private TariffsView view;

    public TariffsPresenter(OrderService application, ProfileService accountService) {
        this.application = application;
        this.accountService = accountService;
        // view is never null, because it starts as the no-op view.
        this.view = new EmptyTariffsView();
    }

    @Override
    protected void onErrorResource(int messageId, boolean finish) {
        // The finish flag is not passed on; the view only shows the message.
        view.showErrorResource(messageId);
    }

    @Override
    protected void onError(String message, boolean finish) {
        view.showError(message);
    }

    /**
     * Each attach starts a new load, for example after the activity is recreated.
     */
    public TariffsPresenter attachView(TariffsView view) {
        this.view = view;
        loadTariffs();
        return this;
    }

    public TariffsPresenter detachView(TariffsView view) {
        // Only the view that is currently attached can detach, so a stale screen's detach cannot
        // drop a newer one.
        if (this.view == view) {
            this.view = new EmptyTariffsView();
        }
        return this;
    }

    private void loadTariffs() {
        ProfileByGroups.City activeCity = accountService.getCity();
        // With no active city, nothing loads and the view is left as it is, without a loading
        // state.
        if (activeCity == null) {
            return;
        }
        view.setLoading(true);

        application.loadTariffs(activeCity.getId(),
                wrapCallback(result -> {
                    // view is read when the result arrives, so a detached screen gets the no-op
                    // view; a failure or null data shows the empty state, and both branches end
                    // loading.
                    if (result.success && result.data != null) {
                        view.clear();
                        // The currency is looked up from the account's currency code when the
                        // result arrives.
                        view.showTariffs((Tariff[]) result.data, Currency.Companion.findByCode(accountService.getAccount().getCurrencyCode()));
                        view.setLoading(false);
                    } else {
                        view.showEmpty();
                        view.setLoading(false);
                    }
                })
        );
    }

    public interface TariffsView {

        void showTariffs(Tariff[] result, Currency currency);

        void setLoading(boolean loading);

        void showError(String message);

        void clear();

        void showErrorResource(int messageId);

        void showEmpty();
    }

    /**
     * Null-object view in which each method does nothing.
     */
    private class EmptyTariffsView implements TariffsView {

        @Override
        public void showTariffs(Tariff[] result, Currency currency) {

        }

        @Override
        public void setLoading(boolean loading) {

        }

        @Override
        public void showError(String message) {

        }

        @Override
        public void showErrorResource(int messageId) {

        }

        @Override
        public void showEmpty() {

        }

        @Override
        public void clear() {

        }
    }
}
