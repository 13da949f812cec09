/*
 * Recursively resolves an i_2 type through an o0_2 context, starting from a and tracking visited
 * constructors in b. When the context yields a parameter for the constructor, b recurses into that
 * parameter's bound. When t0 holds for the constructor, b recurses into the value returned by C0.
 * A null at any step comes back as a null result, and the checks with g0, y and t decide whether i
 * is applied to the value returned.
 */
package s7;

import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

import u7.i_2;
import u7.j_2;
import u7.m_2;
import u7.n_2;

public abstract class x_2 {
    /**
     * Each call starts with an empty visited set, so constructors seen in earlier calls don't
     * block this one.
     */
    public static final i_2 a(o0_2 context, i_2 type) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(type, "inlineClassType");
        return b(context, type, new HashSet());
    }

    // the visited set stops the recursion when type constructors repeat
    private static final i_2 b(o0_2 context, i_2 type, HashSet visited) {
        m_2 constructor = context.E0(type);
        // A repeated constructor yields null, and each level of the recursion returns that null
        // unchanged.
        boolean added = visited.add(constructor);
        if(!added) {
            return null;
        }
        n_2 parameter = context.a0(constructor);
        if(parameter != null) {
            i_2 bound = context.n(parameter);
            i_2 result = x_2.b(context, bound, visited);
            if(result != null) {
                // boundMatches becomes true when t0 holds for the bound's constructor, or, failing
                // that, when the bound is a j_2 for which y returns true.
                boolean boundMatches = false;
                if(!context.t0(context.E0(bound))) {
                    if(bound instanceof j_2 && context.y(((j_2)bound))) {
                        boundMatches = true;
                    }
                }
                else {
                    boundMatches = true;
                }

                // If the recursive result is a j_2 with y true, g0 holds for the original type and
                // boundMatches is set, then i is applied to the bound itself, not to the result.
                if(result instanceof j_2 && context.y(((j_2)result)) && context.g0(type) && boundMatches) {
                    return context.i(bound);
                }

                // Otherwise, when g0 is false for the result but t is true for the original type,
                // i is applied to the result. If neither case applies, the result is returned as
                // it is.
                if(!context.g0(result) && context.t(type)) {
                    return context.i(result);
                }

                return result;
            }

            return null;
        }

        if(context.t0(constructor)) {
            i_2 underlying = context.C0(type);
            if(underlying == null) {
                return null;
            }

            underlying = x_2.b(context, underlying, visited);
            if(underlying == null) {
                return null;
            }

            // When g0 holds for type, i is applied to the underlying value only if g0 is false for
            // it and it is not a j_2 with y true. In the other cases control falls through, and
            // the original type is returned. When g0 does not hold, the resolved underlying value
            // is returned directly.
            if(context.g0(type)) {
                if(!context.g0(underlying)) {
                    if(!(underlying instanceof j_2)) {
                        return context.i(underlying);
                    }

                    if(!context.y(((j_2)underlying))) {
                        return context.i(underlying);
                    }
                }
            }
            else {
                return underlying;
            }
        }

        // Reached when no parameter exists and t0 is false, or when the t0 branch fell through.
        return type;
    }
}
