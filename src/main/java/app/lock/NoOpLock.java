/*
 * Stateless Lock2 singleton whose lock and unlock do nothing, so it never blocks.
 */
package app.lock;

public final class NoOpLock implements Lock2 {

	public static final NoOpLock INSTANCE = new NoOpLock();

	private NoOpLock() {
	}

	@Override
	public void lock() {
	}

	@Override
	public void unlock() {
	}
}
