/*
 * Mutable, serializable order that extends BaseOrder with client, driver feedback, cancelation
 * timing, flags, boosts and fee data. fromDto first lets the superclass copy its part of an
 * OrderDto, then fills the fields here, defaulting flags to a new OrderFlagsDto, the service fee
 * to 0.0 and the driver rating to 0, and stamping the current time into the cancelation and
 * auto-capture timing fields. The status predicates and the two comparators read that state; the
 * comparators need options, flags and the creation time to be set. clone rebuilds a copy through
 * the setters, deep-copying options, routes and client but sharing flags, display, boosts and the
 * arriving date.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

import ua.com.soltetec.driver.core.api.dto.BoostsDto;
import ua.com.soltetec.driver.core.api.dto.ClientDto;
import ua.com.soltetec.driver.core.api.dto.OrderDisplayDto;
import ua.com.soltetec.driver.core.api.dto.OrderDto;
import ua.com.soltetec.driver.core.api.dto.OrderFlagsDto;

/**
 * Class representing Order.
 */
@Keep
@SuppressWarnings({"JniMissingFunction"})
public class Order extends BaseOrder implements Serializable {

    private static final long serialVersionUID = 2559976394799168211L;

    /* Client */
    private ClientDto client;

    // Copied from the DTO's isClientInBlacklist on each fromDto and carried over by clone.
    private boolean clientInBlacklist;

    // Holds an OrderDisplayDto built with null until fromDto runs; fromDto then replaces it with
    // the DTO's display as is, with no fallback like the one used for flags, so it can become
    // null.
    private OrderDisplayDto display = new OrderDisplayDto(null);

    /* History */

    private double driverRating;
    // driverComment, driverCommentOptions and driverRating come straight from the DTO; only the
    // rating has a null fallback, 0.
    private String driverComment;
    private int driverCommentOptions;
    private boolean driverCanRate;

    // clientDuration, clientDistance and accurateClientDistance are never set by fromDto, only by
    // their own setters, and stay null or false until then; a null distance puts the order after
    // every order with a distance in getClientDistanceComparator.
    private Long clientDuration;
    private Long clientDistance;
    private boolean accurateClientDistance;

    // isAutoCapture, isRideBeganBeforePaidIdleEnabled and the distance comparator dereference this
    // without a check; an Order that never went through fromDto or setFlags has it null.
    private OrderFlagsDto flags;
    private BoostsDto boosts;

    private Date arriving;
    // Set to System.currentTimeMillis() each time fromDto runs, so it records when a DTO was last
    // applied; clone copies the stored value instead of taking a new time.
    private long autoCaptureArrivalTime;

    private String blackListComment;

    private double cancelationFee;

    // cancelationTimeout and cancelationTimer are taken from the DTO unchanged;
    // cancelationTimerStart is derived from both in fromDto.
    private long cancelationTimeout;
    private long cancelationTimer;
    private long cancelationTimerStart;

    private boolean driverCanBlacklist;
    private boolean canGetReport;

    // Nullable: fromDto passes the DTO value through, unlike serviceFee, which it replaces with
    // 0.0 when null.
    private Double businessCashback;

    private Double serviceFee;

    // Mirrors the DTO's isAcceptedPending; it is the last of the conditions checked by
    // isAutoCapture and has no getter, so clone reads the field directly.
    private boolean isAutocaptureAndNotAccepted;

    /**
     * Compare two orders by volunteer and filtered flags, then by client distance,
     * falling back to creation time.
     *
     * @return comparator.
     */
    public static Comparator<Order> getClientDistanceComparator() {
        // Order: non-volunteer before volunteer and unfiltered before filtered, since false sorts
        // before true. Orders with a distance come before orders without one; distances decide
        // between two with distances, creation time between two without, so getFlags and
        // getCreated must be non-null.
        return (order1, order2) -> {
            // getOptions() must be non-null here, as well as the flags and creation time named
            // above.
            if (order1.getOptions().isVolunteer() != order2.getOptions().isVolunteer()) {
                return Boolean.valueOf(order1.getOptions().isVolunteer()).compareTo(order2.getOptions().isVolunteer());
            } else if (order1.getFlags().filtered != order2.getFlags().filtered) {
                return Boolean.valueOf(order1.getFlags().filtered).compareTo(order2.getFlags().filtered);
            }
            // Example: distances 800 and 1200 return a negative value, so the 800 order comes
            // first; 800 against a null distance returns -1 before any creation time is looked at.
            if (order1.getClientDistance() != null && order2.getClientDistance() != null) {
                return Double.compare(order1.getClientDistance(), order2.getClientDistance());
            } else if (order1.getClientDistance() != null || order2.getClientDistance() != null) {
                return order1.getClientDistance() != null ? -1 : 1;
            } else {
                return order1.getCreated().compareTo(order2.getCreated());
            }
        };
    }

    // Sorts by creation time ascending, oldest first; getCreated() must be non-null on both
    // orders.
    public static Comparator<Order> getCreatedComparator() {
        return (order1, order2) -> order1.getCreated().compareTo(order2.getCreated());
    }

    /**
     * Init order from OrderDto object
     *
     * @param orderDto Object with order's information
     * @return Order
     */
    public Order fromDto(OrderDto orderDto) {
        // Runs first, so the setters that follow, including accepted, arrived, completed,
        // in-progress and currency code, take precedence over anything it set for those fields.
        super.fromDto(orderDto);

        setClient(orderDto.getClient());
        // A null rating from the DTO becomes 0 because the field is a primitive double.
        setDriverRating(orderDto.getDriverRating() != null ? orderDto.getDriverRating() : 0);
        setDriverComment(orderDto.getDriverComment());
        setDriverCommentOptions(orderDto.getDriverCommentOptions());

        // Substitutes an empty OrderFlagsDto for a null one, so getFlags never returns null right
        // after fromDto.
        if (orderDto.getFlags() != null)
            setFlags(orderDto.getFlags());
        else setFlags(new OrderFlagsDto());

        setAccepted(orderDto.getAccepted());
        setArrived(orderDto.getArrived());
        // Goes to this class's overriding setArriving, which keeps the date in the local arriving
        // field.
        setArriving(orderDto.getArriving());
        setCompleted(orderDto.getCompleted());
        setInProgress(orderDto.getInProgress());

        setDisplay(orderDto.getDisplay());

        setCurrencyCode(orderDto.getCurrencyCode());
        setBoosts(orderDto.getBoosts());

        setClientInBlacklist(orderDto.isClientInBlacklist());
        setDriverCanRate(orderDto.isDriverCanRate());
        setBlackListComment(orderDto.getBlackListComment());

        setCancelationFee(orderDto.getCancelationFee());
        setCancelationTimer(orderDto.getCancelationTimer());
        setCancelationTimeout(orderDto.getCancelationTimeout());
        // Back-dates the start by timeout minus timer: timeout 60000 and timer 45000 place it
        // 15000 earlier than System.currentTimeMillis(), a timer equal to the timeout places it at
        // the current time, and a timer above the timeout places it later.
        setCancelationTimerStart(System.currentTimeMillis() - (orderDto.getCancelationTimeout() - orderDto.getCancelationTimer()));

        setAutoCaptureArrivalTime(System.currentTimeMillis());

        setDriverCanBlacklist(orderDto.isDriverCanBlacklist());
        setCanGetReport(orderDto.isCanGetReport());
        setBusinessCashback(orderDto.getBusinessCashback());
        // A null service fee becomes 0.0 so getServiceFee returns a value after fromDto; business
        // cashback above stays nullable.
        if (orderDto.getServiceFee() != null)
            setServiceFee(orderDto.getServiceFee());
        else setServiceFee(0.0);
        setAutocaptureAndNotAccepted(orderDto.isAcceptedPending());
        return this;
    }

    @Override
    public Date getArriving() {
        return arriving;
    }

    public long getAutoCaptureArrivalTime() {
        return autoCaptureArrivalTime;
    }

    public String getBlackListComment() {
        return blackListComment;
    }

    public BoostsDto getBoosts() {
        return boosts;
    }

    public Double getBusinessCashback() {
        return businessCashback;
    }

    public double getCancelationFee() {
        return cancelationFee;
    }

    public long getCancelationTimeout() {
        return cancelationTimeout;
    }

    public long getCancelationTimer() {
        return cancelationTimer;
    }

    public long getCancelationTimerStart() {
        return cancelationTimerStart;
    }

    public ClientDto getClient() {
        return client;
    }

    public Long getClientDistance() {
        return clientDistance;
    }

    public Long getClientDuration() {
        return clientDuration;
    }

    public OrderDisplayDto getDisplay() {
        return display;
    }

    public String getDriverComment() {
        return driverComment;
    }

    public int getDriverCommentOptions() {
        return driverCommentOptions;
    }

    public double getDriverRating() {
        return driverRating;
    }

    public OrderFlagsDto getFlags() {
        return flags;
    }

    public Double getServiceFee() {
        return serviceFee;
    }

    public boolean isAccurateClientDistance() {
        return accurateClientDistance;
    }

    // True only for ACCEPTED, ARRIVED and IN_PROGRESS; any other status, including PROCESSING and
    // the four canceled ones, gives false.
    public boolean isActive() {
        return getStatus() == OrderStatus.ACCEPTED
                || getStatus() == OrderStatus.ARRIVED
                || getStatus() == OrderStatus.IN_PROGRESS;
    }

    // All three checks must pass: autoAccept and autoAcceptEnabled both set on flags, status
    // ACCEPTED, and the accepted-pending value from the DTO; e.g. an ACCEPTED order whose DTO
    // reported isAcceptedPending false is not auto-capture. flags must be non-null.
    public boolean isAutoCapture() {
        // flag
        if (!(flags.autoAccept && flags.autoAcceptEnabled))
            return false;
        // status
        if (getStatus() != OrderStatus.ACCEPTED)
            return false;
        // not accepted yet
        if (!isAutocaptureAndNotAccepted)
            return false;
        // all conditions are met
        return true;
    }

    public boolean isCanGetReport() {
        return canGetReport;
    }

    // True for any of the four cancel statuses, whoever canceled; isActive is false for all of
    // them.
    public boolean isCanceled() {
        return getStatus() == OrderStatus.CLIENT_CANCELED
                || getStatus() == OrderStatus.DISPATCHER_CANCELED
                || getStatus() == OrderStatus.DRIVER_CANCELED
                || getStatus() == OrderStatus.TIMER_CANCELED;
    }

    public boolean isClientInBlacklist() {
        return clientInBlacklist;
    }

    public boolean isDriverCanBlacklist() {
        return driverCanBlacklist;
    }

    public boolean isDriverCanRate() {
        return driverCanRate;
    }

    // True when any pending client change exists: a changed cost, changed options or changed route
    // that is non-null.
    public boolean isHasClientChanges() {
        return getChangeCost() != null
                || getChangeOptions() != null
                || getChangeRoute() != null;
    }

    public boolean isInProgress() {
        return getStatus() == OrderStatus.IN_PROGRESS;
    }

    public boolean isProcessing() {
        return getStatus() == OrderStatus.PROCESSING;
    }

    // Returns false when idle actions are enabled or no free-wait start exists (0); otherwise
    // true only while promoSinceDate lies before that start.
    public boolean isRideBeganBeforePaidIdleEnabled(Calendar promoSinceDate) {
        if (flags.idleActionEnabled) {
            return false;
        }

        long freeWaitTimerStart = getFreeWaitTimerStart();
        if (freeWaitTimerStart == 0) {
            return false;
        }

        // Calendar.before compares the two instants, so time zones do not matter, and equal
        // instants give false.
        Calendar timerStartCalendar = Calendar.getInstance();
        timerStartCalendar.setTimeInMillis(freeWaitTimerStart);
        return promoSinceDate.before(timerStartCalendar);
    }

    // Matches the tariff by exact, case-sensitive string; calling equals on the literal keeps a
    // null tariff false, but getOptions() must be non-null.
    public boolean isSpecial() {
        return "ECO".equals(getOptions().getTariff()) || "MINIVAN".equals(getOptions().getTariff()) || "WAGON".equals(getOptions().getTariff());
    }

    public void setAccurateClientDistance(boolean accurateClientDistance) {
        this.accurateClientDistance = accurateClientDistance;
    }

    public void setAutoCaptureArrivalTime(long autoCaptureArrivalTime) {
        this.autoCaptureArrivalTime = autoCaptureArrivalTime;
    }

    public void setAutocaptureAndNotAccepted(boolean autocaptureAndNotAccepted) {
        isAutocaptureAndNotAccepted = autocaptureAndNotAccepted;
    }

    public void setBlackListComment(String blackListComment) {
        this.blackListComment = blackListComment;
    }

    public Order setBoosts(BoostsDto boosts) {
        this.boosts = boosts;
        return this;
    }

    public void setBusinessCashback(Double businessCashback) {
        this.businessCashback = businessCashback;
    }

    public void setCanGetReport(boolean canGetReport) {
        this.canGetReport = canGetReport;
    }

    public void setCancelationFee(double cancelationFee) {
        this.cancelationFee = cancelationFee;
    }

    public void setCancelationTimeout(long cancelationTimeout) {
        this.cancelationTimeout = cancelationTimeout;
    }

    public void setCancelationTimer(long cancelationTimer) {
        this.cancelationTimer = cancelationTimer;
    }

    public void setCancelationTimerStart(long cancelationTimerStart) {
        this.cancelationTimerStart = cancelationTimerStart;
    }

    public Order setClient(ClientDto client) {
        this.client = client;
        return this;
    }

    public Order setClientDistance(Long clientDistance) {
        this.clientDistance = clientDistance;
        return this;
    }

    public Order setClientDuration(Long clientDuration) {
        this.clientDuration = clientDuration;
        return this;
    }

    public void setClientInBlacklist(boolean clientInBlacklist) {
        this.clientInBlacklist = clientInBlacklist;
    }

    public Order setDisplay(OrderDisplayDto display) {
        this.display = display;
        return this;
    }

    public Order setDriverCanBlacklist(boolean driverCanBlacklist) {
        this.driverCanBlacklist = driverCanBlacklist;
        return this;
    }

    public Order setDriverCanRate(boolean driverCanRate) {
        this.driverCanRate = driverCanRate;
        return this;
    }

    public Order setDriverComment(String driverComment) {
        this.driverComment = driverComment;
        return this;
    }

    public Order setDriverCommentOptions(int driverCommentOptions) {
        this.driverCommentOptions = driverCommentOptions;
        return this;
    }

    public Order setDriverRating(double driverRating) {
        this.driverRating = driverRating;
        return this;
    }

    public Order setFlags(OrderFlagsDto flags) {
        this.flags = flags;
        return this;
    }

    public void setServiceFee(Double serviceFee) {
        this.serviceFee = serviceFee;
    }

    // Builds the copy through setters rather than Object.clone: options, route, changeRoute,
    // changeOptions and client are cloned when present, while flags, display, boosts and the
    // arriving date are the same objects as in the source. A field added to this class or its
    // parent must be copied here too, or clones will lack it.
    @Override
    public Order clone() {
        Order order = new Order();

        if (getOptions() != null)
            order.setOptions(getOptions().clone());
        if (getRoute() != null)
            order.setRoute(getRoute().clone());
        if (getChangeRoute() != null)
            order.setChangeRoute(getChangeRoute().clone());
        if (getChangeOptions() != null)
            order.setChangeOptions(getChangeOptions().clone());

        // Status, timestamps, costs, timers and ids are passed from each superclass getter to the
        // matching setter.
        order.setStatus(getStatus());
        order.setCreated(getCreated());
        order.setCompleted(getCompleted());
        order.setUpdated(getUpdated());
        order.setAccepted(getAccepted());
        order.setArriving(getArriving());
        order.setDeparture(getDeparture());
        order.setArrived(getArrived());
        order.setInProgress(getInProgress());
        order.setExpiry(getExpiry());

        order.setCost(getCost());
        order.setPromoCost(getPromoCost());
        order.setFeedbackTips(getFeedbackTips());
        order.setFee(getFee());

        order.setOptionsCost(getOptionsCost());
        order.setChangeCost(getChangeCost());
        order.setSubtotalCost(getSubtotalCost());
        order.setIdleCost(getIdleCost());

        order.setIdleTimer(getIdleTimer());
        order.setIdleTimerStart(getIdleTimerStart());
        order.setArriveTimer(getArriveTimer());
        order.setWayTimer(getWayTimer());
        order.setFreeWaitTimer(getFreeWaitTimer());
        order.setArriveDelay(getArriveDelay());
        order.setArriveTimerStart(getArriveTimerStart());
        order.setFreeWaitTimerStart(getFreeWaitTimerStart());
        order.setWayTimerStart(getWayTimerStart());
        order.setDiscount(getDiscount());

        order.setId(getId());
        order.setVersion(getVersion());
        order.setCityId(getCityId());
        order.setTzOffset(getTzOffset());

        if (getClient() != null)
            order.setClient(getClient().clone());

        order.setDriverRating(getDriverRating());
        order.setDriverComment(getDriverComment());
        order.setDriverCommentOptions(getDriverCommentOptions());

        order.setClientDistance(getClientDistance());
        order.setClientDuration(getClientDuration());
        order.setAccurateClientDistance(isAccurateClientDistance());

        order.setClientInBlacklist(isClientInBlacklist());
        order.setDriverCanRate(isDriverCanRate());
        order.setBlackListComment(getBlackListComment());

        order.setFlags(getFlags());
        order.setArriving(getArriving());
        order.setCurrencyCode(getCurrencyCode());

        order.setDisplay(getDisplay());
        order.setBoosts(getBoosts());

        order.setCancelationFee(getCancelationFee());
        order.setCancelationTimer(getCancelationTimer());
        order.setCancelationTimeout(getCancelationTimeout());
        order.setCancelationTimerStart(getCancelationTimerStart());

        // Copies the stored stamp, so the clone keeps the time of the last fromDto rather than the
        // time of cloning.
        order.setAutoCaptureArrivalTime(getAutoCaptureArrivalTime());

        order.setDriverCanBlacklist(isDriverCanBlacklist());
        order.setCanGetReport(isCanGetReport());

        order.setSurgeCoefficient(getSurgeCoefficient());

        order.setChangePaymentStatus(getChangePaymentStatus());
        order.setChangePaymentError(getChangePaymentError());

        order.setBusinessCashback(getBusinessCashback());
        order.setServiceFee(getServiceFee());
        // Read from the field directly because no getter exists for it.
        order.setAutocaptureAndNotAccepted(isAutocaptureAndNotAccepted);
        return order;
    }

    @Override
    public Order setArriving(Date arriving) {
        this.arriving = arriving;
        return this;
    }

    @Override
    public Order setCost(double cost) {
        super.setCost(cost);
        return this;
    }

    @Override
    public Order setId(long orderId) {
        super.setId(orderId);
        return this;
    }

    @Override
    public Order setOptions(OrderOptions options) {
        super.setOptions(options);
        return this;
    }

    @Override
    public Order setRoute(OrderRoute route) {
        super.setRoute(route);
        return this;
    }

    @Override
    public Order setStatus(OrderStatus status) {
        super.setStatus(status);
        return this;
    }

    @Override
    public Order setUpdated(Date updated) {
        super.setUpdated(updated);
        return this;
    }

    @Override
    public Order setVersion(long version) {
        super.setVersion(version);
        return this;
    }
}
