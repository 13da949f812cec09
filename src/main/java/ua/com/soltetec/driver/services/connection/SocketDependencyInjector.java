/*
 * Static setters that write collaborators straight into package-visible fields of a ServerSocket,
 * one field per method, so a dependency-injection component can wire the socket without
 * constructor arguments. Each call overwrites whatever the field held before, and nothing is
 * checked for null. The socket can use a collaborator only once its setter has run.
 */
package ua.com.soltetec.driver.services.connection;

import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.ILocationAware;
import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.core.services.FilterService;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.ProfileService;

public abstract class SocketDependencyInjector {
    /**
     * Fills driverProfile with the profile service, whatever the method's own name suggests.
     */
    public static void setUpdateListener(ServerSocket serverSocket, ProfileService session) {
        serverSocket.driverProfile = session;
    }

    /**
     * Stores the OrderService in driverStatus.
     */
    public static void setStatusHandler(ServerSocket serverSocket, OrderService repository) {
        serverSocket.driverStatus = repository;
    }

    public static void setBroadcaster(ServerSocket serverSocket, IBroadcast broadcasterRef) {
        serverSocket.broadcaster = broadcasterRef;
    }

    /**
     * Stores the FilterService in filterSettings; no retry logic runs here.
     */
    public static void setRetryPolicy(ServerSocket serverSocket, FilterService reconnectReg) {
        serverSocket.filterSettings = reconnectReg;
    }

    public static void setLocationProvider(ServerSocket serverSocket, ILocationAware locManager) {
        serverSocket.locationProvider = locManager;
    }

    /**
     * Stores the DriverOrderService in orderService.
     */
    public static void setCommandHandler(ServerSocket serverSocket, DriverOrderService taskExecutor) {
        serverSocket.orderService = taskExecutor;
    }

    public static void setApiClient(ServerSocket serverSocket, ApiSender messenger) {
        serverSocket.apiClient = messenger;
    }

    public static void setSettingsService(ServerSocket serverSocket, IDriverSettingsService mainSettings) {
        serverSocket.driverSettings = mainSettings;
    }
}
