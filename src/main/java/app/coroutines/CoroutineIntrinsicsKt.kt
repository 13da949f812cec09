// The coroutine base classes used here are internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

fun <T> (suspend () -> T).createCoroutineUnintercepted(completion: Continuation<T>): Continuation<Unit> {
    // Reports the new coroutine to the debug probes and uses the completion they return, so a
    // probe can wrap it.
    val completion = probeCoroutineCreated(completion)
    // A compiled suspend lambda is a BaseContinuationImpl and can build its own state machine; any
    // other suspend function type falls back to a wrapper that calls it directly.
    return (this as? BaseContinuationImpl)
        ?.create(completion)
        ?: createCoroutineFromSuspendFunction(completion) {
            (this as Function1<Continuation<T>, Any?>).invoke(it)
        }
}

/**
 * Same as the no-receiver form, but the receiver value is bound into the coroutine when it is
 * created.
 */
fun <R, T> (suspend R.() -> T).createCoroutineWithValue(value: R, completion: Continuation<T>): Continuation<Unit> {
    val completion = probeCoroutineCreated(completion)
    return (this as? BaseContinuationImpl)
        ?.create(value, completion)
        ?: createCoroutineFromSuspendFunction(completion) {
            (this as Function2<R, Continuation<T>, Any?>).invoke(value, it)
        }
}

/**
 * Only ContinuationImpl carries a context interceptor; every other continuation is resumed as it
 * is.
 */
fun <T> Continuation<T>.intercepted(): Continuation<T> =
    (this as? ContinuationImpl)?.intercepted() ?: this

private inline fun <T> createCoroutineFromSuspendFunction(
    completion: Continuation<T>,
    crossinline block: (Continuation<T>) -> Any?
): Continuation<Unit> {
    val context = completion.context
    // label == 0 when coroutine is not started yet (initially) or label == 1 when it was
    return if (context === EmptyCoroutineContext)
        object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
            private var label = 0

            @Suppress("UNCHECKED_CAST")
            override fun invokeSuspend(result: Result<Any?>): Any? =
                when (label) {
                    0 -> {
                        // The label is advanced before the block runs, so a resume after a
                        // suspension takes branch 1 and does not run the block again.
                        label = 1
                        // A coroutine started with a failed Result throws here and never runs the
                        // block.
                        result.getOrThrow() // Rethrow exception if trying to start with exception
                        block(this) // run the block, may return or suspend
                    }
                    1 -> {
                        // Label 2 marks completion; any further resume reaches the error branch.
                        label = 2
                        // Throws if the suspended block resumed with an exception; otherwise its
                        // value becomes the coroutine result.
                        result.getOrThrow() // this is the result if the block had suspended
                    }
                    else -> error("This coroutine had already completed")
                }
        }
    else
        object : ContinuationImpl(completion as Continuation<Any?>, context) {
            private var label = 0

            @Suppress("UNCHECKED_CAST")
            override fun invokeSuspend(result: Result<Any?>): Any? =
                when (label) {
                    0 -> {
                        label = 1
                        result.getOrThrow() // Rethrow exception if trying to start with exception
                        block(this) // run the block, may return or suspend
                    }
                    1 -> {
                        label = 2
                        result.getOrThrow() // this is the result if the block had suspended
                    }
                    else -> error("This coroutine had already completed")
                }
        }
}
