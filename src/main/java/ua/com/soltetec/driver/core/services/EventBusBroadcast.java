/*
 * Adapts a greenrobot EventBus to IBroadcast and forwards posts unchanged. register and unregister
 * first check isRegistered, so a second register or an unmatched unregister does nothing and does
 * not raise an EventBus error.
 */
package ua.com.soltetec.driver.core.services;

import org.greenrobot.eventbus.EventBus;

public class EventBusBroadcast implements IBroadcast {
    private EventBus bus;

    public EventBusBroadcast(EventBus eventBus) {
        this.bus = eventBus;
    }

    @Override
    public void post(Object message) {
        bus.post(message);
    }

    @Override
    public void register(Object subscriber) {
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    @Override
    public void unregister(Object subscriber) {
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }
}
