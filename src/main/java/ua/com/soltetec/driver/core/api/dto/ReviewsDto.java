/*
 * One page of reviews, paired with the token for requesting the next page.
 */
package ua.com.soltetec.driver.core.api.dto;

import androidx.annotation.Keep;

@Keep
public class ReviewsDto {

    public final String nextPageToken;
    public final ReviewDto[] reviews;

    public ReviewsDto(String nextPageToken, ReviewDto[] reviews) {
        this.nextPageToken = nextPageToken;
        this.reviews = reviews;
    }
}
