/*
 * Drives the arrival-place search. An empty query lists the saved recent places, and any other
 * query asks OrderService for places in the profile's city. The view and PlacesAdapter read the
 * same places list through getItemCount and bindItem, and clicks come back as onItemClicked or
 * onRemoveClicked. A chosen place is stored as the arrival place, placed in the recent list, saved
 * and returned to the view. Before attach and after detach the view does nothing.
 */
package ua.com.soltetec.driver.ui.filters.editor.arrival;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import androidx.annotation.StringRes;

import app.ui.BasePresenter;

import ua.com.soltetec.driver.core.Place;
import ua.com.soltetec.driver.core.api.dto.SearchDto;
import ua.com.soltetec.driver.core.models.ProfileByGroups;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.utils.PlaceIconMapper;

public class FiltersArrivalPresenter extends BasePresenter {
    private IDriverSettingsService settingsService;
    private OrderService searchService;
    /**
     * Set by each successful reply and cleared by clearSearch; it makes the last row show its
     * extra icon.
     */
    private boolean poweredByGoogle;
    private FiltersArrivalView view;
    private ProfileService profileService;

    /**
     * The list the adapter shows; after an empty query it is the same object as recentPlaces, so
     * removing a recent place also removes its row.
     */
    private List<Place> places;
    private List<Place> recentPlaces;
    private int searchGeneration;

    public FiltersArrivalPresenter(OrderService orderService, IDriverSettingsService settingsService, ProfileService profileService) {
        this.searchService = orderService;
        this.profileService = profileService;
        this.settingsService = settingsService;
        this.view = new NoOpFiltersArrivalView();
        this.places = new ArrayList<>();
        this.recentPlaces = new ArrayList<>();
    }

    @Override
    protected void onErrorResource(@StringRes int resourceId, boolean back) {

    }

    @Override
    protected void onError(String error, boolean back) {

    }

    private void search(String request, String lat) {
        // Every call bumps the counter, even for an empty query or with no city, which makes any
        // pending reply stale. Example: typing "Ki" starts generation 1 and "Kie" generation 2; if
        // reply 1 arrives later, 1 != 2 and it is dropped.
        searchGeneration++;
        final int generation = searchGeneration;
        if (request.trim().isEmpty()) {
            view.setClearButtonVisible(false);
            view.setProgressVisible(false);
            places = recentPlaces;
            view.setNoResultsVisible(false);
            view.setEmptyVisible(places.isEmpty());
            view.refreshList(true);
        } else {
            ProfileByGroups.City city = profileService.getCity();
            // With no city from the profile nothing is requested and the screen keeps its previous
            // state.
            if (city != null) {
                view.setClearButtonVisible(true);
                view.setProgressVisible(true);
                view.setEmptyVisible(false);
                view.setNoResultsVisible(false);
                searchService.searchPlaces(
                        request,
                        lat,
                        settingsService.getLanguage().id,
                        city.getId(),
                        wrapCallback(response -> {
                            if (generation != searchGeneration) {
                                return;
                            }
                            // Replaced on every reply; a failed reply leaves an empty list and
                            // shows "no results".
                            this.places = new ArrayList<>();
                            view.setProgressVisible(false);
                            if (response.success) {
                                SearchDto dto = (SearchDto) response.data;
                                Collections.addAll(FiltersArrivalPresenter.this.places, dto.places);
                                this.poweredByGoogle = dto.poweredByGoogle;
                            }
                            view.refreshList(false);
                            this.view.setNoResultsVisible(FiltersArrivalPresenter.this.places.size() == 0);
                        }));
            }
        }
    }

    public void attach(FiltersArrivalView view) {
        this.view = view;
        // Copied into an ArrayList because Arrays.asList alone is fixed-size and the add and
        // remove calls below would throw.
        this.recentPlaces = new ArrayList<>(Arrays.asList(settingsService.getPlaces()));
        onQueryChanged("");
    }

    public void detach() {
        this.view = new NoOpFiltersArrivalView();
        this.places = new ArrayList<>();
        this.recentPlaces = new ArrayList<>();
    }

    public int getItemCount() {
        return places.size();
    }

    public void bindItem(FiltersArrivalView.PlaceItemView holder, int position) {
        Place place = places.get(position);
        holder.setName(place.getAddressName());
        holder.setAddress(place.getAddress());
        // Example: with three places and poweredByGoogle true, only position 2 gets its extra
        // icon.
        holder.setLastItemVisible(poweredByGoogle && position == places.size() - 1);
        holder.setIcon(PlaceIconMapper.instance.getPlaceIcon(place));
    }

    public void clearSearch() {
        poweredByGoogle = false;
        // Setting the text also fires the activity's text listener, so the empty search can run
        // twice; both calls end in the same state.
        view.setSearchText("");
        onQueryChanged("");
    }

    public void onQueryChanged(String query) {
        search(query, null);
    }

    public void onItemClicked(int index) {
        Place place = places.get(index);
        if ("ADDRESS".equals(place.getIcon()) && place.isWithoutStreetNumber()) {
            // Street without a house number: put it back into the input so the user can complete it
            String query = place.getAddressName() + ", ";
            view.setSearchText(query);
            view.setCursorPosition(query.length());
            // setSearchText has already started a search with a null second argument; this newer
            // call makes that one stale. Example: "Main St" becomes "Main St, " with the cursor at
            // 9.
            search(query, "");
        } else {
            settingsService.setArrivalPlace(place);
            int contains = -1;
            for (int i = 0; i < recentPlaces.size(); i++) {
                Place existing = recentPlaces.get(i);
                if (existing.equals(place)) {
                    contains = i;
                    break;
                }
            }

            // A new place is appended at the end, while a known one moves to the front. Example:
            // recent [A, B, C] and a click on C gives [C, A, B]; a click on a new D gives [A, B,
            // C, D].
            if (contains < 0) {
                recentPlaces.add(place);
            } else {
                recentPlaces.remove((int) contains);
                recentPlaces.add(0, place);
            }

            // Saved after every choice, so the next attach reloads the updated list from settings.
            Place[] recentPlacesArray = new Place[recentPlaces.size()];
            recentPlacesArray = recentPlaces.toArray(recentPlacesArray);
            settingsService.setRecentPlaces(recentPlacesArray);

            view.returnPlace(place);
        }
    }

    public void onRemoveClicked(int position) {
        // Positions past the recent list are ignored; row indexes match recentPlaces only while
        // recent places are shown.
        if (position >= recentPlaces.size()) {
            return;
        }
        recentPlaces.remove(position);
        // A zero-length array makes toArray allocate one of the right size.
        Place[] recentPlacesArray = new Place[]{};
        recentPlacesArray = recentPlaces.toArray(recentPlacesArray);
        settingsService.setRecentPlaces(recentPlacesArray);
        view.setNoResultsVisible(false);
        view.setEmptyVisible(recentPlaces.isEmpty());
        view.refreshList(true);
    }

    public interface FiltersArrivalView {
        void setClearButtonVisible(boolean visible);

        void refreshList(boolean invalidateAll);

        void setCursorPosition(int length);

        void setSearchText(String s);

        void setProgressVisible(boolean visible);

        void setEmptyVisible(boolean visible);

        void setNoResultsVisible(boolean visible);

        void returnPlace(Place place);

        interface PlaceItemView {
            void setAddress(String address);

            void setLastItemVisible(boolean lastItemVisible);

            void setName(String nameText);

            void setIcon(int icon);
        }
    }

    /**
     * Do-nothing view used before attach and after detach, so callbacks need no null checks.
     */
    private class NoOpFiltersArrivalView implements FiltersArrivalView {
        @Override
        public void setClearButtonVisible(boolean visible) {

        }

        @Override
        public void refreshList(boolean invalidateAll) {

        }

        @Override
        public void setCursorPosition(int length) {

        }

        @Override
        public void setSearchText(String s) {

        }

        @Override
        public void setProgressVisible(boolean visible) {

        }

        @Override
        public void setEmptyVisible(boolean visible) {

        }

        @Override
        public void setNoResultsVisible(boolean visible) {

        }

        @Override
        public void returnPlace(Place place) {

        }
    }
}
