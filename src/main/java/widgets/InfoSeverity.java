package widgets;

/**
 * Style of an info element in a message: its colour follows the severity.
 */
public enum InfoSeverity {
    Info,
    Success,
    Warning,
    Error
}
