/*
 * Holds ratings for the period between from and to; the array is stored and returned as the same
 * reference, so edits through getRating change this object.
 */
package ua.com.soltetec.driver.core.api.dto;

import androidx.annotation.Keep;

import java.util.Date;

@Keep
public class PatternOfRatingDto {

    private Date from;
    private Float[] rating;
    private Date to;

    public PatternOfRatingDto(Float[] rating, Date from, Date to) {
        this.rating = rating;
        this.from = from;
        this.to = to;
    }

    public Date getFrom() {
        return from;
    }

    public Float[] getRating() {
        return rating;
    }

    public Date getTo() {
        return to;
    }
}
