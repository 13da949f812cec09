/*
 * Wraps a Provider so that its first get() result is computed once under a lock and then returned
 * to every caller; later calls read the volatile cache without locking.
 */
package app.di2;

import javax.inject.Provider;

public final class DoubleCheck implements Provider {
	private static final Object UNINITIALIZED = new Object();
	private volatile Object cachedInstance = UNINITIALIZED;
	private volatile Provider provider;

	private DoubleCheck(Provider provider) {
		this.provider = provider;
	}

	/**
	 * An already wrapped provider is returned as is, so wrapping twice adds no second cache.
	 */
	public static Provider wrapProvider(Provider provider) {
		Preconditions.checkNotNull(provider);
		return provider instanceof DoubleCheck ? provider : new DoubleCheck(provider);
	}

	private static Object checkReentrant(Object expected, Object proposed) {
		if (expected != UNINITIALIZED) {
			if (expected != proposed) {
				throw new IllegalStateException(
						"Scoped provider was invoked recursively returning different results: "
								+ expected
								+ " & "
								+ proposed
								+ ". This is likely due to a circular dependency.");
			}
			return proposed;
		} else {
			return proposed;
		}
	}

	@Override
	public Object get() {
		Object cachedInstance = this.cachedInstance;
		if (cachedInstance == UNINITIALIZED) {
			synchronized (this) {
				cachedInstance = this.cachedInstance;
				if (cachedInstance == UNINITIALIZED) {
					cachedInstance = provider.get();
					// If provider.get() re-entered this get() and stored a value, checkReentrant
					// throws unless both calls produced the same object.
					this.cachedInstance = checkReentrant(this.cachedInstance, cachedInstance);
					provider = null;
				}
			}
		}
		return cachedInstance;
	}
}
