/*
 * Holds one immutable tariff with its display data, pricing details, estimate, promo codes, extra
 * options and availability.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class Tariff implements Serializable {
    private static final long serialVersionUID = 5551193712417499512L;

    public final String id;
    public final int color;
    public final String name;
    public final String description;
    public final TariffDetails details;
    public final Estimate estimate;
    public final List<PromoCode> promocodes;
    public final String defaultPromocodeId;
    public final boolean available;
    public final List<Option> services;

    /**
     * Builds a tariff known only by id: every other field is null, 0 or false, so such a tariff is
     * never available and its lists are null rather than empty.
     */
    public Tariff(String id) {
        this.id = id;
        this.color = 0;
        this.name = null;
        this.description = null;
        this.details = null;
        this.estimate = null;
        this.promocodes = null;
        this.services = null;
        this.available = false;
        this.defaultPromocodeId = null;
    }

    /**
     * Stores the lists as given, without copying, so the caller's later changes to them show
     * through this object.
     */
    public Tariff(String id, int color, boolean available, String name, String description, TariffDetails details, Estimate estimate, List<PromoCode> promocodes, List<Option> services, String defaultPromocodeId) {
        this.id = id;
        this.color = color;
        this.name = name;
        this.description = description;
        this.details = details;
        this.available = available;
        this.estimate = estimate;
        this.promocodes = promocodes;
        this.defaultPromocodeId = defaultPromocodeId;
        this.services = services;
    }
}
