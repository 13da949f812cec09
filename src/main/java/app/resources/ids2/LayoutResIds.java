package app.resources.ids2;

/**
 * These constants are compile-time ints, so callers that reference them get the value inlined into
 * their own code.
 */
public abstract class LayoutResIds {

	public static final int layoutPrimary = 2131492963;

	public static final int layoutSecondary = 2131492964;
}
