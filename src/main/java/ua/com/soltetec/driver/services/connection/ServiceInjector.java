/*
 * Each static setter assigns one package-private field of ServerConnectionService. Code in this
 * package can supply the profile settings, broadcast bus, status notifier and order service, which
 * the service uses from onCreate onward.
 */
package ua.com.soltetec.driver.services.connection;

import notifier.StatusNotifier;

import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.core.services.DriverOrderService;

public abstract class ServiceInjector {
    public static void setSettings(ServerConnectionService service, ProfileService value) {
        service.settings = value;
    }

    public static void setBroadcast(ServerConnectionService service, IBroadcast value) {
        service.broadcast = value;
    }

    public static void setConnection(ServerConnectionService service, StatusNotifier value) {
        service.connection = value;
    }

    public static void setOrderService(ServerConnectionService service, DriverOrderService value) {
        service.orderService = value;
    }
}
