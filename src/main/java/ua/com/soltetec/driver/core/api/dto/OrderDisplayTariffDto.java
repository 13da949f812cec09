/*
 * Public mutable type, name and color fields. The no-argument constructor leaves all three null.
 */
package ua.com.soltetec.driver.core.api.dto;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class OrderDisplayTariffDto implements Serializable {
    public String type, name;
    /**
     * Boxed Integer, so an absent color is null rather than 0.
     */
    public Integer color;

    public OrderDisplayTariffDto() {
    }

    public OrderDisplayTariffDto(String type, String name, Integer color) {
        this.type = type;
        this.name = name;
        this.color = color;
    }
}
