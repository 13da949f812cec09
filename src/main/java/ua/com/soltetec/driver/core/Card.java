/*
 * Serializable payment card record with chainable setters and a clone that copies every field into
 * a new Card.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class Card implements Serializable {
    private static final long serialVersionUID = 7677013463117620407L;

    private String id;
    private String name;
    private String type;
    private String number;
    private boolean favorite;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public Card setFavorite(boolean favorite) {
        this.favorite = favorite;
        return this;
    }

    public Card setId(String id) {
        this.id = id;
        return this;
    }

    public Card setName(String name) {
        this.name = name;
        return this;
    }

    public Card setNumber(String number) {
        this.number = number;
        return this;
    }

    public Card setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public Card clone() {
        Card card = new Card();
        card.id = id;
        card.name = name;
        card.type = type;
        card.number = number;
        card.favorite = favorite;
        return card;
    }
}
