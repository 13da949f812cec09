/*
 * Creates the order chat presenter by forwarding seven services to
 * DriverFactory.provideOrderChatPresenter and returning the checked, cast result. The class is
 * abstract, so it cannot be instantiated and is reached only through this static method.
 */
package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.PlaybackController;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.ui.orders.orderdetails.chat.OrderChatPresenter;

public abstract class ChatFactory implements javax.inject.Provider {
    public static OrderChatPresenter createChat(DriverFactory factory, DriverOrderService driverOrderService, ProfileService profileService, IDriverSettingsService settingsService, IBroadcast broadcast, IPreferences preferences, ProfileService profileService2, PlaybackController playbackController) {
        // Both ProfileService arguments share one type, so the compiler cannot catch them being
        // swapped. They go to the module in the order they are received.
        return (OrderChatPresenter) app.di2.Preconditions.checkProvidesNotNull(factory.provideOrderChatPresenter(driverOrderService, profileService, settingsService, broadcast, preferences, profileService2, playbackController));
    }
}
