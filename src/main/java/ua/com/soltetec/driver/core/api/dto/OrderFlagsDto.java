/*
 * Carries an order's boolean flags as public mutable fields that start false. The no-argument
 * constructor leaves every flag false, and the full constructor sets fifteen of them.
 */
package ua.com.soltetec.driver.core.api.dto;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class OrderFlagsDto implements Serializable {

    /**
     * A fixed serialization id keeps earlier serialized instances readable after compatible class
     * changes; changing it makes them fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -1793138996206898978L;

    public boolean chatAvailable = false;
    public boolean chatEnable = false;
    public boolean autoAccept = false;
    public boolean autoAcceptDispatcher = false;
    public boolean autoAcceptEnabled = false;
    public boolean canAdjustCost = false;

    public boolean canCancel = false;
    public boolean cashless = false;
    public boolean enableSetCancelReason = false;
    public boolean filtered = false;
    public boolean hideRoute = false;

    public boolean idleActionEnabled = false;
    public boolean idlePaid = false;
    public boolean isLessClass = false;
    public boolean isPre = false;
    public boolean mandatory = false;
    public boolean paymentError = false;

    public boolean special = false;

    public OrderFlagsDto() {
    }

    /**
     * Arguments must follow this parameter order, which differs from the field order.
     * isDriverAccess lands in autoAccept and isDispatch in autoAcceptDispatcher, while
     * autoAcceptEnabled, mandatory and paymentError are not parameters and stay false until
     * assigned directly.
     */
    public OrderFlagsDto(boolean canCancel, boolean isPre, boolean cashless, boolean isLessClass, boolean filtered
        , boolean special, boolean idleActionEnabled, boolean idlePaid, boolean isDriverAccess, boolean isDispatch
        , boolean canAdjustCost, boolean hideRoute, boolean enableSetCancelReason, boolean chatAvailable
        , boolean chatEnable) {

        this.isPre = isPre;
        this.canCancel = canCancel;
        this.cashless = cashless;
        this.isLessClass = isLessClass;
        this.filtered = filtered;
        this.special = special;
        this.idleActionEnabled = idleActionEnabled;
        this.idlePaid = idlePaid;
        this.autoAccept = isDriverAccess;
        this.autoAcceptDispatcher = isDispatch;
        this.canAdjustCost = canAdjustCost;
        this.hideRoute = hideRoute;
        this.enableSetCancelReason = enableSetCancelReason;
        this.chatAvailable = chatAvailable;
        this.chatEnable = chatEnable;
    }

}
