/*
 * Holds one order's details on top of the base order fields, with getters and setters over private
 * fields. Most setters return this so calls can be chained, but several return void and end a
 * chain. The covariant overrides pass each base value up to the superclass and hand back the order
 * itself, so base setters and order-specific setters can be mixed in one chain.
 */
package ua.com.soltetec.driver.core.api.dto;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Date;

import ua.com.soltetec.driver.core.OrderStatus;

/**
 * Because the class is Serializable, writing an instance with Java serialization throws
 * NotSerializableException if any non-null field, such as boosts, client or display, holds an
 * object that is not serializable; the flags object and dates are serializable.
 */
@Keep
public class OrderDto extends BaseOrderDto implements Serializable {

    private String blackListComment;

    private BoostsDto boosts;

    /**
     * Boxed, so it is null until set, and unboxing a null into a double throws
     * NullPointerException; driverRating and serviceFee behave the same way.
     */
    private Double businessCashback;

    private boolean canGetReport;

    /**
     * Primitive, unlike the boxed Double fields, so an unset value reads as 0.0 and cannot be told
     * apart from a real zero.
     */
    private double cancelationFee;

    private long cancelationTimeout;

    private long cancelationTimer;

    private ClientDto client;

    private boolean clientInBlacklist;

    private OrderDisplayDto display;

    private boolean driverCanBlacklist;

    private boolean driverCanRate;

    private String driverComment;

    private int driverCommentOptions;

    private Double driverRating;

    private OrderFlagsDto flags;

    private Double serviceFee;

    private boolean isAcceptedPending;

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

    public ClientDto getClient() {
        return client;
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

    public Double getDriverRating() {
        return driverRating;
    }

    public OrderFlagsDto getFlags() {
        return flags;
    }

    public Double getServiceFee() {
        return serviceFee;
    }

    public boolean isAcceptedPending() {
        return isAcceptedPending;
    }

    public boolean isCanGetReport() {
        return canGetReport;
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

    public OrderDto setBlackListComment(String blackListComment) {
        this.blackListComment = blackListComment;
        return this;
    }

    /**
     * Returns void, so a chain such as setCost(...).setBoosts(...) ends here; the other void
     * setters end a chain the same way.
     */
    public void setBoosts(BoostsDto boosts) {
        this.boosts = boosts;
    }

    public void setBusinessCashback(Double businessCashback) {
        this.businessCashback = businessCashback;
    }

    public void setCanGetReport(boolean canGetReport) {
        this.canGetReport = canGetReport;
    }

    public OrderDto setCancelationFee(double cancelationFee) {
        this.cancelationFee = cancelationFee;
        return this;
    }

    public OrderDto setCancelationTimeout(long cancelationTimeout) {
        this.cancelationTimeout = cancelationTimeout;
        return this;
    }

    public OrderDto setCancelationTimer(long cancelationTimer) {
        this.cancelationTimer = cancelationTimer;
        return this;
    }

    public OrderDto setClient(ClientDto client) {
        this.client = client;
        return this;
    }

    public void setClientInBlacklist(boolean clientInBlacklist) {
        this.clientInBlacklist = clientInBlacklist;
    }

    public void setDisplay(OrderDisplayDto display) {
        this.display = display;
    }

    public void setDriverCanBlacklist(boolean driverCanBlacklist) {
        this.driverCanBlacklist = driverCanBlacklist;
    }

    public OrderDto setDriverCanRate(boolean driverCanRate) {
        this.driverCanRate = driverCanRate;
        return this;
    }

    public OrderDto setDriverComment(String driverComment) {
        this.driverComment = driverComment;
        return this;
    }

    public OrderDto setDriverCommentOptions(int driverCommentOptions) {
        this.driverCommentOptions = driverCommentOptions;
        return this;
    }

    public OrderDto setDriverRating(Double driverRating) {
        this.driverRating = driverRating;
        return this;
    }

    public OrderDto setFlags(OrderFlagsDto flags) {
        this.flags = flags;
        return this;
    }

    public void setServiceFee(Double serviceFee) {
        this.serviceFee = serviceFee;
    }

    // Covariant overrides so the setters can be chained

    @Override
    public OrderDto setCost(double cost) {
        // The value is stored in the base class first, and returning OrderDto lets the chain go on
        // with setters declared only here, as in setStatus(s).setClient(c).
        super.setCost(cost);
        return this;
    }

    @Override
    public OrderDto setCreated(Date created) {
        super.setCreated(created);
        return this;
    }

    @Override
    public OrderDto setRoute(OrderRouteDto route) {
        super.setRoute(route);
        return this;
    }

    @Override
    public OrderDto setStatus(OrderStatus status) {
        super.setStatus(status);
        return this;
    }

    @Override
    public OrderDto setUpdated(Date updated) {
        super.setUpdated(updated);
        return this;
    }
}
