/*
 * Mutable, serializable account record holding a balance, a city id, an email, three name parts, a
 * rating with its count and a verified flag. It declares no constructor, so a new instance starts
 * with null strings, zero numbers and verified false until the setters run. Each field has one
 * plain getter and one setter that returns this.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
@SuppressWarnings("JniMissingFunction")
public class OldAccount implements Serializable {

    private static final long serialVersionUID = -6374440435232415693L;

    /**
     * balance is a whole long while rating is a double; ratingCount is stored separately and
     * nothing here keeps it in step with rating.
     */
    private long balance;
    private int cityId;
    private String email;
    private String name;
    private String patronymic;
    private double rating;
    private int ratingCount;
    private String surname;
    private boolean verified;

    public long getBalance() {
        return balance;
    }

    public int getCityId() {
        return cityId;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPatronymic() {
        return patronymic;
    }

    public double getRating() {
        return rating;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public String getSurname() {
        return surname;
    }

    public boolean isVerified() {
        return verified;
    }

    /**
     * Returning this lets the setters chain, e.g. new
     * OldAccount().setName(n).setSurname(s).setBalance(0) yields the filled instance in one
     * expression.
     */
    public OldAccount setBalance(long balance) {
        this.balance = balance;
        return this;
    }

    public OldAccount setCityId(int cityId) {
        this.cityId = cityId;
        return this;
    }

    public OldAccount setEmail(String email) {
        this.email = email;
        return this;
    }

    public OldAccount setName(String name) {
        this.name = name;
        return this;
    }

    public OldAccount setPatronymic(String patronymic) {
        this.patronymic = patronymic;
        return this;
    }

    public OldAccount setRating(double rating) {
        this.rating = rating;
        return this;
    }

    public OldAccount setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
        return this;
    }

    public OldAccount setSurname(String surname) {
        this.surname = surname;
        return this;
    }

    public OldAccount setVerified(boolean verified) {
        this.verified = verified;
        return this;
    }
}
