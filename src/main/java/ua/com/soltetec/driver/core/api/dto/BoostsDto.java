/*
 * Carries three boolean flags as public mutable fields.
 */
package ua.com.soltetec.driver.core.api.dto;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class BoostsDto implements Serializable {
    public boolean vip, surcharge, noCommission;
    /**
     * Leaves all three flags false, the Java default for boolean.
     */
    public BoostsDto() {
    }
    public BoostsDto(boolean vip, boolean surcharge, boolean noCommission) {
        this.vip = vip;
        this.surcharge = surcharge;
        this.noCommission = noCommission;
    }
}
