/*
 * Minimal lock contract with a nested factory reachable as Companion.
 */
package app.lock;

import kotlin.jvm.functions.Function1;

public interface Lock2 {
	void lock();
	void unlock();
	final class LockFactory {
		static final LockFactory INSTANCE = new LockFactory();
		private LockFactory() {}
		public DelegatingLock createLock(Runnable checkCancelled, Function1 interruptedExceptionHandler) {
			// When both callbacks are present this yields a polling CancellableLock; otherwise it
			// yields a plain DelegatingLock over a new ReentrantLock.
			if (checkCancelled != null && interruptedExceptionHandler != null) {
				return new CancellableLock(checkCancelled, interruptedExceptionHandler);
			}
			return new DelegatingLock(null, 1, null);
		}
	}
	LockFactory Companion = LockFactory.INSTANCE;
}
