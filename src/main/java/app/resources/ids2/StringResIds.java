package app.resources.ids2;

/**
 * These are string resource ids, and each value must match the id the resource table assigns to
 * that entry.
 */
public abstract class StringResIds {

	public static final int stringPrimary = 2131886559;

	public static final int stringSecondary = 2131887016;
}
