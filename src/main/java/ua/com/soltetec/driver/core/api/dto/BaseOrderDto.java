/*
 * Holds the state of one order as plain fields: identity and version, city and timezone offset,
 * cost figures, timers, options and route with their change counterparts, lifecycle timestamps,
 * status and payment details. Every field is private and is reached through getters and setters
 * that store or return the value exactly as given, with no checks, conversion or copying. Boxed
 * fields stay null until set, while primitive fields read as zero. Some setters return this so
 * calls can be chained; the others return void and can only end a chain.
 */
package ua.com.soltetec.driver.core.api.dto;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Date;

import ua.com.soltetec.driver.core.OrderOptions;
import ua.com.soltetec.driver.core.OrderRoute;
import ua.com.soltetec.driver.core.OrderStatus;

@Keep
public class BaseOrderDto implements Serializable {
	private String paymentError;
	private int cityId;
	private long id, version, idleTimer;
	/**
	 * These timers are boxed Long, so each reads as null until its setter runs. idleTimer on the
	 * line above is a primitive long and reads as 0 when never set.
	 */
	private Long freeWaitTimer, wayTimer, arriveTimer, arriveDelay;
	private double cost, subtotalCost, promoCost, discount, fee, feedbackTips, idleCost, surgeCoefficient;
	/**
	 * Boxed, unlike the double costs above, so these two read as null rather than 0.0 until set.
	 */
	private Double optionsCost, changeCost;
	private int tzOffset;
	/**
	 * options starts as a fresh OrderOptions, so getOptions returns non-null unless
	 * setOptions(null) is called. changeOptions has no initializer and stays null until set.
	 */
	private OrderOptions options = new OrderOptions(), changeOptions;
	/**
	 * Starts as an empty OrderRouteDto, so getRoute is non-null unless setRoute(null) replaces it.
	 */
	private OrderRouteDto route = new OrderRouteDto();
	/**
	 * Typed as OrderRoute, not OrderRouteDto like route above, and null until setChangeRoute is
	 * called.
	 */
	private OrderRoute changeRoute;
	/**
	 * Date is mutable and stored by reference. Changing a Date returned by a getter, or one passed
	 * to a setter, changes this order's value too.
	 */
	private Date updated, created, expiry, accepted, departure, arriving, arrived, inProgress, completed;
	private OrderStatus status;
	/**
	 * Boxed, so it is null until setPaymentStatus is called, unlike the int fields.
	 */
	private Integer paymentStatus;
	private String currencyCode;

	public Date getAccepted() {
		return accepted;
	}

	public Long getArriveDelay() {
		return arriveDelay;
	}

	public Long getArriveTimer() {
		return arriveTimer;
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

	public long getId() {
		return id;
	}

	public double getIdleCost() {
		return idleCost;
	}

	public long getIdleTimer() {
		return idleTimer;
	}

	public Date getInProgress() {
		return inProgress;
	}

	public OrderOptions getOptions() {
		return options;
	}

	public Double getOptionsCost() {
		return optionsCost;
	}

	public String getPaymentError() {
		return paymentError;
	}

	public Integer getPaymentStatus() {
		return paymentStatus;
	}

	public double getPromoCost() {
		return promoCost;
	}

	public OrderRouteDto getRoute() {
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

	/**
	 * Returns this for chaining, e.g. new BaseOrderDto().setId(5).setVersion(2).setStatus(s). A
	 * void setter such as setArriveDelay below can only be the last call in such a chain.
	 */
	public BaseOrderDto setAccepted(Date accepted) {
		this.accepted = accepted;
		return this;
	}

	public void setArriveDelay(Long arriveDelay) {
		this.arriveDelay = arriveDelay;
	}

	public void setArriveTimer(Long arriveTimer) {
		this.arriveTimer = arriveTimer;
	}

	public BaseOrderDto setArrived(Date arrived) {
		this.arrived = arrived;
		return this;
	}

	public BaseOrderDto setArriving(Date arriving) {
		this.arriving = arriving;
		return this;
	}

	public void setChangeCost(Double changeCost) {
		this.changeCost = changeCost;
	}

	public void setChangeOptions(OrderOptions changeOptions) {
		this.changeOptions = changeOptions;
	}

	public void setChangeRoute(OrderRoute changeRoute) {
		this.changeRoute = changeRoute;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setCompleted(Date completed) {
		this.completed = completed;
	}

	public BaseOrderDto setCost(double cost) {
		this.cost = cost;
		return this;
	}

	public BaseOrderDto setCreated(Date created) {
		this.created = created;
		return this;
	}

	public BaseOrderDto setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
		return this;
	}

	public void setDeparture(Date departure) {
		this.departure = departure;
	}

	public BaseOrderDto setDiscount(double discount) {
		this.discount = discount;
		return this;
	}

	public BaseOrderDto setExpiry(Date expiry) {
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

	public BaseOrderDto setId(long id) {
		this.id = id;
		return this;
	}

	public BaseOrderDto setIdleCost(double idleCost) {
		this.idleCost = idleCost;
		return this;
	}

	public void setIdleTimer(long idleTimer) {
		this.idleTimer = idleTimer;
	}

	public BaseOrderDto setInProgress(Date inProgress) {
		this.inProgress = inProgress;
		return this;
	}

	/**
	 * Replaces the default OrderOptions instance; passing null is accepted and makes getOptions
	 * return null.
	 */
	public BaseOrderDto setOptions(OrderOptions options) {
		this.options = options;
		return this;
	}

	public void setOptionsCost(Double optionsCost) {
		this.optionsCost = optionsCost;
	}

	public void setPaymentError(String paymentError) {
		this.paymentError = paymentError;
	}

	public void setPaymentStatus(Integer paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

	public void setPromoCost(double promoCost) {
		this.promoCost = promoCost;
	}

	/**
	 * Replaces the default empty route; null is stored as given.
	 */
	public BaseOrderDto setRoute(OrderRouteDto route) {
		this.route = route;
		return this;
	}

	public BaseOrderDto setStatus(OrderStatus status) {
		this.status = status;
		return this;
	}

	public BaseOrderDto setSubtotalCost(double subtotalCost) {
		this.subtotalCost = subtotalCost;
		return this;
	}

	public void setSurgeCoefficient(double surgeCoefficient) {
		this.surgeCoefficient = surgeCoefficient;
	}

	public void setTzOffset(int tzOffset) {
		this.tzOffset = tzOffset;
	}

	public BaseOrderDto setUpdated(Date updated) {
		this.updated = updated;
		return this;
	}

	public BaseOrderDto setVersion(long version) {
		this.version = version;
		return this;
	}

	public void setWayTimer(Long wayTimer) {
		this.wayTimer = wayTimer;
	}

}
