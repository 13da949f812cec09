/*
 * Pairs a token string with an array of blacklist entries; both are fixed at construction and kept
 * without copying.
 */
package ua.com.soltetec.driver.core.api.dto;

import androidx.annotation.Keep;

@Keep
public class BlackListDTO {
    public final String token;
    public final BlackListItemDTO[] items;

    public BlackListDTO(String token, BlackListItemDTO[] items) {
        this.token = token;
        this.items = items;
    }
}
