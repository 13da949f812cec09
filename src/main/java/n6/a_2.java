/*
 * Kotlin Function subtype declaring one no-argument invoke returning Object.
 */
package n6;

import kotlin.Function;

public interface a_2 extends Function {
    Object invoke();
}
