/*
 * Holds the choices made for one order: comment, extra options, porch, time, tariff, tips, payment
 * method, promo code, an external person's details and a business payment setting. Most setters
 * return this so calls can be chained, but the external and business setters return void. Getters
 * turn some nulls into defaults, and clone copies field by field through those getters, so a copy
 * can differ from its source where a default was substituted.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@Keep
public class OrderOptions implements Serializable {
    private static final long serialVersionUID = 7951400719137917690L;

    private String comment = "";
    /**
     * Starts empty so getOptions and getOptionsCost work before any setOptions call.
     */
    private Option[] services = new Option[0];

    private Integer porch;
    private Date time;

    private String tariff;

    private double tips;

    private String paymentMethodId;
    private PaymentType paymentMethodType;
    private String paymentMethodDescription;

    private String promocodeId;
    private int promocodeValue;

    private String externalName;
    private String externalPhone;
    private Integer externalRole;

    private Integer businessPaymentType;
    private Double businessCashback;

    public Double getBusinessCashback() {
        return businessCashback;
    }

    public Integer getBusinessPaymentType() {
        return businessPaymentType;
    }

    /**
     * Maps the stored code to the enum: 1 is Cashless, 2 Cash, 3 CashWithCashback; null or any
     * other number, such as 0 or 4, gives null.
     */
    public BusinessPaymentType getBusinessPaymentTypeEnum(){
        if (businessPaymentType == null) {
            return null;
        }

        if (businessPaymentType == 1) {
            return BusinessPaymentType.Cashless;
        } else if (businessPaymentType == 2) {
            return BusinessPaymentType.Cash;
        } else if (businessPaymentType == 3) {
            return BusinessPaymentType.CashWithCashback;
        }

        return null;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Null reads as an empty string.
     */
    public String getExternalName() {
        return externalName != null ? externalName : "";
    }

    public String getExternalPhone() {
        return externalPhone;
    }

    /**
     * Null reads as 0, so callers cannot tell an unset role from role 0.
     */
    public int getExternalRole() {
        return externalRole == null ? 0 : externalRole;
    }

    /**
     * Arrays.asList gives a fixed-size list backed by services: add and remove throw, and set
     * writes through to this object's array.
     */
    public List<Option> getOptions() {
        return Arrays.asList(services);
    }

    /**
     * Sums the cost of every option; with options costing 20 and 15.5 the result is 35.5, and with
     * none it is 0.
     */
    public double getOptionsCost() {
        double res = 0;
        for (Option o : getOptions()) {
            res += o.cost;
        }
        return res;
    }

    public String getPaymentMethodDescription() {
        return paymentMethodDescription;
    }

    public String getPaymentMethodId() {
        return paymentMethodId;
    }

    public PaymentType getPaymentMethodType() {
        return paymentMethodType;
    }

    public Integer getPorch() {
        return porch;
    }

    public String getPromocodeId() {
        return promocodeId;
    }

    public int getPromocodeValue() {
        return promocodeValue;
    }

    public String getTariff() {
        return tariff;
    }

    public Date getTime() {
        return time;
    }

    public double getTips() {
        return tips;
    }

    public boolean isVolunteer() {
        return "VOLUNTEER".equals(getTariff());
    }

    /**
     * True as soon as any option has this exact id; the next method does the same for
     * volunteer_transfer.
     */
    public boolean isVolunteerDelivery() {
        for (Option o : getOptions()) {
            if (o.id.equals("volunteer_delivery")) {
                return true;
            }
        }
        return false;
    }

    public boolean isVolunteerTransfer() {
        for (Option o : getOptions()) {
            if (o.id.equals("volunteer_transfer")) {
                return true;
            }
        }
        return false;
    }

    public void setBusinessCashback(Double businessCashback) {
        this.businessCashback = businessCashback;
    }

    public void setBusinessPaymentType(Integer businessPaymentType) {
        this.businessPaymentType = businessPaymentType;
    }

    public OrderOptions setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public void setExternalName(String externalName) {
        this.externalName = externalName;
    }

    public void setExternalPhone(String externalPhone) {
        this.externalPhone = externalPhone;
    }

    public void setExternalRole(Integer externalRole) {
        this.externalRole = externalRole;
    }

    /**
     * Copies the list into a new array, so later changes to the list do not reach this object;
     * options must not be null.
     */
    public OrderOptions setOptions(List<Option> options) {
        this.services = options.toArray(new Option[0]);
        return this;
    }

    public OrderOptions setPaymentMethodDescription(String paymentMethodDescription) {
        this.paymentMethodDescription = paymentMethodDescription;
        return this;
    }

    public OrderOptions setPaymentMethodId(String paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
        return this;
    }

    public OrderOptions setPaymentMethodType(PaymentType paymentMethodType) {
        this.paymentMethodType = paymentMethodType;
        return this;
    }

    public OrderOptions setPorch(Integer porch) {
        this.porch = porch;
        return this;
    }

    public OrderOptions setPromocodeId(String promocodeId) {
        this.promocodeId = promocodeId;
        return this;
    }

    public OrderOptions setPromocodeValue(int promocodeValue) {
        this.promocodeValue = promocodeValue;
        return this;
    }

    public OrderOptions setTariff(String tariff) {
        this.tariff = tariff;
        return this;
    }

    public OrderOptions setTime(Date time) {
        this.time = time;
        return this;
    }

    public OrderOptions setTips(double tips) {
        this.tips = tips;
        return this;
    }

    @Override
    public OrderOptions clone() {
        OrderOptions item = new OrderOptions();
        item.setOptions(this.getOptions());
        item.setComment(this.getComment());
        item.setPorch(this.getPorch());
        item.setTime(this.getTime());
        item.setTariff(this.getTariff());
        item.setTips(this.getTips());
        item.setPaymentMethodId(this.getPaymentMethodId());
        item.setPaymentMethodType(this.getPaymentMethodType());
        item.setPaymentMethodDescription(this.getPaymentMethodDescription());
        item.setPromocodeId(this.getPromocodeId());
        item.setPromocodeValue(this.getPromocodeValue());
        item.setExternalName(this.getExternalName());
        item.setExternalPhone(this.getExternalPhone());
        item.setExternalRole(this.getExternalRole());
        item.setBusinessPaymentType(this.getBusinessPaymentType());
        item.setBusinessCashback(this.getBusinessCashback());
        return item;
    }

    /**
     * Read through getBusinessPaymentTypeEnum from the integer codes 1 to 3; the enum itself is
     * not stored.
     */
    public enum BusinessPaymentType {
        Cashless,
        Cash,
        CashWithCashback
    }
}
