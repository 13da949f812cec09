/*
 * Severity kinds an info block can carry, including Unknown.
 */
package messages;

public enum InfoElementType {
    Info,
    Success,
    Warning,
    Error,
    Unknown
}
