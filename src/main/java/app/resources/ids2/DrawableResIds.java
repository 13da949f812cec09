package app.resources.ids2;

/**
 * This is a plain holder of one resource id, and its abstract modifier keeps it from being
 * instantiated.
 */
public abstract class DrawableResIds {

	public static final int drawablePrimary = 2131623942;
}
