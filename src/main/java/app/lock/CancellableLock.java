/*
 * Lock whose lock() polls the wrapped lock every 50 ms and runs a cancellation check between
 * attempts instead of blocking indefinitely; an interrupt while waiting is passed to a handler.
 */
package app.lock;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class CancellableLock extends DelegatingLock {
	private final Runnable cancellationCheck;
	private final Function1 interruptionHandler;

	public CancellableLock(Lock lock, Runnable checkCancelled, Function1 interruptedExceptionHandler) {
		super(lock);
		Intrinsics.checkNotNullParameter(lock, "lock");
		Intrinsics.checkNotNullParameter(checkCancelled, "checkCancelled");
		Intrinsics.checkNotNullParameter(interruptedExceptionHandler, "interruptedExceptionHandler");
		this.cancellationCheck = checkCancelled;
		this.interruptionHandler = interruptedExceptionHandler;
	}

	public CancellableLock(Runnable checkCancelled, Function1 interruptedExceptionHandler) {
		this(new ReentrantLock(), checkCancelled, interruptedExceptionHandler);
		Intrinsics.checkNotNullParameter(checkCancelled, "checkCancelled");
		Intrinsics.checkNotNullParameter(interruptedExceptionHandler, "interruptedExceptionHandler");
	}

	@Override
	public void lock() {
		try {
			// The loop ends only when tryLock succeeds or something throws, such as the
			// cancellation check.
			while (!getDelegate().tryLock(50, TimeUnit.MILLISECONDS)) {
				cancellationCheck.run();
			}
		} catch (InterruptedException exception) {
			// If the handler returns normally, lock() returns without the lock being acquired.
			interruptionHandler.invoke(exception);
		}
	}
}
