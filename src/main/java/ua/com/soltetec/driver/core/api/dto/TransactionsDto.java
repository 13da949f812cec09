/*
 * One page of transactions with the next-page token and a balance held as a long, unlike the
 * double balance in each item.
 */
package ua.com.soltetec.driver.core.api.dto;

import androidx.annotation.Keep;

@Keep
public class TransactionsDto {

    public final long balance;
    public final TransactionDto[] items;
    public final String nextPageToken;

    public TransactionsDto(TransactionDto[] items, String nextPageToken, long balance) {
        this.items = items;
        this.nextPageToken = nextPageToken;
        this.balance = balance;
    }
}
