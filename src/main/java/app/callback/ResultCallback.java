/*
 * Single-method callback that hands an untyped result object to its implementer.
 */
package app.callback;

public interface ResultCallback {
	void onResult(Object data);
}
