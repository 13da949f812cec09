/*
 * Zero-argument Kotlin function type with no added members, used as a distinct type.
 */
package app.lock;

import kotlin.jvm.functions.Function0;

public interface SuspendComputation extends Function0 {
}
