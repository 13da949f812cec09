/*
 * Lock2 that forwards lock and unlock to a wrapped java.util.concurrent Lock; subclasses reach
 * that lock through getDelegate to change how locking happens.
 */
package app.lock;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class DelegatingLock implements Lock2 {

	private final Lock delegate;

	public DelegatingLock(Lock lock) {
		Intrinsics.checkNotNullParameter(lock, "lock");
		this.delegate = lock;
	}

	protected final Lock getDelegate() {
		return delegate;
	}

	@Override
	public void lock() {
		delegate.lock();
	}

	@Override
	public void unlock() {
		delegate.unlock();
	}

	// Bit 0 of the mask replaces the given lock with a new ReentrantLock.
	public DelegatingLock(Lock lock, int mask, DefaultConstructorMarker marker) {
		// This lets LockFactory pass null with mask 1 and still get a working ReentrantLock.
		this((mask & 1) != 0 ? new ReentrantLock() : lock);
	}
}
