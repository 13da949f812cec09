/*
 * Abstract E_2 subtype whose b1 returns the object itself. Subclasses must supply c1, d1 and e1,
 * each of which returns a t0_2.
 */
package s7;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.jvm.internal.impl.types.checker.g_2;

public abstract class t0_2 extends E_2 {

    @Override
    public final t0_2 b1() {
        return this;
    }

    public abstract t0_2 c1(boolean nullable);

    public abstract t0_2 d1(g_2 kotlinTypeRefiner);

    public abstract t0_2 e1(a0_2 newAnnotations);

    /**
     * Passes null to the superclass constructor. The public constructor ignores its marker and
     * delegates here.
     */
    private t0_2() {
        super(null);
    }

    public t0_2(DefaultConstructorMarker marker) {
        this();
    }
}
