/*
 * Builds and sends the app's HTTP API requests on a shared OkHttp client, and also holds the
 * device location and departure point that those requests report. send picks a body builder by
 * method and content type, then merges the caller's headers with device, location and signing
 * headers and a bearer session token, and enqueues the call. Results are parsed with Gson and
 * handed to the callback on the main thread. Location state is written through setLocation,
 * fixLocation and setDeparture and read by addDefaultHeaders each time a request is built. The
 * session token is kept in memory and mirrored to preferences so it survives restarts.
 */
package ua.com.soltetec.driver.core.api;

import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import events.DepartureChangedEvent;
import events.LocationFixedEvent;
import events.UnauthorizedEvent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.core.Departure;
import ua.com.soltetec.driver.core.api.dto.ApiErrors;
import ua.com.soltetec.driver.core.services.AppearanceSettings;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.ILocationAware;
import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.utils.DistanceFormatter;
import ua.com.soltetec.driver.utils.OnLocationChangedListener;
import ua.com.soltetec.driver.utils.log.AppLogger;

/**
 * Subclasses supply the app name, version and signing key through the constructor; all request
 * building and location state live here.
 */
public abstract class AbstractApiClient implements ApiSender, SessionStore, ILocationAware {

    // Retries GET requests up to 3 times on connection errors.
    public static class RetryInterceptor implements Interceptor {

        /**
         * Only these three exception types count as transient. A null argument returns false,
         * which is what ends the loop after a completed but unsuccessful response.
         */
        private boolean isRetryable(IOException e) {
            return e instanceof UnknownHostException
                || e instanceof ConnectException
                || e instanceof SocketTimeoutException;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = null;
            boolean responseOK = false;
            int tryCount = 0;

            // Holds the last IOException, and stays null whenever an attempt produced a response.
            IOException exp = null;

            try {
                response = chain.proceed(request);
                responseOK = response.isSuccessful();
            } catch (IOException e) {
                exp = e;
            }

            // Non-GET requests get no retries, so this interceptor never sends a POST or PUT
            // twice.
            int maxLimit = request.method().equals("GET") ? 3 : 0;
            // Example: a GET that times out twice and then succeeds makes three proceed calls,
            // ending with tryCount 2 and responseOK true. A 500 response leaves exp null, so no
            // retry follows.
            while (!responseOK && tryCount < maxLimit && isRetryable(exp)) {
                tryCount++;
                Log.d("ApiRequestSenderInterceptor", "Request failed - " + tryCount + " try");
                try {
                    // The earlier response is closed before the next attempt so its connection and
                    // body are released.
                    if (response != null) {
                        response.close();
                    }
                    response = chain.proceed(request);
                    responseOK = response.isSuccessful();
                    exp = null;
                } catch (IOException e) {
                    exp = e;
                }
            }

            // If no attempt produced a response, the last exception is rethrown; otherwise the
            // most recently assigned response is returned, successful or not.
            if (response == null) {
                throw exp;
            }

            return response;
        }
    }

    /**
     * Location accuracy in meters at or below which isAccurate reports true.
     */
    private final double ACCURATE_THRESHOLD = 85.0;
    /**
     * Accuracy mode value that the constructor, setLocation and setAutoAccuracy restore.
     */
    private final double AUTO_ACCURACY = 200.0;
    /**
     * Preferences key under which setSessionId stores the token and the constructor reads it back.
     */
    private final String SESSION_ID_KEY = "SESSION_ID";

    /**
     * HMAC key for the X-TAG header; an empty array turns request signing off.
     */
    private final byte[] secretKey;
    private final String appName;
    private final String deviceId;
    private final String appVersion;
    private final AdIdProvider adIdProvider;
    private final IBroadcast broadcast;
    private final AppearanceSettings deviceInfo;
    private Gson gson;
    private final IPreferences preferences;
    private String sessionId;

    private final OkHttpClient httpClient;
    private final Handler mainHandler;
    private OnLocationChangedListener locationListener;

    /**
     * Accuracy mode value returned by getAccuracy, separate from the accuracy carried by each
     * Location.
     */
    private double accuracy;
    /**
     * Time passed to setLocation, in epoch milliseconds, because isLatestCoordinates subtracts it
     * from System.currentTimeMillis.
     */
    private long locationTime;
    private Location lastLocation;
    /**
     * Manual override; while it is non-null, getLocation returns it instead of lastLocation.
     */
    private Location fixedLocation;
    private Departure departure;


    public AbstractApiClient(IBroadcast broadcast, AppearanceSettings deviceInfo, IPreferences preferences, AdIdProvider adIdProvider, String deviceId, String appName, String appVersion, byte[] secretKey) {

        this.secretKey = secretKey;
        this.appName = appName;
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.adIdProvider = adIdProvider;
        this.broadcast = broadcast;
        this.deviceInfo = deviceInfo;
        this.gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new GsonUTCDateAdapter())
                .create();
        this.preferences = preferences;
        this.sessionId = this.preferences.getString(SESSION_ID_KEY);
        // Shares the application-wide client rather than creating one per API client.
        this.httpClient = DriverApplication.httpClient;
        // OkHttp runs its callbacks on worker threads, so results are posted through this handler
        // to reach callers on the main thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.accuracy = AUTO_ACCURACY;
    }

    private static final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

    /**
     * Each byte becomes two uppercase hex digits, high nibble first. The 0xFF mask keeps bytes at
     * or above 0x80 from becoming negative indexes. Example: 0x3F gives "3F", and a 20-byte SHA-1
     * digest gives 40 characters.
     */
    private static String toHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Returns an empty string when there is no key or Mac setup fails, so X-TAG is sent empty and
     * the request still goes out.
     */
    private String hmacSha1(String message) {
        if ((secretKey == null) || (secretKey.length == 0)) {
            return "";
        }
        try {
            SecretKeySpec key = new SecretKeySpec(secretKey, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(key);
            byte[] digest = mac.doFinal(message.getBytes("UTF-8"));
            return toHex(digest);
        } catch (NoSuchAlgorithmException | InvalidKeyException | UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Appends params as a URL-encoded query string; the trailing '?' check puts '&' only between
     * pairs. Example: {a=1, b=x y} gives url?a=1&b=x+y, in the map's iteration order.
     */
    private Request.Builder buildGetRequest(ApiRequest request) {
        StringBuilder url = new StringBuilder(request.getUrl());
        Map<String, String> params = request.getParams();

        if (!params.isEmpty()) {
            url.append("?");
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (url.charAt(url.length() - 1) != '?') {
                    url.append("&");
                }
                try {
                    url.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                            .append('=')
                            .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                } catch (UnsupportedEncodingException ignore) {
                }
            }
        }

        return new Request.Builder().url(url.toString());
    }

    /**
     * Params go into the form body and fields into the query string, which is encoded the same way
     * as for GET.
     */
    private Request.Builder buildFormRequest(ApiRequest request) {
        FormBody.Builder requestBody = new FormBody.Builder();
        StringBuilder url = new StringBuilder(request.getUrl());
        for (Map.Entry<String, String> entry : request.getParams().entrySet()) {
            requestBody.add(entry.getKey(), entry.getValue());
        }

        Map<String, String> params = request.getFields();
        if (!params.isEmpty()) {
            url.append("?");
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (url.charAt(url.length() - 1) != '?') {
                    url.append("&");
                }
                try {
                    url.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                            .append('=')
                            .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                } catch (UnsupportedEncodingException ignore) {
                }
            }
        }

        // The verb comes from the request, so every method except GET, PUT and PNG uploads is
        // built here with its own name.
        Request.Builder requestBuilder = new Request.Builder()
                .url(url.toString())
                .method(request.getMethod().name(), requestBody.build());

        // A raw body replaces the form body and switches the method to POST, whatever verb was set
        // above.
        if (request.getBody() != null) {
            requestBuilder.post(RequestBody.create(MediaType.parse(request.getContentType().toString()), request.getBody()));
        }

        return requestBuilder;
    }

    /**
     * Uploads one file, read from params filePath, under form field "file" with the name in params
     * fileName and a fixed boundary; it is always a POST, and other params are not sent.
     */
    private Request.Builder buildMultipartRequest(ApiRequest request) {
        Map<String, String> params = request.getParams();
        MultipartBody.Builder builder = new MultipartBody.Builder("---BOUNDARY---")
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", params.get("fileName"), RequestBody.create(MediaType.parse(request.getContentType().toString()), new File(params.get("filePath"))));

        return new Request.Builder().url(request.getUrl()).post(builder.build());
    }

    /**
     * Same layout as buildFormRequest, except that a raw body is sent with PUT.
     */
    private Request.Builder buildPutRequest(ApiRequest request) {
        FormBody.Builder requestBody = new FormBody.Builder();
        StringBuilder url = new StringBuilder(request.getUrl());
        for (Map.Entry<String, String> entry : request.getParams().entrySet()) {
            requestBody.add(entry.getKey(), entry.getValue());
        }

        Map<String, String> params = request.getFields();
        if (!params.isEmpty()) {
            url.append("?");
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (url.charAt(url.length() - 1) != '?') {
                    url.append("&");
                }
                try {
                    url.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                            .append('=')
                            .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                } catch (UnsupportedEncodingException ignore) {
                }
            }
        }

        Request.Builder requestBuilder = new Request.Builder()
                .url(url.toString())
                .method(request.getMethod().name(), requestBody.build());

        if (request.getBody() != null) {
            requestBuilder.put(RequestBody.create(MediaType.parse(request.getContentType().toString()), request.getBody()));
        }

        return requestBuilder;
    }

    /**
     * Runs after send copies the caller's headers in, so any caller header with one of these names
     * is overwritten.
     */
    private void addDefaultHeaders(Map<String, String> headers) {
        headers.put("X-UUID", deviceInfo.getDeviceUuid());
        headers.put("X-OS-VERSION", Build.VERSION.RELEASE);
        headers.put("X-APP", appName);
        headers.put("X-APP-LANG", deviceInfo.getLanguage().id);
        headers.put("X-APP-VERSION", appVersion);
        headers.put("X-DEVICE-ID", deviceId);
        headers.put("X-PARTNER", "acmeride");
        headers.put("X-DEVICE-TYPE", "ANDROID");
        headers.put("X-DEVICE-MODEL", Build.MODEL);
        // X-ADID is sent only when the provider returns a non-empty id.
        if (!adIdProvider.getAdId().isEmpty()) {
            headers.put("X-ADID", adIdProvider.getAdId());
        }


        // Coordinates are sent only while the last setLocation time is under a minute old; a fixed
        // location is held to that same timestamp, because fixLocation does not update it.
        Location location = getLocation();
        if (location != null && isLatestCoordinates()) {
            headers.put("X-LAT", String.valueOf(location.getLatitude()));
            headers.put("X-LON", String.valueOf(location.getLongitude()));
        }

        // The tag is the hex HMAC-SHA1 of the millisecond timestamp followed by the device UUID.
        // Example: timestamp "12345" and UUID "abc" sign the message "12345abc", with X-TS set to
        // "12345".
        if (secretKey.length > 0) {
            final String timestamp = String.valueOf(System.currentTimeMillis());
            final String deviceModel = deviceInfo.getDeviceUuid();
            final String message = (timestamp == null ? "" : timestamp) + (deviceModel == null ? "" : deviceModel);
            headers.put("X-TS", timestamp);
            headers.put("X-TAG", hmacSha1(message));
        }
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void addLocationListener(OnLocationChangedListener listener) {
        this.locationListener = listener;
    }

    /**
     * Saving to preferences lets the constructor restore the token on the next start.
     */
    @Override
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        this.preferences.putString(SESSION_ID_KEY, sessionId);
    }

    /**
     * GET and PUT are matched by method before content type is checked, so only other methods with
     * PNG content type become multipart uploads.
     */
    @Override
    public void send(ApiRequest request, ResponseCallback callback) {
        final Request.Builder requestBuilder;
        if (request.getMethod() == ApiRequest.HttpMethod.GET) {
            requestBuilder = buildGetRequest(request);
        } else if (request.getMethod() == ApiRequest.HttpMethod.PUT) {
            requestBuilder = buildPutRequest(request);
        } else if (request.getContentType() == ApiRequest.ContentType.MEDIA_TYPE_PNG) {
            requestBuilder = buildMultipartRequest(request);
        } else {
            requestBuilder = buildFormRequest(request);
        }
        Map<String, String> headers = new HashMap<>();
        headers.putAll(request.getHeaders());
        addDefaultHeaders(headers);
        // The bearer token is added only when the request asks for authorization and a non-empty
        // token is stored; it is put after the default headers, so it wins over any caller
        // Authorization value.
        if (request.isAuthorized() && sessionId != null && !sessionId.isEmpty()) {
            headers.put("Authorization", "Bearer " + sessionId);
        }
        // OkHttp rejects null values and non-ASCII characters in headers, so such a value is
        // replaced with "unknown" instead of failing the whole request.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            try {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            } catch (Exception e) {
                requestBuilder.addHeader(entry.getKey(), "unknown");
            }
        }
        httpClient.newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppLogger.INSTANCE.log("REQUEST ERROR: " + call.request().url() + ", ERROR: " + e);
                // On a network failure the callback still runs on the main thread, but with a null
                // response.
                mainHandler.post(() -> callback.onResult(request, null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                Map<String, String> headers = new HashMap<>();
                Headers responseHeaders = response.headers();
                for (int i = 0; i < responseHeaders.size(); i++) {
                    headers.put(responseHeaders.name(i).toLowerCase(), responseHeaders.value(i));
                }
                ApiResponse apiResponse = null;

                try {
                    // Any status code is parsed into the request's declared response type. A parse
                    // error leaves apiResponse null, so the callback sees the same null as for a
                    // network failure.
                    apiResponse = gson.fromJson(response.body().charStream(), request.getResponseType());
                    if (apiResponse != null && apiResponse.getError() == ApiErrors.UNAUTHORIZED) {
                        // The unauthorized event is posted before the callback runs.
                        broadcast.post(new UnauthorizedEvent(request));
                    }
                } catch (JsonSyntaxException | JsonIOException e) {
                    AppLogger.INSTANCE.log("RESPONSE PARSING ERROR: " + call.request().url() + ", ERROR: " + e);
                } finally {
                    // Closing in finally releases the body whether parsing succeeded or threw.
                    response.close();
                }

                ApiResponse finalResponse = apiResponse;
                mainHandler.post(() -> callback.onResult(request, finalResponse));
            }
        });
    }

    @Override
    public void fixLocation(Location location) {
        fixedLocation = location;
        broadcast.post(new LocationFixedEvent(location != null));
    }

    @Override
    public double getAccuracy() {
        return accuracy;
    }

    @Override
    public Departure getDeparture() {
        return departure;
    }

    @Override
    public Location getLocation() {
        return fixedLocation == null ? lastLocation : fixedLocation;
    }

    @Override
    public long getTime() {
        return locationTime;
    }

    @Override
    public boolean isAccurate() {
        // Example: a fix reported as 50 m accurate passes, while 120 m fails the 85 m threshold.
        return getLocation() != null && getLocation().getAccuracy() <= ACCURATE_THRESHOLD;
    }

    @Override
    public boolean isFixedLocation() {
        return fixedLocation != null;
    }

    @Override
    public boolean isLatestCoordinates() {
        // With no setLocation call yet, locationTime is 0, so this stays false and no coordinates
        // are sent.
        return System.currentTimeMillis() - getTime() < 60 * 1000;
    }

    @Override
    public void setAutoAccuracy() {
        accuracy = AUTO_ACCURACY;
    }

    @Override
    public void setDeparture(Departure departure) {
        // An event is posted when either departure is null, or when both have coordinates at least
        // 400 m apart. Smaller moves, such as 150 m, are stored silently, as are changes where
        // either departure lacks coordinates.
        if (this.departure == null || departure == null) {
            broadcast.post(new DepartureChangedEvent());
        } else if (departure.getLatLng() != null &&
                this.departure.getLatLng() != null &&
                DistanceFormatter.distanceMeters(
                        departure.getLatLng().latitude, departure.getLatLng().longitude,
                        this.departure.getLatLng().latitude, this.departure.getLatLng().longitude
                ) >= 400.0) {
            broadcast.post(new DepartureChangedEvent());
        }
        this.departure = departure;
    }

    /**
     * Accuracy mode value set by setManualAccuracy.
     */
    private final double MANUAL_ACCURACY = 100.0;
    @Override
    public void setLocation(Location location, long time) {
        // The listener fires only for the first non-null location. lastLocation is assigned before
        // the call, so getLocation already returns it inside the callback unless a fixed location
        // overrides it.
        if (lastLocation == null && location != null && locationListener != null) {
            lastLocation = location;
            locationListener.onLocationAvailable();
        }
        lastLocation = location;
        locationTime = time;
        // Any new location resets the accuracy mode to automatic.
        accuracy = AUTO_ACCURACY;
    }

    @Override
    public void setManualAccuracy() {
        accuracy = MANUAL_ACCURACY;
    }
}
