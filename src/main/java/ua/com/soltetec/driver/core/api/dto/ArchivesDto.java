/*
 * Holds one page of orders and a next-page token; both are fixed in the constructor and the array
 * is kept as passed, not copied.
 */
package ua.com.soltetec.driver.core.api.dto;

import androidx.annotation.Keep;

@Keep
public class ArchivesDto {
    public final OrderDto[] orders;
    public final String nextPageToken;

    public ArchivesDto(OrderDto[] orders, String nextPageToken) {
        this.orders = orders;
        this.nextPageToken = nextPageToken;
    }
}
