/*
 * Holds one immutable promo code with its display text, bar code and a numeric type.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Objects;

@Keep
public class PromoCode implements Serializable {
    private static final long serialVersionUID = -6459058858296785262L;

    public final String id;
    public final String name;
    public final String description;
    public final String barCode;
    /**
     * Kept private and read only through the two checks below, which need an exact match, so a
     * null or unknown type makes both false.
     */
    private final String barCodeType;
    public final int type;

    public PromoCode(String id, String name, String description, String barCode, String barCodeType, int type) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.barCode = barCode;
        this.barCodeType = barCodeType;
        this.type = type;
    }

    public boolean isCODE128() {
        return Objects.equals(barCodeType,"CODE-128");
    }

    public boolean isEAN13() {
        return Objects.equals(barCodeType,"EAN-13");
    }
}
