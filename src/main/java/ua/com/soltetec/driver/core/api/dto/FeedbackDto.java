/*
 * Holds a comment, an integer options value and a float rating. Setters return this so they can be
 * chained. The options value is stored as given, with no range check.
 */
package ua.com.soltetec.driver.core.api.dto;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class FeedbackDto implements Serializable {
	private String comment;
	/**
	 * A plain int that is never interpreted here, so its meaning rests with the callers.
	 */
	private int options;
	/**
	 * A primitive float, so an unset rating reads as 0.0f, not null.
	 */
	private float rating;

	public String getComment() {
		return comment;
	}

	public int getOptions() {
		return options;
	}

	public float getRating() {
		return rating;
	}

	public FeedbackDto setComment(String comment) {
		this.comment = comment;
		return this;
	}

	public FeedbackDto setOptions(int options) {
		this.options = options;
		return this;
	}

	public FeedbackDto setRating(float rating) {
		this.rating = rating;
		return this;
	}
}
