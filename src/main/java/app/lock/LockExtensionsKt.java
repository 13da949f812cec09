/*
 * Static helpers shaped like property-delegate getters: each checks that the property argument is
 * non-null, ignores the receiver and returns the supplier's invoke() result.
 */
package app.lock;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public abstract class LockExtensionsKt {
	public static final Object invokeUnderLock(ConditionalSupplier $this$invokeUnderLock, Object receiver, KProperty p) {
		Intrinsics.checkNotNullParameter($this$invokeUnderLock, "<this>");
		Intrinsics.checkNotNullParameter(p, "p");
		// Nothing here takes a lock; the result is whatever invoke() returns.
		return $this$invokeUnderLock.invoke();
	}

	public static final Object invokeSuspendUnderLock(SuspendComputation $this$invokeSuspendUnderLock, Object receiver, KProperty p) {
		Intrinsics.checkNotNullParameter($this$invokeSuspendUnderLock, "<this>");
		Intrinsics.checkNotNullParameter(p, "p");
		return $this$invokeSuspendUnderLock.invoke();
	}
}
