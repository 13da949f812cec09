package app.lock;

import app.callbacks.Function0;
import app.callbacks.Function1;

/**
 * Factory for lazy and memoized wrappers; caching, locking and recursion rules belong to
 * implementations.
 */
public interface StorageManager {
	ExceptionHandler createMemoizedFunction(Function1 compute);
	ValuePredicate createMemoizedFunctionWithNullableValues(Function1 compute);
	Object createLazyValue(Function0 computation);
	SuspendComputation createNullableLazyValue(Function0 computation);
	ConditionalSupplier createLazyValueWithPostCompute(Function0 computation, Function1 onRecursion, Function1 postCompute);
	/**
	 * Here onRecursion is a fixed value rather than a callback.
	 */
	ConditionalSupplier createRecursionTolerantLazyValue(Function0 computation, Object onRecursion);
	ConditionalSupplier createSuspendableLazy(Function0 computation);
	ValueProducer createValueProducer();
	TransientStorage createTransientStorage();
}
