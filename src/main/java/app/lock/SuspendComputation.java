package app.lock;

import app.callbacks.Function0;

/**
 * No members of its own; invokeSuspendUnderLock calls its invoke().
 */
public interface SuspendComputation extends Function0 {
}
