/*
 * Static null checks that throw IllegalStateException or NullPointerException with fixed messages.
 */
package app.di2;

public abstract class Preconditions {
	public static void checkBuilderSet(Object object, Class paramClass) {
		if (object == null) {
			throw new IllegalStateException(paramClass.getCanonicalName() + " must be set");
		}
	}

	public static Object checkNotNull(Object object) {
		// Calling getClass() on null throws NullPointerException, so this rejects null without an
		// explicit test.
		object.getClass();
		return object;
	}

	public static <T> T checkProvidesNotNull(T object) {
		if (object == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return object;
	}
}
