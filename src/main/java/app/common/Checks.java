/*
 * Both methods return the checked reference unchanged, so a null check and an assignment fit in
 * one expression, as the map wrappers' constructors use them.
 */
package app.common;

import com.google.android.gms.common.internal.Preconditions;

/**
 * The null checks the map wrappers make, as the play-services Preconditions offer them.
 */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static <T> T checkNotNullWithMessage(T reference, Object errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }
}
