/*
 * Lists driver branding tiers with the integer codes used to store them. It converts a nullable
 * code back to a tier and picks a drawable colour resource for each tier.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

import ua.com.soltetec.driver.R;

@Keep
public enum BrandingLevel {
    BRONZE(0),
    SILVER(1),
    GOLD(2),
    PLATINUM(3),
    UNKNOWN(-1);

    private final int value;

    BrandingLevel(int value) {
        this.value = value;
    }

    /**
     * Linear search over all constants. Null, -1 and any code with no match, e.g. 7, all return
     * UNKNOWN.
     */
    public static BrandingLevel fromInt(Integer value) {
        if (value != null) {
            for (BrandingLevel item : BrandingLevel.values()) {
                if (item.getValue() == value) {
                    return item;
                }
            }
        }
        return UNKNOWN;
    }

    /**
     * Compares codes rather than constants; UNKNOWN and any unlisted code fall through to the
     * unknown colour.
     */
    public int getColorDrawable() {
        if (value == BRONZE.value)
            return R.drawable.color_bronze;
        if (value == SILVER.value)
            return R.drawable.color_silver;
        if (value == GOLD.value)
            return R.drawable.color_gold;
        if (value == PLATINUM.value)
            return R.drawable.color_platinum;
        return R.drawable.color_unknown;
    }

    public int getValue() {
        return value;
    }
}
