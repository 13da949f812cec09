/*
 * Three integer counts, fixed once at construction and exposed as public final fields.
 */
package ua.com.soltetec.driver.core.api.dto;

import androidx.annotation.Keep;

@Keep
public class MutualDto {
    public final int orderCount;
    public final int clientRatingCount;
    public final int driverRatingCount;

    public MutualDto(int orderCount, int clientRatingCount, int driverRatingCount) {
        this.orderCount = orderCount;
        this.clientRatingCount = clientRatingCount;
        this.driverRatingCount = driverRatingCount;
    }
}
