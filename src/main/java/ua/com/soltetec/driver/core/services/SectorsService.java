/*
 * Supplies sector names and lists for the profile's current city. Each reload builds a new
 * SectorCache for the city id at that moment, and the cache fills itself asynchronously from a
 * GetSectors request. Reloads happen at construction, on ProfileUpdatedEvent and StatusPostEvent,
 * and on reload(). A reload discards the old cache, so a caller still holding an earlier list or
 * map keeps the old object. bindItem bypasses the cache: it sends a fresh request for the given
 * city and hands the raw result to the listener.
 */
package ua.com.soltetec.driver.core.services;

import org.greenrobot.eventbus.Subscribe;

import android.util.SparseArray;

import events.ProfileUpdatedEvent;
import events.StatusPostEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import ua.com.soltetec.driver.core.api.DriverRequest;
import ua.com.soltetec.driver.core.api.dto.SectorDto;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.ResultListener;
import ua.com.soltetec.driver.core.ApiResult;
import ua.com.soltetec.driver.core.models.ProfileByGroups;

public class SectorsService
implements ListDataSource {
    private ApiSender api;
    private SectorCache sectorsCache;
    private ProfileService profile;

    public SectorsService(ApiSender apiSender, IBroadcast iBroadcast, ProfileService profileService) {
        this.api = apiSender;
        this.profile = profileService;
        this.reloadSectors();
        // Registration lets the @Subscribe methods below receive profile and status events; the
        // cache already exists by then.
        iBroadcast.register(this);
    }

    private void reloadSectors() {
        ProfileByGroups.City city = this.profile.getCity();
        // Without a city the id 0 is used, and a request for city "0" is still sent if a session
        // exists.
        this.sectorsCache = new SectorCache(city != null ? city.getId() : 0);
    }

    @Override
    public void bindItem(int cityId, ResultListener resultListener) {
        this.api.send(new DriverRequest.GetSectors(String.valueOf(cityId), true),
                (request, response) -> resultListener.onResult(new ApiResult(response)));
    }

    @Override
    public String getItemTitle(int sectorId) {
        return this.sectorsCache.getName(sectorId);
    }

    @Override
    public SparseArray getSectorsMap() {
        return this.sectorsCache.getNames();
    }

    @Override
    public List getItems() {
        return this.sectorsCache.sectorList;
    }

    @Override
    public void reload() {
        this.reloadSectors();
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEventMainThread(ProfileUpdatedEvent profileUpdatedEvent) {
        this.reloadSectors();
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEventMainThread(StatusPostEvent statusPostEvent) {
        this.reloadSectors();
    }

    private class SectorCache {
        private final int cityId;
        /**
         * Time of the last allowed request in milliseconds; starting at 0 lets the first request
         * through.
         */
        private long lastRequestTime;
        /**
         * True while a request is in flight, so each cache runs at most one request at a time.
         */
        private boolean loading;
        private List sectorList;
        private final SparseArray sectorNames;

        SectorCache(int cityId) {
            this.cityId = cityId;
            this.sectorNames = new SparseArray();
            this.sectorList = new ArrayList();
            this.loadSectors();
        }

        // Allows at most one request every 10 seconds.
        private boolean canRequest() {
            long now = System.currentTimeMillis();
            // Example: with the last request at 1000 ms, a call at 8000 ms is refused (7000 <
            // 10000); a call at 11000 ms is allowed and moves the timestamp to 11000.
            if (now - this.lastRequestTime >= 10000L) {
                this.lastRequestTime = now;
                return true;
            }
            return false;
        }

        private void loadSectors() {
            // Sectors are requested only when profile.hasSession() returns true, no request is
            // already running and the rate limit allows it.
            if (SectorsService.this.profile.hasSession() && !this.loading && this.canRequest()) {
                this.loading = true;
                SectorsService.this.api.send(new DriverRequest.GetSectors(String.valueOf(this.cityId), true), (request, response) -> {
                    if (response != null && response.isSuccess() && response.getData() != null) {
                        // On success the list is replaced, while names are added to the map
                        // without clearing it, so ids from earlier responses stay. A failed or
                        // empty response changes neither, but loading is still cleared.
                        this.sectorList = Arrays.asList((SectorDto[]) response.getData());
                        for (SectorDto sector : (SectorDto[]) response.getData()) {
                            this.sectorNames.put(sector.getId(), sector.getShortName() != null ? sector.getShortName() : sector.getName());
                        }
                    }
                    this.loading = false;
                });
            }
        }

        SparseArray getNames() {
            return this.sectorNames;
        }

        /**
         * Returns "" for ids of 0 or less and for unknown names. An unknown positive id also
         * starts a load, subject to the rate limit, so a later call may find the name.
         */
        String getName(int sectorId) {
            String name = null;
            if (sectorId > 0) {
                if ((name = (String)this.sectorNames.get(sectorId)) == null) {
                    this.loadSectors();
                }
            }
            String result = name;
            if (name == null) {
                result = "";
            }
            return result;
        }
    }

}
