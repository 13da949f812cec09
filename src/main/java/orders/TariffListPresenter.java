/*
 * Defines the contract between the tariff list adapter and whatever owns the data. The adapter
 * calls bindView once per visible position and expects the implementation to push that row into
 * the TariffItemView setters, including setId. When a card is tapped, the adapter passes that
 * stored id to onItemClick. The item view only writes to the screen and holds no other state, so
 * each bind should set every field that may differ between rows.
 */
package orders;

import ua.com.soltetec.countrydata.Currency;
import ua.com.soltetec.driver.core.api.dto.LatLngDto;
import ua.com.soltetec.driver.utils.PairEncoder;

public interface TariffListPresenter {
    /**
     * Receives the value last given to setId on the tapped row, which the adapter treats as the
     * tariff id.
     */
    void onItemClick(long orderId);

    /**
     * Position runs from 0 to the count last passed to the adapter's setCount, minus one.
     */
    void bindView(TariffItemView itemView, int position);

    interface TariffItemView {
        void setBonus(double bonus, boolean visible, Currency currency);

        void setPrice(double price);

        void setBadgeVisible(boolean visible);

        void setTags(String tariff, boolean visible, boolean isAnimal, boolean isFemale, boolean isInsured, boolean isCouriers, boolean long_trip, boolean isOperator, Double bid,
                boolean countFunFare, boolean isCash, boolean isCard, boolean isDelivery, String deliveryName, Currency displayCurrency);

        void setFare(double fare, Currency currency, boolean visible);

        void setFromAddress(boolean visible, PairEncoder.Pair2 address, String poi, LatLngDto latLng, String distance, int distanceUnitRes);

        void showEmptyAddress();

        void setMultiplier(boolean visible, double multiplier);

        void setDimmed(boolean dimmed);

        void setTariffBadge(String tariffName, int tariffColor);

        long getId();

        void showNoPrice();

        void setCounter(boolean visible, int counter);

        void setIconsVisible(boolean visible);

        void setToAddress(boolean visible, PairEncoder.Pair2 address, String poi, LatLngDto latLng, String distance, int distanceUnitRes);

        void setSelectedVisible(boolean visible);

        /**
         * Must be called during bindView so that a tap on this row reports the right id to
         * onItemClick.
         */
        void setId(long tariffId);

        void setDividersVisible(boolean visible);
    }
}
