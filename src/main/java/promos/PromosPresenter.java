/*
 * Loads promo codes for the profile's city and feeds them to a PromosView and to list rows through
 * PromoItemView. attachView stores the view and starts a load. A response replaces the list only
 * when it succeeds with data, and the view then gets the count and the empty flag. detachView puts
 * back a NoOpView and clears the list. refresh empties the list and its count before loading
 * again.
 */
package promos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.BasePresenter;

import com.google.zxing.BarcodeFormat;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.PromoCode;
import ua.com.soltetec.driver.core.models.ProfileByGroups;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.core.services.OrderService;

public class PromosPresenter extends BasePresenter {

    /**
     * Never null, because it starts as NoOpView and is reset to one, so callbacks call it without
     * checks.
     */
    private PromosView view;
    private ProfileService profileService;
    private OrderService promoService;
    private IDriverSettingsService settingsService;

    private List<PromoCode> promos;

    public PromosPresenter(OrderService promoService, IDriverSettingsService settingsService, ProfileService profileService) {
        super();
        this.promoService = promoService;
        this.settingsService = settingsService;
        this.profileService = profileService;

        view = new NoOpView();
        promos = new ArrayList<>();
    }

    private boolean isBannerEnabled() {
        return true;
    }

    private void loadPromos() {
        // With no city, no request is sent; hideLoading still ends a pull-to-refresh spinner.
        ProfileByGroups.City city = profileService.getCity();
        if (city == null) {
            view.hideLoading();
            return;
        }

        view.showLoading();

        promoService.loadPromos(city.getId(), wrapCallback(response -> {
            view.hideLoading();
            // A failed or empty response keeps the current list, so after refresh the count and
            // empty state still update, to zero and true.
            if (response.success && response.data != null) {
                // Copied into a new ArrayList because Arrays.asList has a fixed size.
                promos = new ArrayList<>(Arrays.asList((PromoCode[]) response.data));
            }

            view.updateCount(promos.size());
            view.setEmptyState(promos.isEmpty());
        }));
    }

    /**
     * Both error overrides send the message to the view and ignore showDialog.
     */
    @Override
    protected void onErrorResource(int messageResId, boolean showDialog) {
        view.showMessageRes(messageResId);
    }

    @Override
    protected void onError(String message, boolean showDialog) {
        view.showMessage(message);
    }

    public void attachView(PromosView view) {
        this.view = view;
        loadPromos();
    }

    public void detachView() {
        view = new NoOpView();
        promos = new ArrayList<>();
    }

    public void bindPromo(PromosPresenter.PromosView.PromoItemView itemView, int position) {
        // position must be within promos, and the adapter's count comes from promos.size() through
        // updateCount.
        PromoCode promo = promos.get(position);

        itemView.setTitle(promo.name);

        ProfileByGroups.Car car = profileService.getCar();
        // The description is set only when both a car and a description exist.
        if (car != null && promo.description != null) {
            itemView.setDescription(promo.description, car.getNumber(), car.getModel(), car.getBrand());
        }

        // CODE128 wins when both checks pass. When neither passes, the format is null and
        // setBarcode hides the image.
        BarcodeFormat format = promo.isEAN13() ? BarcodeFormat.EAN_13 : null;
        if (promo.isCODE128()) {
            format = BarcodeFormat.CODE_128;
        }
        // A null barCode passes display false, which hides the image.
        itemView.setBarcode(promo.barCode != null, promo.barCode, format);

        // Types 0 to 4 each pick a colored icon, and any other type falls back to blue, the same
        // as 0.
        if (promo.type == 0) {
            itemView.setIconRes(R.drawable.ic_promo_blue);
        } else if (promo.type == 1) {
            itemView.setIconRes(R.drawable.ic_promo_black);
        } else if (promo.type == 2) {
            itemView.setIconRes(R.drawable.ic_promo_orange);
        } else if (promo.type == 3) {
            itemView.setIconRes(R.drawable.ic_promo_green);
        } else if (promo.type == 4) {
            itemView.setIconRes(R.drawable.ic_promo_red);
        } else {
            itemView.setIconRes(R.drawable.ic_promo_blue);
        }

        itemView.setClickable(isBannerEnabled());
    }

    /**
     * The count drops to zero before the reload, so the adapter stops showing old rows while the
     * request runs.
     */
    public void refresh() {
        promos = new ArrayList<>();
        view.updateCount(promos.size());
        loadPromos();
    }

    /**
     * Null-object view used whenever no real view is attached.
     */
    private class NoOpView implements PromosPresenter.PromosView {
        @Override
        public void hideLoading() {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void showMessage(String message) {
        }

        @Override
        public void showMessageRes(int messageResId) {
        }

        @Override
        public void updateCount(int itemCount) {
        }

        @Override
        public void setEmptyState(boolean isEmpty) {
        }
    }

    public interface PromosView {

        void hideLoading();

        void showLoading();

        void showMessage(String message);

        void showMessageRes(int messageResId);

        void updateCount(int itemCount);

        void setEmptyState(boolean isEmpty);

        interface PromoItemView {

            void setTitle(String title);

            void setIconRes(int resId);

            void setDescription(String description, String carNumber, String carModel, String carBrand);

            void setBarcode(boolean display, String code, BarcodeFormat format);

            void setClickable(boolean clickable);

        }
    }

}
