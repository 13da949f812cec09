/*
 * Both values are stored as passed and neither is checked, so a receiver cannot rely on exactly
 * one being set.
 */
package events;

import ua.com.soltetec.driver.core.api.dto.PaymentLink;

/**
 * A payment link was saved (changed) or deleted (removedId).
 */
public class PaymentLinkChangedEvent {
    public final PaymentLink changed;
    public final String removedId;

    public PaymentLinkChangedEvent(PaymentLink changed, String removedId) {
        this.changed = changed;
        this.removedId = removedId;
    }
}
