/*
 * Executor with one shared instance that runs each task at once on the thread that calls execute.
 */
package coroutines;

import java.util.concurrent.Executor;

final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    private DirectExecutor() {}

    @Override
    public void execute(Runnable runnable) {
        runnable.run();
    }
}
