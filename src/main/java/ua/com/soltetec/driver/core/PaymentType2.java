/*
 * Pairs the two payment kinds with numeric ids 0 and 2 and the string resource that labels each.
 */
package ua.com.soltetec.driver.core;

import ua.com.soltetec.driver.R;

public enum PaymentType2 {
    CASH(0,     R.string.money),
    CASH_FREE(2,R.string.net_money);

    private final int id, textId;
    PaymentType2(int id, int textId){ this.id = id; this.textId = textId; }
    public int getId() { return id; }
    public int getTextId() { return textId; }
}
