/*
 * Holds one page of withdrawal items together with a next page token.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

@Keep
public class Withdrawals {

    private WithdrawalItem[] items;
    private String nextPageToken;

    public WithdrawalItem[] getItems() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public Withdrawals setItems(WithdrawalItem[] items) {
        this.items = items;
        return this;
    }

    public Withdrawals setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
        return this;
    }

    @Override
    public Withdrawals clone() {
        Withdrawals item = new Withdrawals();
        item.setItems(this.getItems());
        item.setNextPageToken(this.getNextPageToken());
        return item;
    }
}
