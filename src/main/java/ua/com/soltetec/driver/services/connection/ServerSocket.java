/*
 * Keeps one WebSocket to the server open for the driver and reconnects with growing delays until
 * stop() is called. connect() sends the driver's state in the URL and the known order ids,
 * versions and position in headers. A one-second loop then sends location and status whenever
 * something changed, or at least every 9 seconds. Text frames are parsed as JSON. Binary frames
 * are XORed with the device UUID bytes and unpacked as MessagePack. Both paths end in
 * applyInMessage, which pushes pause, account, profile, filter, chat and order changes into the
 * injected services and posts an event for each value that changed.
 */
package ua.com.soltetec.driver.services.connection;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import events.AcceptPercentEvent;
import events.ConnectionEvent2;
import events.DriverStateEvent;
import events.FilterCountEvent;
import events.MessagesUpdatedEvent;
import events.OnlineStateEvent;
import events.RatingEvent;
import events.UnauthorizedEvent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.unpack.TypeResolver;
import app.unpack.UnpackerConfig;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.core.Account;
import ua.com.soltetec.driver.core.Order;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.api.DriverRequest;
import ua.com.soltetec.driver.core.api.GsonUTCDateAdapter;
import ua.com.soltetec.driver.core.api.SessionStore;
import ua.com.soltetec.driver.core.api.dto.LocationDto;
import ua.com.soltetec.driver.core.api.dto.OrderDirectionDto;
import ua.com.soltetec.driver.core.api.dto.OrderDto;
import ua.com.soltetec.driver.core.api.dto.OrderFilterDto;
import ua.com.soltetec.driver.core.api.dto.ProfileByGroupsDto;
import ua.com.soltetec.driver.core.api.dto.chat.SocketOrderChatDto;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.ILocationAware;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.FilterService;
import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.utils.LocationUtils;
import ua.com.soltetec.driver.utils.log.AppLogger;

public class ServerSocket {

    @Keep
    private static class OrdersDto {
        OrderDirectionDto[] directions;
        OrderFilterDto[]    filters;
        OrderDto[]    changed;
        boolean             overlay;
        long[]              deleted;
    }

    @Keep
    private static class InMessageDto {
        Integer partnerPrivacyPolicyVersion;
        ProfileByGroupsDto profile;
        SocketOrderChatDto orderChat;
        boolean            profileChanged;
        boolean            accountChanged;
        boolean            updateAvailable;
        boolean            suspended;
        Account            account;
        OrdersDto          orders;
        int                unreadMsgCount;
        int                filtersEnabled;
        long               inactivityTime;
        long               inactivityTimeAutoAccept;
        boolean            donations;
        int                filtersAutoCapture;
        boolean            autoCapture;
    }

    @Keep
    private static class CachedDto {
        long     deletedTs;
        OrderDto dto;

        CachedDto(long deletedTs, OrderDto dto) {
            this.deletedTs = deletedTs;
            this.dto = dto;
        }
    }

    @Keep
    private static class OutMessageDto {
        final LocationDto loc;
        final boolean offline;
        final boolean noGps;
        final boolean appForeground;
        final boolean disableAutoCapture;
        final boolean autoCapture;

        OutMessageDto(LocationDto loc, boolean offline, boolean noGps, boolean appForeground, boolean disableAutoCapture, boolean autoCapture) {
            this.loc = loc;
            this.offline = offline;
            this.noGps = noGps;
            this.appForeground = appForeground;
            this.disableAutoCapture = disableAutoCapture;
            this.autoCapture = autoCapture;
        }
    }

    /**
     * Filled by injectServerSocket in the constructor, as are the service fields below.
     */
    DriverOrderService orderService;

    ApiSender apiClient;

    IBroadcast broadcaster;

    ILocationAware locationProvider;

    ProfileService driverProfile;

    IDriverSettingsService driverSettings;

    OrderService driverStatus;

    FilterService filterSettings;

    private final Gson gson;
    private final Handler mainHandler;
    /**
     * Separate from mainHandler, so clearing pending reconnects in onSocketClosed leaves the
     * status loop running.
     */
    private final Handler workHandler;
    private final OkHttpClient httpClient;

    /**
     * Counts consecutive closes without a successful open; it drives computeReconnectDelay and is
     * reset on open and in stop().
     */
    private int reconnectAttempts   = 0;

    private WebSocket webSocket;
    /**
     * Time of the last sent update in milliseconds; 0 makes the next tick send.
     */
    private long      lastSentTime = 0;
    /**
     * -1 while disconnected; a send with no location available stores 0 instead.
     */
    private double  latitude = -1;
    private double  longitude = -1;
    private double  accuracy = -1;
    /**
     * Values from the last sent update, compared on each tick to detect a change; noGps holds the
     * negation of location-enabled.
     */
    private boolean offline;
    private boolean noGps;
    private boolean appForeground;
    private boolean autoCapture;
    private boolean disableAutoCapture;
    private boolean updateAvailable;
    /**
     * While true, closes do not reconnect; connect() clears it.
     */
    private boolean stopped = false;
    /**
     * Values last received from the server, seeded from the services on open so that the first
     * message broadcasts only real changes.
     */
    private int unreadMessageCount;
    private long inactivityTime;
    private long inactivityTimeAutoAccept;
    private Context context;

    ServerSocket(Context context) {
        DriverApplication.getAppComponent().injectServerSocket(this);

        this.context = context;
        this.gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new GsonUTCDateAdapter())
                .create();
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Both handlers run on the main looper.
        this.workHandler = new Handler(Looper.getMainLooper());
        this.httpClient = DriverApplication.pingClient;

        // The loop runs from construction onward; sendLocationUpdate returns early until a socket
        // is open.
        startLocationLoop();
    }

    /**
     * Worked values: attempts 0 to 3 give 3000 ms, 4 and 5 give 6000 ms (integer halving), 6 gives
     * 9000 ms, and 20 or more reach the 30000 ms cap.
     */
    private long computeReconnectDelay() {
        long delay = 3 * 1000L;
        if (reconnectAttempts > 3)
            delay *= (reconnectAttempts / 2);
        return Math.min(delay, 30 * 1000L);
    }

    private void closeWebSocket() {
        // The field is read once because onSocketClosed can null it; 1000 is the normal-closure
        // code, with no reason text.
        WebSocket ws = webSocket;
        if (ws != null)
            ws.close(1000, null);
    }

    private void onSocketOpened(WebSocket webSocket) {
        // A successful open restarts the backoff at its 3-second minimum.
        reconnectAttempts = 0;

        this.webSocket = webSocket;
        broadcaster.post(new ConnectionEvent2(true));
        updateAvailable = driverStatus.isUpdateAvailable();
        inactivityTime = driverStatus.getInactivityTime();
        inactivityTimeAutoAccept = driverStatus.getInactivityTimeAutoAccept();
        unreadMessageCount = driverProfile.getUnreadMessageCount();

        // force send location update
        lastSentTime = 0;
        sendLocationUpdate();
    }

    /**
     * Handles both an orderly close and a failure; the coordinates go back to -1 while there is no
     * link.
     */
    private void onSocketClosed() {
        webSocket = null;
        latitude = -1;
        longitude = -1;
        accuracy = -1;

        broadcaster.post(new ConnectionEvent2(false));

        if (stopped == false) {
            reconnectAttempts++;
            // The pause flag is cleared while disconnected; the next server message sets it again
            // from its suspended field.
            orderService.getDriverStatus().setPaused(false);
            // Dropping every pending mainHandler callback first keeps only one connect scheduled,
            // including any no-session retry that was already queued.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.postDelayed(ServerSocket.this::connect, computeReconnectDelay());
        }
    }

    private void sendLocationUpdate() {
        WebSocket webSocket = this.webSocket;
        // Nothing is sent without an open socket, and the change-tracking fields stay as they are.
        if (webSocket == null)
            return;

        // For example, with the last send at t = 100000 ms, a tick at 109000 ms forces a send even
        // if nothing changed.
        boolean force = (System.currentTimeMillis() - lastSentTime) >= 9 * 1000L;

        // Because noGps stores !locationEnabled, equality here means the stored flag is stale:
        // noGps false while location is now disabled compares false == false and triggers a send.
        if (this.offline != orderService.getDriverStatus().isOffline() ||
                this.autoCapture != filterSettings.isFilterEnabled() ||
                this.disableAutoCapture != filterSettings.isAutoFilter() ||
                this.noGps == LocationUtils.isLocationEnabled(context) ||
                this.appForeground != DriverApplication.appInForeground ||
                force) {

            lastSentTime = System.currentTimeMillis();

            Location loc = locationProvider.getLocation();
            // A missing location is sent as 0, 0 with accuracy 0.
            latitude = loc != null ? loc.getLatitude() : 0;
            longitude = loc != null ? loc.getLongitude() : 0;
            accuracy = loc != null ? loc.getAccuracy() : 0;
            autoCapture = filterSettings.isFilterEnabled();
            disableAutoCapture = filterSettings.isAutoFilter();

            this.offline = orderService.getDriverStatus().isOffline();
            this.noGps = !LocationUtils.isLocationEnabled(context);
            this.appForeground = DriverApplication.appInForeground;

            OutMessageDto message = new OutMessageDto(new LocationDto(latitude, longitude, accuracy), offline, noGps, appForeground, disableAutoCapture, autoCapture);
            String json = gson.toJson(message);
            if (json != null)
                webSocket.send(json);
        }
    }

    /**
     * Each call reschedules itself on workHandler 1000 ms later; stop() breaks the chain by
     * clearing that handler.
     */
    private void startLocationLoop() {
        sendLocationUpdate();
        workHandler.postDelayed(this::startLocationLoop, 1000L);
    }

    void connect() {
        // A stopped instance had its loop cancelled, so connecting again restarts it.
        if (stopped) {
            startLocationLoop();
        }
        stopped = false;

        // Without a session, connect retries every 3 seconds and opens nothing.
        if (!driverProfile.hasSession()) {
            mainHandler.postDelayed(this::connect, 3000L);
            return;
        }

        SessionStore sessionStore = (SessionStore)apiClient;
        Location loc = locationProvider.getLocation();
        // Every known order is reported with its version. For example, orders 12 and 15 with
        // versions 3 and 7 give headers [12, 15] and [3, 7] in Arrays.toString format.
        Order[] orders = orderService.getAll();
        long[] orderIds = new long[orders.length];
        long[] orderVersions = new long[orders.length];

        for (int i = 0; i < orders.length; i++) {
            orderIds[i] = orders[i].getId();
            orderVersions[i] = orders[i].getVersion();
        }

        // offline and the two filter flags are read fresh, while noGps and appForeground come from
        // the last sent values and stay false before any send.
        Request.Builder builder = new Request.Builder()
                .url(new DriverRequest.OpenWebSocket().getUrl() +
                        "?v=2" +
                        "&offline=" + orderService.getDriverStatus().isOffline() +
                        "&noGps=" + noGps +
                        "&appForeground=" + appForeground +
                        "&disableAutoCapture=" + filterSettings.isAutoFilter() +
                        "&autoCapture=" + filterSettings.isFilterEnabled() +
                        "&apiVersion=3")
                .addHeader("Authorization", "Bearer " + (sessionStore.getSessionId() == null ? "" : sessionStore.getSessionId()))
                .addHeader("X-ORDER-IDS", Arrays.toString(orderIds))
                .addHeader("X-ORDER-VERSIONS", Arrays.toString(orderVersions))
                .addHeader("X-UUID", driverSettings.getDeviceUuid())
                .addHeader("X-PARTNER", "soltetec")
                .addHeader("X-DEVICE-TYPE", "ANDROID")
                .addHeader("X-APP-VERSION", "2.48.0");

        // Real coordinates go out only when the provider says they are the latest; otherwise all
        // three headers are "0".
        if (loc != null && locationProvider.isLatestCoordinates()) {
            builder.addHeader("X-LAT", String.valueOf(loc.getLatitude()));
            builder.addHeader("X-LON", String.valueOf(loc.getLongitude()));
            builder.addHeader("X-ACCURACY", String.valueOf(loc.getAccuracy()));
        } else {
            builder.addHeader("X-LAT", "0");
            builder.addHeader("X-LON", "0");
            builder.addHeader("X-ACCURACY", "0");
        }

        Request request = builder.build();

        // A new listener is created for each connect, so the order cache, last message and cleanup
        // time start empty on every connection.
        httpClient.newWebSocket(request, new WebSocketListener() {

            // Maps an order id (Long) to a CachedDto; only binary frames fill it.
            private HashMap    cachedOrders = new HashMap();
            // The last successfully unpacked binary message, passed to the next unpack call.
            private InMessageDto lastMessage = null;
            private long lastCleanupTime = 0;
            private UnpackerConfig unpackerConfig;
            {
                // The resolver lets the unpacker turn an order key into a cached OrderDto.
                unpackerConfig = new UnpackerConfig()
                        .setStrict(true)
                        .registerConverter(OrderDto.class, new TypeResolver() {

                            @Override
                            public OrderDto resolveByName(String key) {
                                // The key is parsed as a long, so a non-numeric key throws
                                // NumberFormatException; an unknown or cleaned-up id yields null.
                                CachedDto obj = (CachedDto)cachedOrders.get(Long.parseLong(key));
                                return obj != null ? obj.dto : null;
                            }
                        });
            }

            private void applyInMessage(InMessageDto message, long[] deleted, List changed) {
                // Paused and busy are overwritten on every message, not only when they change.
                orderService.getDriverStatus().setPaused(message.suspended);
                orderService.getDriverStatus().setBusy(message.orders.overlay);

                // A single DriverStateEvent carries all three values whenever any one of them
                // differs.
                if (updateAvailable != message.updateAvailable || inactivityTime != message.inactivityTime || inactivityTimeAutoAccept != message.inactivityTimeAutoAccept) {
                    updateAvailable = message.updateAvailable;
                    inactivityTime = message.inactivityTime;
                    inactivityTimeAutoAccept = message.inactivityTimeAutoAccept;

                    broadcaster.post(new DriverStateEvent(updateAvailable, inactivityTime, inactivityTimeAutoAccept));
                }

                // Written on every message, with no change check.
                driverSettings.setDonationsAvailable(message.donations);

                if (unreadMessageCount != message.unreadMsgCount) {
                    unreadMessageCount = message.unreadMsgCount;
                    broadcaster.post(new MessagesUpdatedEvent(message.unreadMsgCount));
                }

                // The comparisons need the previous account, so the first account received is only
                // stored and raises no events.
                if (message.accountChanged) {
                    if (driverProfile.getAccount() != null) {
                        if (driverProfile.getAccount().getAcceptPercent() != message.account.getAcceptPercent()) {
                            // The first argument is true when the accept percent rose.
                            broadcaster.post(new AcceptPercentEvent(driverProfile.getAccount().getAcceptPercent() < message.account.getAcceptPercent(), message.account.getAcceptPercent()));
                        }

                        if (driverProfile.getAccount().getRating() != message.account.getRating() ||
                                driverProfile.getAccount().getRatingProtectionLevel() != message.account.getRatingProtectionLevel()) {
                            // The flags are rating rose, protection level rose, and protection
                            // dropped from exactly 1 to 0. For example, level 1 to 0 with the same
                            // rating gives false, false, true.
                            broadcaster.post(new RatingEvent((float) message.account.getRating(), message.account.getRatingProtectionLevel(),
                                    (driverProfile.getAccount().getRating() < message.account.getRating()),
                                    (driverProfile.getAccount().getRatingProtectionLevel() < message.account.getRatingProtectionLevel()),
                                    (driverProfile.getAccount().getRatingProtectionLevel() == 1) && (message.account.getRatingProtectionLevel() == 0)
                            ));
                        }
                    }

                    driverProfile.setAccount(message.account);
                }

                // Stored on every message, even when the field is null.
                driverProfile.setPrivacyPolicyVersion(message.partnerPrivacyPolicyVersion);

                if (message.profileChanged) {
                    //profile was changed, save it
                    if (message.profile != null) {
                        driverProfile.setProfileByGroups(message.profile.toModel(), true);
                    }
                }

                // The filter is switched off locally only when the last sent update had
                // autoCapture on, the local filter is still enabled and the server now reports it
                // off.
                if(autoCapture && filterSettings.isFilterEnabled() && !message.autoCapture){
                    filterSettings.setFilterEnabled(false);
                    broadcaster.post(new OnlineStateEvent());
                }

                // The server's count and mode overwrite the local values, with one event, whenever
                // either differs.
                if(filterSettings.getFilterMode() != message.filtersAutoCapture || filterSettings.getEnabledFilterCount() != message.filtersEnabled){

                    filterSettings.setEnabledFilterCount(message.filtersEnabled);
                    filterSettings.setFilterMode(message.filtersAutoCapture);

                    broadcaster.post(new FilterCountEvent(message.filtersEnabled, message.filtersAutoCapture));
                }

                if (message.orderChat != null) {
                    orderService.applyChatUpdates(message.orderChat.toModel());
                }

                // Orders are applied last, after status, account and filter state are updated.
                orderService.applyOrderFilters(changed, deleted, message.orders.directions, message.orders.filters);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                AppLogger.INSTANCE.log("WEB SOCKET: onClosed(code: " + code + ", reason: " + reason + ")");
                onSocketClosed();
                // The reconnect from onSocketClosed is already scheduled when the unauthorized
                // event is posted.
                if (code == 4001) { //CODE_AUTH_PROBLEMS
                    broadcaster.post(new UnauthorizedEvent(null));
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                AppLogger.INSTANCE.log("WEB SOCKET: onClosing(code: " + code + ", reason: " + reason + ")");
                // Replying with the same code completes the closing handshake started by the
                // server.
                webSocket.close(code, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                AppLogger.INSTANCE.log("WEB SOCKET: onFailure(error: " + t + ")\n");
                // Failures take the same path as closes, so they also back off and reconnect.
                onSocketClosed();
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                InMessageDto message = null;

                try {
                    message = gson.fromJson(text, InMessageDto.class);
                } catch (Throwable e) {
                    AppLogger.INSTANCE.log("WEB SOCKET: onMessage ERROR: " + e);
                    return;
                }

                List changed = new ArrayList();
                long[] deleted = new long[0];

                if(message.orders.deleted != null){
                    deleted = message.orders.deleted;
                }

                if (message.orders.changed != null) {
                    for (OrderDto order : message.orders.changed) {
                        changed.add(new Order().fromDto(order));
                    }
                }

                applyInMessage(message, deleted, changed);
            }

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                AppLogger.INSTANCE.log("WEB SOCKET: onOpen");
                onSocketOpened(webSocket);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                InMessageDto message = null;

                byte[] buffer = bytes.toByteArray();
                // The key is the device UUID encoded with the platform default charset.
                byte[] secret = driverSettings.getDeviceUuid().getBytes();

                // The key repeats across the buffer: with a 36-byte key, buffer byte 36 uses key
                // byte 0 again.
                for (int i = 0, j = 0; i < buffer.length; i++, j++) {
                    if (j >= secret.length) j = 0;
                    buffer[i] = (byte)(buffer[i] ^ secret[j]); //decrypt xor secret
                }

                MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(buffer);
                try {
                    // The previous message is passed so the unpacker can use it when reading this
                    // frame.
                    message = (InMessageDto)unpackerConfig.unpack(unpacker, InMessageDto.class, lastMessage);
                }  catch (Exception e) {
                    AppLogger.INSTANCE.log("WEB SOCKET: onMessage ERROR: " + e);
                    // A frame that cannot be unpacked closes the socket; the reconnect brings a
                    // new listener with an empty cache.
                    closeWebSocket();
                    return;
                }

                long now = System.currentTimeMillis();
                // The cache is swept at most every 20 seconds. An entry marked deleted at t = 0 is
                // removed by the first sweep after t = 180000 ms.
                if ((lastCleanupTime + 20000) < now) {
                    lastCleanupTime = now;

                    Iterator<Map.Entry<Long, CachedDto>> entries = cachedOrders.entrySet().iterator();
                    while (entries.hasNext()) {
                        Map.Entry<Long, CachedDto> entry = entries.next();
                        if (entry.getValue().deletedTs > 0 && (entry.getValue().deletedTs + 180000) < now) {
                            entries.remove();
                        }
                    }
                }

                if (message != null) {
                    lastMessage = message;
                } else {
                    // A null result updates nothing and is not stored as lastMessage.
                    return;
                }

                List changed = new ArrayList();
                long[] deleted = new long[0];

                if (message.orders.deleted != null) {
                    deleted = message.orders.deleted;
                    // Deleted orders stay cached and are only timestamped, so keys in later frames
                    // can still resolve them until the sweep removes them.
                    for (long id : message.orders.deleted) {
                        if (cachedOrders.containsKey(id)) {
                            ((CachedDto)cachedOrders.get(id)).deletedTs = now;
                        }
                    }
                }

                if (message.orders.changed != null) {
                    for (OrderDto order : message.orders.changed) {
                        // Id 0 is treated as a failed decode and aborts processing of this frame.
                        if (order.getId() == 0) {
                            throw new RuntimeException("wrong deserialization");
                        }
                        changed.add(new Order().fromDto(order));
                        // Storing with deletedTs 0 clears any earlier deletion mark for the same
                        // id.
                        cachedOrders.put(order.getId(), new CachedDto(0, order));
                    }
                }

                applyInMessage(message, deleted, changed);
            }
        });
    }

    /**
     * stopped is set before closing, so the close callbacks do not reconnect; clearing both
     * handlers cancels the status loop and any queued connect.
     */
    void stop() {
        stopped = true;
        reconnectAttempts = 0;
        mainHandler.removeCallbacksAndMessages(null);
        workHandler.removeCallbacksAndMessages(null);
        closeWebSocket();
    }

    /**
     * Unlike stop(), this leaves stopped false, so the close callback schedules a reconnect.
     */
    void disconnect() {
        closeWebSocket();
    }
}
