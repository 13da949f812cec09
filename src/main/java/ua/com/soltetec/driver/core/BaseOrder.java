/*
 * Holds one ride order on the client: its route and a requested change to it, a timestamp per
 * stage, costs, timers and the payment status of the change. fromDto refreshes an existing
 * instance in place from a server BaseOrderDto. It copies the main route into the current route
 * object field by field, rebuilds or clears the change route, and copies the scalar fields. It
 * then turns the DTO's timer durations into absolute device-clock times. The
 * setChangePaymentStatus overloads that take integers translate numeric codes into PaymentStatus
 * values.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Date;

import c8.PaymentStatus;
import ua.com.soltetec.driver.core.api.dto.BaseOrderDto;

@Keep
public class BaseOrder implements Serializable {
    /**
     * Fixed stream identifier for Java serialization; changing it makes previously serialized
     * orders unreadable.
     */
    private static final long serialVersionUID = -5934190612795203031L;

    /**
     * Stage timestamps are stored as the DTO gives them; none are derived locally.
     */
    private Date accepted;
    private Long arriveDelay;
    /**
     * Duration received from the server; when it is null, arriveTimerStart is set to 0.
     */
    private Long arriveTimer;
    /**
     * Device-clock time in milliseconds computed in fromDto as now plus arriveTimer, i.e. a moment
     * in the future; 0 when arriveTimer is null.
     */
    private long arriveTimerStart;
    private Date arrived;
    private Date arriving;
    /**
     * Boxed so it can be absent. Together with changeOptions, changeRoute, changePaymentStatus and
     * changePaymentError, it describes a requested modification of the order.
     */
    private Double changeCost;
    private OrderOptions changeOptions;
    private String changePaymentError;
    /**
     * Derived from numeric codes by the integer overloads of setChangePaymentStatus; codes outside
     * 0 to 2 leave it untouched unless an error text accompanies them in the two-argument form.
     */
    private PaymentStatus changePaymentStatus;
    private OrderRoute changeRoute;
    private int cityId;
    private Date completed;
    private double cost;
    private Date created;
    private String currencyCode;
    private Date departure;
    private double discount;
    private Date expiry;
    private double fee;
    private double feedbackTips;
    private Long freeWaitTimer;
    /**
     * Computed like arriveTimerStart: now plus the remaining free wait, or 0 when freeWaitTimer is
     * null.
     */
    private long freeWaitTimerStart;
    private long id;
    private double idleCost;
    private long idleTimer;
    /**
     * Now minus the elapsed idle time, pointing to when idling began; unlike the other start
     * fields it is computed without a null check.
     */
    private long idleTimerStart;
    private Date inProgress;
    /**
     * Initialised to an empty object, but fromDto replaces it with whatever the DTO returns.
     */
    private OrderOptions options = new OrderOptions();
    private double optionsCost;
    private double promoCost;
    /**
     * Starts non-null because fromDto writes into this existing object instead of replacing it;
     * calling setRoute(null) would make the next fromDto throw NullPointerException.
     */
    private OrderRoute route = new OrderRoute();
    private OrderStatus status;
    private double subtotalCost;
    private double surgeCoefficient;
    private int tzOffset;
    private Date updated;
    private long version;
    private Long wayTimer;
    /**
     * Now minus the elapsed way time, marking when the trip timer began; 0 when wayTimer is null.
     */
    private long wayTimerStart;

    /**
     * Overwrites this order from orderDto and returns this for chaining; orderDto.getRoute() must
     * be non-null. The change route is a fresh OrderRoute on every call, so a change-route
     * reference obtained earlier is not updated. Each timer start reads System.currentTimeMillis()
     * separately, so the values may differ by a few milliseconds.
     */
    public BaseOrder fromDto(BaseOrderDto orderDto) {
        getRoute().setPlace1(orderDto.getRoute().getPlace1());
        getRoute().setPlace2(orderDto.getRoute().getPlace2());
        getRoute().setPlace3(orderDto.getRoute().getPlace3());
        getRoute().setPlace4(orderDto.getRoute().getPlace4());
        getRoute().setPlace5(orderDto.getRoute().getPlace5());
        getRoute().setDistance(orderDto.getRoute().getDistance());
        getRoute().setDuration(orderDto.getRoute().getDuration());
        getRoute().setIdle(orderDto.getRoute().getIdle());
        // A missing change route clears any earlier one rather than keeping stale data.
        if (orderDto.getChangeRoute() != null) {
            setChangeRoute(new OrderRoute());
            getChangeRoute().setPlace1(orderDto.getChangeRoute().getPlace1());
            getChangeRoute().setPlace2(orderDto.getChangeRoute().getPlace2());
            getChangeRoute().setPlace3(orderDto.getChangeRoute().getPlace3());
            getChangeRoute().setPlace4(orderDto.getChangeRoute().getPlace4());
            getChangeRoute().setPlace5(orderDto.getChangeRoute().getPlace5());
            getChangeRoute().setDistance(orderDto.getChangeRoute().getDistance());
            getChangeRoute().setDuration(orderDto.getChangeRoute().getDuration());
            getChangeRoute().setIdle(orderDto.getChangeRoute().getIdle());
        } else {
            setChangeRoute(null);
        }
        setId(orderDto.getId());
        setVersion(orderDto.getVersion());
        setCityId(orderDto.getCityId());
        setTzOffset(orderDto.getTzOffset());
        setCreated(orderDto.getCreated());
        setUpdated(orderDto.getUpdated());
        setAccepted(orderDto.getAccepted());
        setArriving(orderDto.getArriving());
        setArrived(orderDto.getArrived());
        setInProgress(orderDto.getInProgress());
        setCompleted(orderDto.getCompleted());
        setStatus(orderDto.getStatus());
        setOptions(orderDto.getOptions());
        setChangeOptions(orderDto.getChangeOptions());
        setCost(orderDto.getCost());
        setPromoCost(orderDto.getPromoCost());
        setFee(orderDto.getFee());
        setOptionsCost(orderDto.getOptionsCost());
        setFeedbackTips(orderDto.getFeedbackTips());
        setChangeCost(orderDto.getChangeCost());
        setSubtotalCost(orderDto.getSubtotalCost());
        setIdleCost(orderDto.getIdleCost());
        setIdleTimer(orderDto.getIdleTimer());
        setArriveTimer(orderDto.getArriveTimer());
        setFreeWaitTimer(orderDto.getFreeWaitTimer());
        setWayTimer(orderDto.getWayTimer());
        setArriveDelay(orderDto.getArriveDelay());
        // Example: at now = 1,000,000 ms with idleTimer = 30,000, idleTimerStart becomes 970,000,
        // the moment idling began, so elapsed idle time can later be recomputed as now minus this
        // value.
        setIdleTimerStart(System.currentTimeMillis() - orderDto.getIdleTimer());
        // Arrive and free-wait timers are added to now, giving a future moment: at now = 1,000,000
        // an arriveTimer of 120,000 yields 1,120,000. A null timer stores 0.
        setArriveTimerStart(orderDto.getArriveTimer() != null
            ? System.currentTimeMillis() + orderDto.getArriveTimer() : 0L);
        setFreeWaitTimerStart(orderDto.getFreeWaitTimer() != null
            ? System.currentTimeMillis() + orderDto.getFreeWaitTimer() : 0L);
        // The way timer is subtracted like the idle timer: wayTimer = 45,000 at now = 1,000,000
        // yields 955,000, and null yields 0.
        setWayTimerStart(orderDto.getWayTimer() != null
            ? System.currentTimeMillis() - orderDto.getWayTimer() : 0L);
        setDiscount(orderDto.getDiscount());
        setCurrencyCode(orderDto.getCurrencyCode());
        setExpiry(orderDto.getExpiry());
        setDeparture(orderDto.getDeparture());
        setSurgeCoefficient(orderDto.getSurgeCoefficient());
        // Code and error text are passed together because a missing code with an error text still
        // means FAILED; the error text itself is stored by the next line.
        setChangePaymentStatus(orderDto.getPaymentStatus(), orderDto.getPaymentError());
        setChangePaymentError(orderDto.getPaymentError());
        return this;
    }

    public Date getAccepted() {
        return accepted;
    }

    public Long getArriveDelay() {
        return arriveDelay;
    }

    public Long getArriveTimer() {
        return arriveTimer;
    }

    public long getArriveTimerStart() {
        return arriveTimerStart;
    }

    public Date getArrived() {
        return arrived;
    }

    public Date getArriving() {
        return arriving;
    }

    public Double getChangeCost() {
        return changeCost;
    }

    public OrderOptions getChangeOptions() {
        return changeOptions;
    }

    public String getChangePaymentError() {
        return changePaymentError;
    }

    public PaymentStatus getChangePaymentStatus() {
        return changePaymentStatus;
    }

    public OrderRoute getChangeRoute() {
        return changeRoute;
    }

    public int getCityId() {
        return cityId;
    }

    public Date getCompleted() {
        return completed;
    }

    public double getCost() {
        return cost;
    }

    public Date getCreated() {
        return created;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public Date getDeparture() {
        return departure;
    }

    public double getDiscount() {
        return discount;
    }

    public Date getExpiry() {
        return expiry;
    }

    public double getFee() {
        return fee;
    }

    public double getFeedbackTips() {
        return feedbackTips;
    }

    public Long getFreeWaitTimer() {
        return freeWaitTimer;
    }

    public long getFreeWaitTimerStart() {
        return freeWaitTimerStart;
    }

    public long getId() {
        return id;
    }

    public double getIdleCost() {
        return idleCost;
    }

    public long getIdleTimer() {
        return idleTimer;
    }

    public long getIdleTimerStart() {
        return idleTimerStart;
    }

    public Date getInProgress() {
        return inProgress;
    }

    public OrderOptions getOptions() {
        return options;
    }

    public double getOptionsCost() {
        return optionsCost;
    }

    public double getPromoCost() {
        return promoCost;
    }

    public OrderRoute getRoute() {
        return route;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public double getSubtotalCost() {
        return subtotalCost;
    }

    public double getSurgeCoefficient() {
        return surgeCoefficient;
    }

    public int getTzOffset() {
        return tzOffset;
    }

    public Date getUpdated() {
        return updated;
    }

    public long getVersion() {
        return version;
    }

    public Long getWayTimer() {
        return wayTimer;
    }

    public long getWayTimerStart() {
        return wayTimerStart;
    }

    public BaseOrder setAccepted(Date accepted) {
        this.accepted = accepted;
        return this;
    }

    public void setArriveDelay(Long arriveDelay) {
        this.arriveDelay = arriveDelay;
    }

    public void setArriveTimer(Long arriveTimer) {
        this.arriveTimer = arriveTimer;
    }

    public void setArriveTimerStart(long arriveTimerStart) {
        this.arriveTimerStart = arriveTimerStart;
    }

    public BaseOrder setArrived(Date arrived) {
        this.arrived = arrived;
        return this;
    }

    public BaseOrder setArriving(Date arriving) {
        this.arriving = arriving;
        return this;
    }

    public void setChangeCost(Double changeCost) {
        this.changeCost = changeCost;
    }

    public void setChangeOptions(OrderOptions changeOptions) {
        this.changeOptions = changeOptions;
    }

    public void setChangePaymentError(String changePaymentError) {
        this.changePaymentError = changePaymentError;
    }

    /**
     * Maps codes 0, 1 and 2 to IN_PROGRESS, CONFIRMED and FAILED, and null clears the status. Any
     * other code leaves the previous status in place, and unlike the two-argument overload it has
     * no error text to consult.
     */
    public void setChangePaymentStatus(Integer changePaymentStatus) {
        if (changePaymentStatus == null) {
            this.changePaymentStatus = null;
            return;
        }
        switch (changePaymentStatus) {
            case 0:
                this.changePaymentStatus = PaymentStatus.IN_PROGRESS;
                break;
            case 1:
                this.changePaymentStatus = PaymentStatus.CONFIRMED;
                break;
            case 2:
                this.changePaymentStatus = PaymentStatus.FAILED;
                break;
        }
    }

    public void setChangePaymentStatus(PaymentStatus changePaymentStatus) {
        this.changePaymentStatus = changePaymentStatus;
    }

    public void setChangeRoute(OrderRoute changeRoute) {
        this.changeRoute = changeRoute;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public BaseOrder setCompleted(Date completed) {
        this.completed = completed;
        return this;
    }

    public BaseOrder setCost(double cost) {
        this.cost = cost;
        return this;
    }

    public BaseOrder setCreated(Date created) {
        this.created = created;
        return this;
    }

    public BaseOrder setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    public void setDeparture(Date departure) {
        this.departure = departure;
    }

    public BaseOrder setDiscount(double discount) {
        this.discount = discount;
        return this;
    }

    public BaseOrder setExpiry(Date expiry) {
        this.expiry = expiry;
        return this;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setFeedbackTips(double feedbackTips) {
        this.feedbackTips = feedbackTips;
    }

    public void setFreeWaitTimer(Long freeWaitTimer) {
        this.freeWaitTimer = freeWaitTimer;
    }

    public void setFreeWaitTimerStart(long freeWaitTimerStart) {
        this.freeWaitTimerStart = freeWaitTimerStart;
    }

    public BaseOrder setId(long id) {
        this.id = id;
        return this;
    }

    public BaseOrder setIdleCost(double idleCost) {
        this.idleCost = idleCost;
        return this;
    }

    public void setIdleTimer(long idleTimer) {
        this.idleTimer = idleTimer;
    }

    public void setIdleTimerStart(long idleTimerStart) {
        this.idleTimerStart = idleTimerStart;
    }

    public BaseOrder setInProgress(Date inProgress) {
        this.inProgress = inProgress;
        return this;
    }

    public BaseOrder setOptions(OrderOptions options) {
        this.options = options;
        return this;
    }

    public void setOptionsCost(double optionsCost) {
        this.optionsCost = optionsCost;
    }

    public void setPromoCost(double promoCost) {
        this.promoCost = promoCost;
    }

    public BaseOrder setRoute(OrderRoute route) {
        this.route = route;
        return this;
    }

    public BaseOrder setStatus(OrderStatus status) {
        this.status = status;
        return this;
    }

    public BaseOrder setSubtotalCost(double subtotalCost) {
        this.subtotalCost = subtotalCost;
        return this;
    }

    public void setSurgeCoefficient(double surgeCoefficient) {
        this.surgeCoefficient = surgeCoefficient;
    }

    public void setTzOffset(int tzOffset) {
        this.tzOffset = tzOffset;
    }

    public BaseOrder setUpdated(Date updated) {
        this.updated = updated;
        return this;
    }

    public BaseOrder setVersion(long version) {
        this.version = version;
        return this;
    }

    public void setWayTimer(Long wayTimer) {
        this.wayTimer = wayTimer;
    }

    public void setWayTimerStart(long wayTimerStart) {
        this.wayTimerStart = wayTimerStart;
    }

    /**
     * Used by fromDto. No code but an error text gives FAILED, and no code with no error clears
     * the status. Codes 0 to 2 map as in the one-argument overload, while any other code gives
     * FAILED only when an error text is present and otherwise keeps the previous status. Example:
     * (null, "declined") gives FAILED, while (5, null) keeps the old value.
     */
    public void setChangePaymentStatus(Integer changePaymentStatus, String changePaymentError) {
        // Checked before the plain null test; otherwise a failure reported only through the error
        // text would be recorded as null.
        if (changePaymentStatus == null && changePaymentError != null) {
            this.changePaymentStatus = PaymentStatus.FAILED;
            return;
        }
        if (changePaymentStatus == null) {
            this.changePaymentStatus = null;
            return;
        }
        switch (changePaymentStatus) {
            case 0 -> this.changePaymentStatus = PaymentStatus.IN_PROGRESS;
            case 1 -> this.changePaymentStatus = PaymentStatus.CONFIRMED;
            case 2 -> this.changePaymentStatus = PaymentStatus.FAILED;
            // Unknown codes count as failures only when an error text backs them up.
            default -> {
                if (changePaymentError != null)
                    this.changePaymentStatus = PaymentStatus.FAILED;
            }
        }
    }
}
