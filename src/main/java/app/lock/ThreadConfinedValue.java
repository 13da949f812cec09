/*
 * Holds a value together with the thread that constructed it; only that thread may read the value
 * back.
 */
package app.lock;

class ThreadConfinedValue {
		private final Object value;
		private final Thread owner;

		ThreadConfinedValue(Object value) {
			this.value = value;
			this.owner = Thread.currentThread();
		}

		public Object getValue() {
			// Other threads get IllegalStateException, so callers test isOwnerThread first.
			if (!isOwnerThread()) {
				throw new IllegalStateException("No value in this thread (hasValue should be checked before)");
			}
			return value;
		}

		public boolean isOwnerThread() {
			return owner == Thread.currentThread();
		}

	}
