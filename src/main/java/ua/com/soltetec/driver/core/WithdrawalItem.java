/*
 * Records one withdrawal: creation time, status code, amount, an external flag and currency code.
 * Setters return this so an item can be built in one chained expression. No field is checked or
 * defaulted, so created and currencyCode stay null until set.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

import java.util.Date;

@Keep
public class WithdrawalItem {
    private Date created;
    private int status;
    private double amount;
    private boolean external;

    private String currencyCode;

    public Date getCreated() {
        return created;
    }

    public int getStatus() {
        return status;
    }

    public double getAmount() {
        return amount;
    }

    public boolean isExternal() {
        return external;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public WithdrawalItem setCreated(Date created) {
        this.created = created;
        return this;
    }

    public WithdrawalItem setStatus(int status) {
        this.status = status;
        return this;
    }

    public WithdrawalItem setAmount(double amount) {
        this.amount = amount;
        return this;
    }

    public WithdrawalItem setExternal(boolean external) {
        this.external = external;
        return this;
    }

    public WithdrawalItem setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    @Override
    public WithdrawalItem clone() {
        WithdrawalItem item = new WithdrawalItem();
        item.setCreated(this.getCreated());
        item.setStatus(this.getStatus());
        item.setAmount(this.getAmount());
        item.setExternal(this.isExternal());
        item.setCurrencyCode(this.getCurrencyCode());
        return item;
    }
}
