/*
 * Lets a field view show a validation message in its own way, and the field views implement it.
 */
package app.ui2;

public interface ErrorDisplay {
    void showError(String error);
}
