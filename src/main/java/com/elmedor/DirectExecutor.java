/*
 * Runs each Runnable at once on the calling thread. INSTANCE is its only instance.
 */
package com.elmedor;

import java.util.concurrent.Executor;

final class DirectExecutor implements Executor {

    public static final DirectExecutor INSTANCE = new DirectExecutor();

    private DirectExecutor() {
    }

    @Override
    public void execute(Runnable runnable) {
        runnable.run();
    }
}
