/*
 * Zero-argument Kotlin function type that also reports a boolean through isSatisfied.
 */
package app.lock;

import kotlin.jvm.functions.Function0;

public interface ConditionalSupplier extends Function0 {
	boolean isSatisfied();
}
