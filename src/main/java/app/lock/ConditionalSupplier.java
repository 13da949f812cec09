package app.lock;

import app.callbacks.Function0;

public interface ConditionalSupplier extends Function0 {
	/**
	 * Reports a state flag; the value itself comes from invoke().
	 */
	boolean isSatisfied();
}
