/*
 * Categories a MessageBody is tagged with through its type field.
 */
package messages;

public enum MessageCategory {
    Promo,
    Partners,
    Services,
    Important,
    Other
}
