/*
 * Describes one blacklist entry. Id, name, avatar and rating are final, while comment and
 * showInEther stay public and writable after construction.
 */
package ua.com.soltetec.driver.core.api.dto;

import androidx.annotation.Keep;

@Keep
public class BlackListItemDTO {
    public final String id;
    public final String name;
    public final String avatar;
    /**
     * Boxed Float, so the rating may be null.
     */
    public final Float rating;
    /**
     * Not final, so code holding the item can change the comment and the showInEther flag in
     * place.
     */
    public String comment;
    public boolean showInEther;

    public BlackListItemDTO(String id, String name, String avatar, Float rating, String comment, boolean showInEther) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.rating = rating;
        this.comment = comment;
        this.showInEther = showInEther;
    }
}
