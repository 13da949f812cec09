/*
 * Wraps a single public tariff object; the no-argument constructor leaves it null.
 */
package ua.com.soltetec.driver.core.api.dto;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class OrderDisplayDto implements Serializable {
    public OrderDisplayTariffDto tariff;

    public OrderDisplayDto() {
    }

    public OrderDisplayDto(OrderDisplayTariffDto tariff) {
        this.tariff = tariff;
    }
}
