/*
 * Describes one payment method by id, display description and PaymentType; setters return this so
 * a method can be built in one chained expression, and nothing is checked or defaulted.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

@Keep
public class PaymentMethod {
    private String description;
    private String id;
    private PaymentType type;

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public PaymentType getType() {
        return type;
    }

    public PaymentMethod setDescription(String description) {
        this.description = description;
        return this;
    }

    public PaymentMethod setId(String id) {
        this.id = id;
        return this;
    }

    public PaymentMethod setType(PaymentType type) {
        this.type = type;
        return this;
    }
}
