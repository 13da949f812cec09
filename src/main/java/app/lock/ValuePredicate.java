/*
 * One-argument Kotlin function type that adds a boolean accepts test on a value.
 */
package app.lock;

import kotlin.jvm.functions.Function1;

public interface ValuePredicate extends Function1 {
	boolean accepts(Object value);
}
