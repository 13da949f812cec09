/*
 * Abstract base that stores a required p0_2 usage value, an optional Set and an optional M_2 type.
 * Subclasses implement the accessors, a d method taking a descriptor, and hashCode.
 */
package s7;

import E6.f0_2;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public abstract class w_2 {
    private final p0_2 a;
    private final Set b;
    private final M_2 c;

    /**
     * Only howThisTypeIsUsed is null-checked. The set and the type are stored as given, including
     * null.
     */
    public w_2(p0_2 howThisTypeIsUsed, Set set, M_2 type) {
        Intrinsics.checkNotNullParameter(howThisTypeIsUsed, "howThisTypeIsUsed");
        this.a = howThisTypeIsUsed;
        this.b = set;
        this.c = type;
    }

    public abstract M_2 a();

    public abstract p0_2 b();

    public abstract Set c();

    public abstract w_2 d(f0_2 descriptor);

    @Override
    public abstract int hashCode();
}
