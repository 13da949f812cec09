/*
 * Both values are stored as passed and neither is checked, so either or both may be null.
 */
package events;

import ua.com.soltetec.driver.core.api.dto.Iban;

/**
 * An IBAN was saved (changedIban) or deleted (removedId).
 */
public class IbanChangedEvent {
    public final Iban changedIban;
    public final String removedId;

    public IbanChangedEvent(Iban changedIban, String removedId) {
        this.changedIban = changedIban;
        this.removedId = removedId;
    }
}
