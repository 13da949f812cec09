/*
 * Declares a lookup by name and location and a filtered collection query, plus a static helper
 * that fills in default filters before delegating to that query.
 */
package l7;

import java.util.Collection;

public interface k_2 {
    E6.h_2 e(c7.f_2 name, L6.b_2 location);

    Collection getContributedDescriptors(d_2 kindFilter, n6.l_2 nameFilter);

    abstract class DefaultImpls {
        /**
         * Bit 0 of mask replaces kindFilter with d_2.o and bit 1 replaces nameFilter with
         * h_2.a_5.a(). For example, mask 3 replaces both and mask 0 passes both through. A
         * non-null handler always throws.
         */
        public static Collection getContributedDescriptors$default(k_2 scope, d_2 kindFilter, n6.l_2 nameFilter, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContributedDescriptors");
            }
            if ((mask & 1) != 0) {
                kindFilter = d_2.o;
            }
            if ((mask & 2) != 0) {
                nameFilter = h_2.a_5.a();
            }
            return scope.getContributedDescriptors(kindFilter, nameFilter);
        }
    }
}
