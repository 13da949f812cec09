/*
 * Sets the event bus of a BaseBindingActivity; being in the same package lets it write the
 * protected field directly.
 */
package base;

import ua.com.soltetec.driver.core.services.IBroadcast;

/**
 * Sets BaseBindingActivity's injected members, which are protected and so out of the component's
 * reach.
 */
public abstract class BaseBindingActivityInjector {

    public static void injectEventBus(BaseBindingActivity<?> activity, IBroadcast eventBus) {
        activity.eventBus = eventBus;
    }
}
