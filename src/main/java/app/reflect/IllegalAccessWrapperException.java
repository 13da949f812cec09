/*
 * Checked exception that carries an IllegalAccessException as its cause.
 */
package app.reflect;

public final class IllegalAccessWrapperException extends Exception {

    public IllegalAccessWrapperException(IllegalAccessException cause) {
        super(cause);
    }

}
