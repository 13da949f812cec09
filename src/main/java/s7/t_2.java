/*
 * Combines two l0_2 instances into one, with first consulted before second. The queries a and b
 * are true if either part answers true. d and g feed first's output into second, and e falls back
 * to second only when first returns null. Instances come from Companion.a or the static i, which
 * skip wrapping when one side's f() is true.
 */
package s7;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2;

public final class t_2 extends l0_2 {

    public static final Companion Companion = new Companion(null);
    private final l0_2 first;
    private final l0_2 second;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * For example, a(x, y) with x.f() true returns y itself. A new t_2 is built only when both
         * f() calls return false.
         */
        public final l0_2 a(l0_2 first, l0_2 second) {
            Intrinsics.checkNotNullParameter(first, "first");
            Intrinsics.checkNotNullParameter(second, "second");
            if (first.f()) {
                return second;
            }
            if (second.f()) {
                return first;
            }
            return new t_2(first, second, null);
        }

        private Companion() {
        }
    }

    public static final l0_2 i(l0_2 first, l0_2 second) {
        return Companion.a(first, second);
    }

    @Override
    public boolean a() {
        return this.first.a() || this.second.a();
    }

    @Override
    public boolean b() {
        return this.first.b() || this.second.b();
    }

    @Override
    public g_2 d(g_2 annotations) {
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        // Order matters: first transforms the annotations, then second transforms first's result.
        return this.second.d(this.first.d(annotations));
    }

    @Override
    public i0_2 e(E_2 key) {
        Intrinsics.checkNotNullParameter(key, "key");
        i0_2 substitution = this.first.e(key);
        if (substitution == null) {
            return this.second.e(key);
        }
        return substitution;
    }

    @Override
    public boolean f() {
        // A combined instance reports false, matching the factory, which wraps only parts whose
        // f() returned false.
        return false;
    }

    @Override
    public E_2 g(E_2 topLevelType, u0_2 position) {
        Intrinsics.checkNotNullParameter(topLevelType, "topLevelType");
        Intrinsics.checkNotNullParameter(position, "position");
        return this.second.g(this.first.g(topLevelType, position), position);
    }

    public t_2(l0_2 first, l0_2 second, DefaultConstructorMarker marker) {
        this(first, second);
    }

    private t_2(l0_2 first, l0_2 second) {
        this.first = first;
        this.second = second;
    }
}
