package ua.com.soltetec.driver.core.services;

import T7.c_2;

/**
 * Adapts the event bus to IBroadcast. Registration is checked first, so registering twice or
 * unregistering an unknown subscriber does nothing.
 */
public class EventBusBroadcast implements IBroadcast {
    private c_2 bus;

    public EventBusBroadcast(c_2 eventBus) {
        this.bus = eventBus;
    }

    @Override
    public void post(Object message) {
        bus.l(message);
    }

    @Override
    public void register(Object subscriber) {
        if (!bus.j(subscriber)) {
            bus.p(subscriber);
        }
    }

    @Override
    public void unregister(Object subscriber) {
        if (bus.j(subscriber)) {
            bus.r(subscriber);
        }
    }
}
