/*
 * Kotlin Function subtype declaring h, taking three Objects, returning Object.
 */
package n6;

import kotlin.Function;

public interface q_2 extends Function {
    Object h(Object first, Object second, Object third);
}
