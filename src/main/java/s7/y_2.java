/*
 * Abstract t0_2 subtype defined by a lower and an upper M_2 bound. W0, X0, Y0, Z0 and u all
 * delegate to the M_2 that the subclass returns from f1. toString hands the object to the shared
 * renderer c_2.j_3, while i1 leaves rendering with explicit options to subclasses.
 */
package s7;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.renderer.c_2;
import kotlin.reflect.jvm.internal.impl.renderer.f_2;

import descriptors.h_2;

import u7.g_2;

public abstract class y_2 extends t0_2 implements g_2 {

    private final M_2 lowerBound;
    private final M_2 upperBound;

    @Override
    public List W0() {
        return f1().W0();
    }

    @Override
    public a0_2 X0() {
        return f1().X0();
    }

    @Override
    public e0_2 Y0() {
        return f1().Y0();
    }

    @Override
    public boolean Z0() {
        return f1().Z0();
    }


    public y_2(M_2 lowerBound, M_2 upperBound) {
        // The null marker selects t0_2's public constructor. Both bounds are then null-checked and
        // stored.
        super(null);
        Intrinsics.checkNotNullParameter(lowerBound, "lowerBound");
        Intrinsics.checkNotNullParameter(upperBound, "upperBound");
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    public final M_2 g1() {
        return this.lowerBound;
    }

    public final M_2 h1() {
        return this.upperBound;
    }

    public abstract M_2 f1();

    public abstract String i1(c_2 renderer, f_2 options);


    @Override
    public String toString() {
        return c_2.j_3.w(this);
    }

    @Override
    public h_2 u() {
        return f1().u();
    }
}
