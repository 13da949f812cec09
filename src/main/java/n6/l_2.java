/*
 * Kotlin Function subtype declaring invoke, taking one Object, returning Object.
 */
package n6;

import kotlin.Function;

public interface l_2 extends Function {
    Object invoke(Object value);
}
