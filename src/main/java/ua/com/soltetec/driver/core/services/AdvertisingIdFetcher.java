/*
 * Fetches the Google Play services advertising id on a background thread as soon as the object is
 * constructed, and exposes it through getAdId. The constructor starts the AsyncTask,
 * doInBackground delegates to loadAdvertisingId, and onPostExecute stores the result, so getAdId
 * returns an empty string until the task has finished.
 */
package ua.com.soltetec.driver.core.services;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import ua.com.soltetec.driver.core.api.AdIdProvider;

public final class AdvertisingIdFetcher extends AsyncTask<Context, Void, String> implements AdIdProvider {

    /**
     * Stays empty until onPostExecute runs, and also when the id cannot be read.
     */
    private String advertisingId = "";

    public AdvertisingIdFetcher(@NonNull Context context) {
        // AsyncTask.execute must be called on the main thread, so this object has to be
        // constructed there.
        execute(context);
    }

    @Override
    public String getAdId() {
        return advertisingId;
    }

    protected String loadAdvertisingId(@NonNull Context... params) {
        AdvertisingIdClient.Info info;
        try {
            // Only the first Context is used, and this blocking call must run off the main thread.
            info = AdvertisingIdClient.getAdvertisingIdInfo(params[0]);
        } catch (Exception ex) {
            // an unavailable id falls back to an empty one
            info = null;
        }
        String id = info != null ? info.getId() : null;
        // A missing info object or a null id both become "", so callers never see null.
        return id == null ? "" : id;
    }

    protected void setAdvertisingId(@NonNull String advertisingId) {
        this.advertisingId = advertisingId;
    }

    @Override
    public void onPostExecute(String s) {
        setAdvertisingId(s);
    }

    @Override
    public String doInBackground(Context... params) {
        return loadAdvertisingId(params);
    }
}
