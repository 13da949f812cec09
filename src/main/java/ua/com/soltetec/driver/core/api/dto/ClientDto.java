/*
 * Holds a client's profile: contact data, rating, order and cancel counts, mutual counts, optional
 * coordinates and a list of preference strings. Most setters return this for chaining. The two
 * boolean checks scan the preference list for fixed strings. clone builds a new instance field by
 * field through the same getters and setters.
 */
package ua.com.soltetec.driver.core.api.dto;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class ClientDto implements Serializable {

	private String 
			avatar, name, phone;
	private double rating;
	/**
	 * Boxed, so coordinates read as null until set, while rating on the line above reads as 0.0.
	 */
	private Double latitude, longitude;
	private int ratingCount, orderCount, cancelCount, mutualClientRatingCount, mutualOrderCount;
	/**
	 * Null until setPreferences is called. isNoMusic and isSilentDriver iterate it directly, so a
	 * null list makes them throw NullPointerException.
	 */
	private List<String> preferences;

	public String getAvatar() {
		return avatar;
	}

	public int getCancelCount() {
		return cancelCount;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public int getMutualClientRatingCount() {
		return mutualClientRatingCount;
	}

	public int getMutualOrderCount() {
		return mutualOrderCount;
	}

	public String getName() {
		return name;
	}

	public int getOrderCount() {
		return orderCount;
	}

	public String getPhone() {
		return phone;
	}

	public List<String> getPreferences() {
		return preferences;
	}

	public double getRating() {
		return rating;
	}

	public int getRatingCount() {
		return ratingCount;
	}

	/**
	 * Linear scan that stops at the first exact, case-sensitive match. For example
	 * ["silent_driver", "no_music"] gives true, and "No_Music" does not match. An empty list gives
	 * false.
	 */
	public boolean isNoMusic() {
		for (String preference : getPreferences()) if ("no_music".equals(preference)) return true;
		return false;
	}

	/**
	 * Same scan as isNoMusic, testing for "silent_driver". Duplicates in the list make no
	 * difference.
	 */
	public boolean isSilentDriver() {
		for (String preference : getPreferences()) if ("silent_driver".equals(preference)) return true;
		return false;
	}

	public ClientDto setAvatar(String avatar) {
		this.avatar = avatar;
		return this;
	}

	public ClientDto setCancelCount(int cancelCount) {
		this.cancelCount = cancelCount;
		return this;
	}

	public ClientDto setLatitude(Double latitude) {
		this.latitude = latitude;
		return this;
	}

	public ClientDto setLongitude(Double longitude) {
		this.longitude = longitude;
		return this;
	}

	public ClientDto setMutualClientRatingCount(int mutualClientRatingCount) {
		this.mutualClientRatingCount = mutualClientRatingCount;
		return this;
	}

	public ClientDto setMutualOrderCount(int mutualOrderCount) {
		this.mutualOrderCount = mutualOrderCount;
		return this;
	}

	public ClientDto setName(String name) {
		this.name = name;
		return this;
	}

	public ClientDto setOrderCount(int orderCount) {
		this.orderCount = orderCount;
		return this;
	}

	public ClientDto setPhone(String phone) {
		this.phone = phone;
		return this;
	}

	/**
	 * Returns void, unlike the other setters, so it cannot be chained. The list is stored by
	 * reference.
	 */
	public void setPreferences(List<String> preferences) {
		this.preferences = preferences;
	}

	public ClientDto setRating(double rating) {
		this.rating = rating;
		return this;
	}

	public ClientDto setRatingCount(int ratingCount) {
		this.ratingCount = ratingCount;
		return this;
	}

	/**
	 * Declared with a covariant ClientDto return. It calls no super.clone, so it needs no
	 * Cloneable and throws no CloneNotSupportedException.
	 */
	@Override
	public ClientDto clone() {
		// Copies every one of the twelve fields. Strings and boxed numbers are immutable, but the
		// preferences list is shared, so adding to it through the copy also changes the original.
		ClientDto c = new ClientDto();
		c.setName(this.getName());
		c.setPhone(this.getPhone());
		c.setAvatar(this.getAvatar());
		c.setRating(this.getRating());
		c.setRatingCount(this.getRatingCount());
		c.setOrderCount(this.getOrderCount());
		c.setCancelCount(this.getCancelCount());
		c.setMutualOrderCount(this.getMutualOrderCount());
		c.setMutualClientRatingCount(this.getMutualClientRatingCount());
		c.setLatitude(this.getLatitude());
		c.setLongitude(this.getLongitude());
		c.setPreferences(this.getPreferences());
		return c;
	}

}
