/*
 * Extends kotlin.Function and declares no members of its own.
 */
package n6;

import kotlin.Function;

public interface j_2 extends Function {
}
