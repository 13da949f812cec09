/*
 * Extends kotlin.Function and declares no members of its own.
 */
package n6;

import kotlin.Function;

public interface o_2 extends Function {
}
