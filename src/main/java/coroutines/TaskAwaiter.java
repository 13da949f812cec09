/*
 * Lets a coroutine wait for a Task by turning its completion-listener API into a Continuation. If
 * task.n() is true, the result is read straight away: a non-null j() is thrown, then m() being
 * true raises a CancellationException, and otherwise k() is returned. If not, a cancellable
 * continuation wraps the caller's continuation and a listener on DirectExecutor later resumes it
 * with the same exception-first, then-cancel, then-value order. The call returns whatever z()
 * yields.
 */
package coroutines;

import C2.OnCompleteListener;
import C2.Task;

import F7.CancellableContinuation;
import F7.CancellableContinuationImpl;

import a6.Result;
import a6.ResultKt;
import a6.Unit;

import e6.Continuation;

import g6.h_2;

import java.util.concurrent.CancellationException;

import n6.Function1;

import o6.Lambda;

public abstract class TaskAwaiter {
    public static final Object await(final Task task, Continuation chain) {
        return awaitInternal(task, null, chain);
    }

    /**
     * When cancelHandle is non-null, its a() is called from the continuation's cancel handler.
     * await always passes null.
     */
    private static final Object awaitInternal(final Task task, final C2.b_2 cancelHandle, Continuation chain) {
        Object result;
        if (task.n()) {
            final Exception exception;
            exception = task.j();
            if (exception != null) {
                // sneakyThrow never returns, so this throw only satisfies the compiler. The task's
                // exception, even a checked one, escapes without a throws clause.
                throw sneakyThrow(exception);
            }
            // This is checked only after j() came back null, so a failure outranks cancellation.
            if (task.m()) {
                throw new CancellationException("Task " + task + " was cancelled normally.");
            }
            return task.k();
        }

        final CancellableContinuationImpl cancellable = new CancellableContinuationImpl(f6.b_2.c(chain), 1);
        cancellable.C();
        // With DirectExecutor, the listener runs on whichever thread invokes the executor, with no
        // extra hop.
        task.addOnCompleteListener(DirectExecutor.INSTANCE, new OnCompleteListener() {
            @Override
            public final void onComplete(Task task) {
                Exception exception = task.j();
                if ( exception == null) {
                    if (task.m()) {
                        CancellableContinuation.a_2.a(cancellable, null, 1, null);
                    } else {
                        Result.Companion companion = Result.Companion;
                        cancellable.resumeWith(Result.a(task.k()));
                    }
                    return;
                }
                Result.Companion companion = Result.Companion;
                // Wrapping the exception as a failure Result makes the awaiting coroutine see it
                // thrown where it resumes.
                cancellable.resumeWith(Result.a(ResultKt.createFailure(exception)));
            }
        });

        if (cancelHandle != null) {
            final class CancelListener extends Lambda implements Function1 {
                /**
                 * The Throwable passed in is ignored; only cancelHandle.a() is called.
                 */
                public void cancel(Throwable th) {
                    cancelHandle.a();
                }

                @Override
                public Object invoke(Object p1) {
                    cancel((Throwable) p1);
                    return Unit.INSTANCE;
                }

                CancelListener() {
                    super(1);
                }
            }
            cancellable.i(new CancelListener());
        }
        result = cancellable.z();
        if (result == f6.b_2.d()) {
            h_2.c(chain);
        }

        return result;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T erases to Throwable, so the original object is thrown unchanged.
        throw (T) thrown;
    }
}
