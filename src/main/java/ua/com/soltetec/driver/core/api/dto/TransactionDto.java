/*
 * Read-only record of one transaction, with every final field set once by the constructor.
 * Arguments follow the order active, name, created, value, balance, error, orderId, currencyCode,
 * which differs from the field order. orderId is a boxed Long and can be null.
 */
package ua.com.soltetec.driver.core.api.dto;

import androidx.annotation.Keep;

import java.util.Date;

@Keep
public class TransactionDto {

    public final boolean active;
    public final double balance;
    public final Date created;
    public final String currencyCode;
    public final String error;
    public final Long orderId;
    public final String name;
    public final double value;

    public TransactionDto(boolean active, String name, Date created, double value, double balance, String error
            , Long orderId, String currencyCode) {

        this.active = active;
        this.created = created;
        this.value = value;
        this.name = name;
        this.balance = balance;
        this.error = error;
        this.orderId = orderId;
        this.currencyCode = currencyCode;
    }
}
