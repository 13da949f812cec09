/*
 * Immutable snapshot of the rating: the float rating, an int protection level and three flags, all
 * copied from the constructor's arguments with no range checks.
 */
package events;

/**
 * The rating or its protection level changed.
 */
public class RatingEvent {
    public final float rating;
    public final int protectionLevel;
    public final boolean isEditable;
    public final boolean isAnonymous;
    public final boolean isFinal;

    public RatingEvent(float rating, int protectionLevel, boolean isEditable, boolean isAnonymous, boolean isFinal) {
        this.rating = rating;
        this.protectionLevel = protectionLevel;
        this.isEditable = isEditable;
        this.isAnonymous = isAnonymous;
        this.isFinal = isFinal;
    }
}
