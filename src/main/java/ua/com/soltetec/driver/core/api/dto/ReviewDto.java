/*
 * Holds one review's author name and avatar, comment, creation date, option value, rating and
 * isMine flag. Every setter returns this, so a review can be built in one chain.
 */
package ua.com.soltetec.driver.core.api.dto;

import androidx.annotation.Keep;

import java.util.Date;

@Keep
public class ReviewDto {

    private String avatar;
    private String comment;
    /**
     * Date is mutable and is stored and returned as the same reference, so changing it outside
     * also changes this review.
     */
    private Date created;
    private boolean isMine;
    private String name;
    private int options;
    /**
     * Primitive double, so an unset rating reads as 0.0 rather than null.
     */
    private double rating;

    public String getAvatar() {
        return avatar;
    }

    public String getComment() {
        return comment;
    }

    public Date getCreated() {
        return created;
    }

    public String getName() {
        return name;
    }

    public int getOptions() {
        return options;
    }

    public double getRating() {
        return rating;
    }

    public boolean isMine() {
        return isMine;
    }

    public ReviewDto setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public ReviewDto setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public ReviewDto setCreated(Date created) {
        this.created = created;
        return this;
    }

    public ReviewDto setIsMine(boolean isMine) {
        this.isMine = isMine;
        return this;
    }

    public ReviewDto setName(String name) {
        this.name = name;
        return this;
    }

    public ReviewDto setOptions(int options) {
        this.options = options;
        return this;
    }

    public ReviewDto setRating(double rating) {
        this.rating = rating;
        return this;
    }
}
