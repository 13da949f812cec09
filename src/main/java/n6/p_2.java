/*
 * Kotlin Function subtype declaring m, taking two Objects, returning Object.
 */
package n6;

import kotlin.Function;

public interface p_2 extends Function {
    Object m(Object first, Object second);
}
