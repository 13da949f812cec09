/*
 * Provides a, which calls b1 on a non-null type, discards the result and returns false for every
 * input.
 */
package s7;

import kotlin.jvm.internal.Intrinsics;

public abstract class u_2 {
    public static final boolean a(E_2 type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        type.b1();
        return false;
    }
}
