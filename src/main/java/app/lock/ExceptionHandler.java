/*
 * Marker interface naming a one-argument Kotlin function type; it adds no members.
 */
package app.lock;

import kotlin.jvm.functions.Function1;

public interface ExceptionHandler extends Function1 {
}
