/*
 * Declares factories that turn Kotlin Function0 and Function1 computations into this package's
 * callable types, plus a value producer and a transient cache. Several lazy-value variants take
 * recursion or post-compute callbacks; how values are cached and locked is left to the
 * implementation.
 */
package app.lock;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.storage.CacheWithNotNullValues;

public interface StorageManager {
	ExceptionHandler createMemoizedFunction(Function1 compute);
	ValuePredicate createMemoizedFunctionWithNullableValues(Function1 compute);
	Object createLazyValue(Function0 computation);
	SuspendComputation createNullableLazyValue(Function0 computation);
	ConditionalSupplier createLazyValueWithPostCompute(Function0 computation, Function1 onRecursion, Function1 postCompute);
	ConditionalSupplier createRecursionTolerantLazyValue(Function0 computation, Object onRecursion);
	ConditionalSupplier createSuspendableLazy(Function0 computation);
	ValueProducer createValueProducer();
	CacheWithNotNullValues createTransientStorage();
}
